/*
 * Shows a withdrawal summary screen inside FinanceActivity. setupViews reads the amount and the
 * bank account details from the fragment arguments and hands them to a Compose view. That view
 * lists the amount, a flat fee, the net total and the receiving account. onCreateView must run
 * before setupViews, because setupViews sets content on the ComposeView it creates. Pressing the
 * button shows a loading dialog and calls BalanceViewModel.withdrawBalance. Success opens a
 * non-cancelable dialog that finishes the activity, and an error goes to handleRequestError.
 */
package app.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.balance.BalanceViewModel
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.formatRupiah
import app.profile.confirm.handleRequestError
import app.ui.components.buttonView
import app.ui.components.regularTextView
import app.ui.components.semiBoldTextView
import app.ui.components.separatorView
import app.ui.theme.ThemeColors
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity

class BalanceWithdrawalFragment : Fragment() {

    /**
     * Assigned in onCreateView and read in setupViews; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var composeView: ComposeView
    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes but is not
     * shared with the host activity.
     */
    private val viewModel by viewModels<BalanceViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // FinanceActivity.
        val activity = requireActivity() as FinanceActivity
        activity.supportActionBar?.title = "Cairkan Saldo";
        activity.supportActionBar?.subtitle = "";

        setupViews()
    }

    @Composable
    private fun BalanceWithdrawalView(
        totalValue: Double,
        accountNumber: String,
        accountName: String
    ) {
        // Flat admin fee deducted from the withdrawn amount
        val withdrawFee = 500.0

        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            regularTextView(
                text = "Rincian pencairan",
                color = ThemeColors.textPrimary(),
                fontSize = 14.sp,
            )

            Row {
                regularTextView(
                    text = "Besar pencairan",
                    color = ThemeColors.textSecondary(),
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f),
                )

                regularTextView(
                    text = formatRupiah(totalValue),
                    color = ThemeColors.textSecondary(),
                    fontSize = 16.sp
                )
            }

            Row {
                regularTextView(
                    text = "Biaya Admin",
                    color = ThemeColors.textSecondary(),
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f),
                )

                regularTextView(
                    text = "- ${formatRupiah(withdrawFee)}",
                    color = ThemeColors.textSecondary(),
                    fontSize = 16.sp
                )
            }

            separatorView()

            Row {
                semiBoldTextView(
                    text = "Total Pencairan",
                    color = ThemeColors.textSecondary(),
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f),
                )

                // The net amount is the total minus the flat fee, for example 100000.0 - 500.0 =
                // 99500.0. Nothing bounds it below zero, so a total under 500.0 shows a negative
                // amount.
                semiBoldTextView(
                    text = formatRupiah(totalValue - withdrawFee),
                    color = ThemeColors.textSecondary(),
                    fontSize = 16.sp
                )
            }

            separatorView()

            regularTextView(
                text = "Rincian akun penerima",
                color = ThemeColors.textPrimary(),
                fontSize = 14.sp
            )

            regularTextView(
                text = "No. Rekening : $accountNumber",
                color = ThemeColors.textSecondary(),
                fontSize = 16.sp
            )

            regularTextView(
                text = "Atas Nama : $accountName",
                color = ThemeColors.textSecondary(),
                fontSize = 16.sp
            )

            // The loading dialog is dismissed in both callbacks before the result dialog or the
            // error handling appears, so it never stays on screen after the request finishes.
            val onClick = {
                val activity = requireActivity() as AppCompatActivity
                val loadingDialog = LoadingDialog(activity)
                loadingDialog.show()

                viewModel.withdrawBalance(
                    runOnSuccess = {
                        loadingDialog.dismiss()
                        AlertDialogHelper.showDialog(requireContext(), "Request pencairan saldo berhasil diajukan.", {
                            // This closes the whole host activity rather than only popping this
                            // fragment, because the dialog cannot be cancelled and this action is
                            // its only way out.
                            requireActivity().finish()
                        }, isCancelable = false)
                    },
                    runOnError = { data ->
                        loadingDialog.dismiss();
                        handleRequestError(this@BalanceWithdrawalFragment, data)
                    }
                )
            }

            buttonView(
                text = "CAIRKAN SEKARANG",
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = ThemeColors.accent(),
                onClick = onClick,
            )
        }
    }

    private fun setupViews() {
        // A missing total_value key falls back to 0.0, which makes the net total -500.0.
        val totalValue = requireArguments().getDouble("total_value", 0.0)
        // getString returns null when the key is absent, and the !! in the call below then throws
        // NullPointerException.
        val accountNumber = requireArguments().getString("bank_account_number");
        val accountName = requireArguments().getString("bank_account_name");

        // The lambda captures the values read once above, so recomposition reuses them and does
        // not read the arguments again.
        composeView.setContent {
            BalanceWithdrawalView(
                totalValue = totalValue,
                accountNumber = accountNumber!!,
                accountName = accountName!!
            )
        }
    }
}
