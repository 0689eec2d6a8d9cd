/*
 * Lets the user pick a start and end date, then loads balance updates for display as a Compose
 * list of cards. onCreateView inflates the binding, and onViewCreated wires the click listeners to
 * it. Each date picker opens preset to the view model's current date and writes the chosen date
 * back both to the view model and to a text view. Submitting validates those text views, shows a
 * loading dialog, and renders the results. Tapping a card with a non-zero booking id opens the
 * booking details screen.
 */
package balance.update

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.balance.BalanceViewModel
import app.balance.BookingCard
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import app.ui.binding.BalanceUpdateBinding
import lanbetix.com.beautycall.activities.BookingDetailsActivity
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import java.util.Calendar

class BalanceUpdateFragment : Fragment() {
    private lateinit var binding: BalanceUpdateBinding
    /**
     * viewModels() scopes the view model to this fragment, so picked dates last as long as the
     * fragment's view model does.
     */
    private val viewModel: BalanceViewModel by viewModels()

    private fun bindListeners() {
        // Each handler takes a single View, so its method reference fits View.OnClickListener
        // directly.
        binding.startDateLayout.setOnClickListener(::showStartDatePicker)
        binding.endDateLayout.setOnClickListener(::showEndDatePicker)
        binding.submitButton.setOnClickListener(::onSubmitClicked)
    }

    private fun showStartDatePicker(view: View) {
        val day = viewModel.startDate[Calendar.DAY_OF_MONTH]
        val month = viewModel.startDate[Calendar.MONTH]
        val year = viewModel.startDate[Calendar.YEAR]
        // Calendar.MONTH is zero-based, like DatePickerDialog's month argument, so the values pass
        // through unchanged.
        DatePickerDialog(requireContext(), ::onStartDateSet, year, month, day).show()
    }

    private fun onStartDateSet(
        datePicker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The picker reports the month zero-based, and that value goes to buildStartDate as is.
        val date = viewModel.buildStartDate(dayOfMonth, month, year)
        binding.startDateTextView.setText(DateUtils.formatDateLong(date))
    }

    private fun showEndDatePicker(view: View) {
        val day = viewModel.endDate[Calendar.DAY_OF_MONTH]
        val month = viewModel.endDate[Calendar.MONTH]
        val year = viewModel.endDate[Calendar.YEAR]
        DatePickerDialog(requireContext(), ::onEndDateSet, year, month, day).show()
    }

    private fun onEndDateSet(
        datePicker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        val date = viewModel.buildEndDate(dayOfMonth, month, year)
        binding.endDateTextView.setText(DateUtils.formatDateLong(date))
    }

    private fun onSubmitClicked(view: View) {
        // Validation reads the text views, not the view model, so a date counts as chosen only
        // after its picker callback has filled in the text.
        if (binding.startDateTextView.text.isEmpty()) {
            AlertDialogHelper.showWarning(requireContext(), "Tanggal awal harus di isi")
            return
        }

        if (binding.endDateTextView.text.isEmpty()) {
            AlertDialogHelper.showWarning(requireContext(), "Tanggal akhir harus di isi")
            return
        }

        val activity = requireActivity() as AppCompatActivity
        val loading = LoadingDialog(activity)

        // Both the success and the error callback dismiss this dialog, so it closes whichever way
        // the request ends.
        loading.show()
        viewModel.fetchBalanceUpdates(
            { balanceUpdates ->
                loading.dismiss()
                // Each successful submit replaces the whole Compose content, so results from an
                // earlier submit are discarded.
                binding.composeView.setContent {
                    LazyColumn {
                        items(balanceUpdates.size) { index ->
                            BookingCard(
                                item = balanceUpdates[index],
                                onClick = {
                                    val bookingId = balanceUpdates[index].bookingId
                                    if (bookingId != 0) {
                                        val intent = Intent(
                                            requireContext(),
                                            BookingDetailsActivity::class.java
                                        )
                                        intent.putExtra("bookingID", bookingId)
                                        startActivity(intent)
                                    }
                                }
                            )
                        }
                    }
                }
            },
            {
                loading.dismiss()
                // The failure is handed, with this fragment, to handleRequestError.
                handleRequestError(this, it)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // binding must be set here before onViewCreated calls bindListeners.
        binding = BalanceUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // FinanceActivity.
        val activity = requireActivity() as FinanceActivity
        val supportActionBar = activity.supportActionBar
        supportActionBar?.apply {
            // The subtitle is set to an empty string, so any subtitle left by an earlier screen is
            // replaced.
            title = "Mutasi Saldo"
            subtitle = ""
        }

        bindListeners()
    }
}
