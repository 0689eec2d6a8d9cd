/*
 * Shows a savings balance and its history in a Compose view hosted by this fragment. On every
 * resume it opens a loading dialog and asks the view model for saving logs. On success it replaces
 * the composed content with the balance from the preference store plus the fetched logs. On error
 * it closes the dialog and passes the message to the shared error handler. The withdraw button
 * either warns about a missing bank account number or opens the withdraw screen, and the host must
 * be a FinanceActivity because several methods cast to it.
 */
package app.finance.saving

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import app.profile.confirm.formatRupiah
import app.profile.confirm.handleRequestError
import app.ui.components.buttonView
import app.ui.components.regularTextView
import app.ui.components.semiBoldTextView
import app.ui.components.separatorView
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import hg.accentColor
import hg.negativeColor
import hg.positiveColor
import hg.primaryTextColor
import hg.textColor
import app.finance.withdraw.WithdrawFragment

class SavingFragment : Fragment() {

    private val viewModel: SavingViewModel by viewModels()
    /**
     * Assigned in onViewCreated, which runs before onResume, so showSyncDialog and withdraw can
     * read it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: PreferenceStore
    private lateinit var composeView: ComposeView

    private fun showSyncDialog() {
        val dialog = LoadingDialog(requireActivity() as AppCompatActivity)
        dialog.show()

        viewModel.fetchSavingLogs(
            onSuccess = { logs ->
                composeView.setContent {
                    dialog.dismiss()
                    // The headline balance is read from the preference store under "savingValue",
                    // not derived from the fetched logs.
                    SavingView(preferences.getDouble("savingValue"), logs)
                }
            },
            onError = { message ->
                dialog.dismiss()
                handleRequestError(this, message)
            }
        )
    }

    private fun withdraw() {
        // Null and empty are treated alike: either shows the alert instead of opening the withdraw
        // screen.
        val bankAccountId = preferences.getString("bank_account_number")
        if (bankAccountId.isNullOrEmpty()) {
            AlertDialogHelper.showAlert(
                requireContext(),
                "Tabungan tidak dapat dicairkan. Mohon informasikan nomor rekening BCA Anda ke Glamora."
            )
        } else {
            val withdrawFragment = WithdrawFragment()
            (requireActivity() as FinanceActivity).openFragment(withdrawFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // showSyncDialog writes into this view later, so it must exist before onResume runs, which
        // the fragment lifecycle ensures.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Fetching here reloads the logs every time the fragment returns to the foreground, such
        // as after coming back from the withdraw screen.
        showSyncDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity() as FinanceActivity
        activity.supportActionBar?.apply {
            title = "Tabungan"
            // Setting an empty string clears any subtitle already shown in the action bar.
            subtitle = ""
        }

        preferences = PreferenceStore(requireContext())
    }

    /**
     * Builds one row: the date and an optional booking number on the left, and the signed amount
     * and the running balance on the right. The sign and colour depend only on type. Type 2 or 4
     * gets "- " and the negative colour. Every other value, including unlisted ones, gets "+ " and
     * the positive colour.
     */
    @Composable
    fun SavingLogItemView(savingLog: SavingLog) {
        var amount = formatRupiah(savingLog.amount)
        val color: Color
        // Types 2 and 4 are deductions from the balance
        if (savingLog.type == 2 || savingLog.type == 4) {
            amount = "- $amount"
            color = negativeColor()
        } else {
            amount = "+ $amount"
            color = positiveColor()
        }

        Row(modifier = Modifier.padding(vertical = 16.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                regularTextView(DateUtils.formatDateLong(savingLog.date), primaryTextColor(), 14.sp)
                // The booking line is skipped when the log has an empty booking number.
                if (savingLog.bookingNumber.isNotEmpty()) {
                    regularTextView("Booking #${savingLog.bookingNumber}", primaryTextColor(), 16.sp, Modifier.padding(top = 5.dp))
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                regularTextView(amount, color, 18.sp)
                regularTextView("Saldo: ${formatRupiah(savingLog.balance)}", textColor(), 16.sp, Modifier.padding(top = 5.dp))
            }
        }
    }

    @Composable
    fun SavingView(savingValue: Double, savingLogs: List<SavingLog>) {
        // The header is the first lazy item, followed by one row and separator per log. An empty
        // list shows only the header.
        LazyColumn(modifier = Modifier.padding(horizontal = 15.dp)) {
            item {
                regularTextView("Saldo Tabungan", textColor(), 16.sp, Modifier.padding(top = 20.dp))
                semiBoldTextView(formatRupiah(savingValue), textColor(), 34.sp, Modifier.padding(top = 4.dp))

                // A balance of zero or below hides the button, so withdraw can only be reached
                // when the stored balance is positive.
                if(savingValue > 0.00) {
                    buttonView("CAIRKAN", Modifier.fillMaxWidth().padding(top = 18.dp), accentColor()) {
                        withdraw()
                    }
                }

                separatorView(Modifier.padding(top = 25.dp))
            }

            items(savingLogs) { savingLog ->
                SavingLogItemView(savingLog)
                separatorView()
            }
        }
    }

}
