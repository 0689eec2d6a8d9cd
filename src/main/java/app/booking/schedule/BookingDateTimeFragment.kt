/*
 * Lets the user pick a booking date and time, then moves on to the booking preview. Selections
 * live in the activity-scoped BookingViewModel, so onViewCreated can read them back into the
 * labels when the view is rebuilt. Each picker dialog writes its Calendar to the ViewModel and
 * updates its label. submitBooking checks those labels before handing over to
 * BookingPreviewFragment.
 */
package app.booking.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.DatePickerDialog2
import app.profile.confirm.DateUtils
import app.profile.confirm.TimePickerDialog
import app.ui.binding.TimeSelectionBinding
import booking.preview.BookingPreviewFragment
import booking3.BookingViewModel
import booking3.BookingViewModelFactory
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.task.add.AddBookingActivity
import java.util.Calendar

class BookingDateTimeFragment : Fragment() {

    private lateinit var binding: TimeSelectionBinding

    /**
     * Scoped to the hosting activity, so later booking steps share these selections; the factory
     * needs the database from App, so the application class must be App.
     */
    private val viewModel: BookingViewModel by activityViewModels {
        val db = (activity?.application as App).database
        BookingViewModelFactory(db)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TimeSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Populate the initial values if they were already set in the ViewModel
        viewModel.selectedDate?.let {
            binding.dateTextView.text = DateUtils.formatDateLong(it.time)
        }
        viewModel.selectedTime?.let {
            binding.timeTextView.text = DateUtils.formatTime(it.time)
        }

        // Set click listeners to show the dialogs
        binding.dateLayout.setOnClickListener { showDatePicker(it) }
        binding.timeLayout.setOnClickListener { showTimePicker(it) }

        // Set listener for the confirm button
        binding.confirmBookingButton.setOnClickListener { submitBooking(it) }
    }

    private fun showDatePicker(view: View?) {
        val context = requireContext()
        // Falls back to the current date when nothing is chosen yet, so the dialog always opens on
        // a valid day.
        val initialDate = viewModel.selectedDate ?: Calendar.getInstance()
        val datePickerDialog = DatePickerDialog2(context, initialDate, object : DatePickerDialog2.DateSelectionListener {
            override fun onDateSelected(selectedDate: Calendar) {
                // Stores the dialog's Calendar and refreshes the label, and submitBooking later
                // treats that label as proof a date was picked.
                viewModel.selectedDate = selectedDate
                binding.dateTextView.text = DateUtils.formatDateLong(selectedDate.time)
            }
        })
        // Window features must be requested before the dialog is shown, so this call has to come
        // first.
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        datePickerDialog.show()
    }

    private fun showTimePicker(view: View?) {
        val context = requireContext()
        val initialTime = viewModel.selectedTime ?: Calendar.getInstance()

        val timePickerDialog = TimePickerDialog(context, initialTime, "Pilih Jam", object : TimePickerDialog.TimeSelectionListener {
            override fun onTimeSelected(selectedTime: Calendar) {
                viewModel.selectedTime = selectedTime
                binding.timeTextView.text = DateUtils.formatTime(selectedTime.time)
            }
        })

        timePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        timePickerDialog.show()
    }

    private fun submitBooking(view: View?) {
        // Validation logic
        if (binding.dateTextView.text.isEmpty()) {
            AlertDialogHelper.show(requireContext(), "Mohon masukkan tanggal terlebih dahulu")
            return
        }
        if (binding.timeTextView.text.isEmpty()) {
            AlertDialogHelper.show(requireContext(), "Mohon masukkan jam booking terlebih dahulu")
            return
        }

        // The data is already saved in the ViewModel, so we can just navigate
        val nextFragment = BookingPreviewFragment()
        (requireActivity() as AddBookingActivity).replaceFragment(nextFragment)
    }
}
