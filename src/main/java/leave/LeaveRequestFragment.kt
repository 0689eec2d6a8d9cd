/*
 * Hosts a leave request form that collects dates, times, a reason and notes, checks them, and
 * sends them through LeaveViewModel. The fragment keeps the chosen dates and times, the quota and
 * the flags in the view model. It reacts to the view model's state flow with a loading dialog,
 * confirmation and success dialogs, or error handling. A submit goes through input checks, an
 * optional low-quota confirmation, then updateStandby. Later states either open a second
 * confirmation that submits the leave or report the result. The remaining monthly hours are stored
 * in PreferenceStore after each successful submit and read back when the form is built.
 */
package leave

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.DatePickerDialog2
import app.profile.confirm.DateUtils
import app.profile.confirm.FeatureFlags
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import app.profile.confirm.TimePickerDialog
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.handleRequestError
import app.profile.confirm.hideKeyboardOnTouch
import app.ui.binding.LeaveRequestFragmentBinding
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.presentation.tabs.task.standby.leaverequest.log.LeaveRequestLogV2Activity
import java.text.DecimalFormat
import java.util.Calendar
import kotlinx.coroutines.launch

class LeaveRequestFragment : Fragment() {
    private lateinit var binding: LeaveRequestFragmentBinding
    /**
     * Holds the form's picked dates, times, reason, notes, quota and the standby flag, so the
     * pickers, the checks and the state collector all read the same values.
     */
    private val viewModel: LeaveViewModel by viewModels()
    /**
     * Assigned in onViewCreated before setupViews runs, because setupViews reads the stored
     * remaining hours from it.
     */
    private lateinit var preferences: PreferenceStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LeaveRequestFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = PreferenceStore(requireContext())
        setupViews()

        // One loading dialog serves every state branch, so each non-loading branch dismisses this
        // same instance before showing its own dialog.
        val loadingDialog = LoadingDialog((requireActivity() as AppCompatActivity))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, stops below that, and
            // starts again each time the view returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (state is LeaveState.Loading) {
                        loadingDialog.show()
                    } else if (state is LeaveState.ShowStandbyWarning) {
                        ToolbarHelper.dismissLoading((requireActivity() as AppCompatActivity), loadingDialog)
                        val standbyMessage =
                            "Dengan ijin off ini, komitmen standby Anda bulan ini akan turun menjadi ${state.percentage}%."
                        var message = "$standbyMessage Apakah Anda mau melanjutkan ijin off?"

                        // Only a one-day leave adds the lost-income line. A Saturday gets one
                        // amount and a Sunday the other, while a weekday keeps the plain standby
                        // message. For example, a single Saturday leave shows the text with
                        // 215,000.
                        if (state.isOneDay) {
                            val dayOfWeek = viewModel.startDate!!.get(Calendar.DAY_OF_WEEK)
                            if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                                val potentialPayCut =
                                    if (dayOfWeek == Calendar.SATURDAY) "215,000" else "260,000"
                                message =
                                    "$standbyMessage\n\nAnda juga akan kehilangan potensi penghasilan Rp.${potentialPayCut}. Apakah Anda mau melanjutkan ijin off?"
                            }
                        }

                        // The Lanjut button sends the kind of leave the warning was raised for:
                        // one-day when state.isOneDay is true, otherwise multiple-day. Batal runs
                        // no callback here.
                        AlertDialogHelper.showConfirm(
                            requireContext(),
                            message,
                            "",
                            {
                                if (state.isOneDay) {
                                    viewModel.submitOneDayLeave()
                                } else {
                                    viewModel.submitMultipleDayLeave()
                                }
                            },
                            "Lanjut",
                            "Batal"
                        )
                    } else if (state is LeaveState.OneDaySubmitted) {
                        ToolbarHelper.dismissLoading((requireActivity() as AppCompatActivity), loadingDialog)

                        // Stores the new quota so that the next setupViews shows it and copies it
                        // into viewModel.percentage.
                        preferences.putDouble(
                            "remainingMonthlyLeaveRequestHours",
                            state.result.remainingMonthlyLeaveRequest
                        )

                        val startDate = DateUtils.parseDateTime(state.result.startTime)
                        val endDate = DateUtils.parseDateTime(state.result.endTime)
                        val standby = state.result.remainingStandby
                        val startDateDisplay = DateUtils.formatDayMonth(startDate)
                        val startTimeDisplay = DateUtils.formatTime(startDate)
                        val endTimeDisplay = DateUtils.formatTime(endDate)
                        // A blank remainingStandby means no standby slot is left on that day. Any
                        // other value is shown as the remaining standby hours.
                        val remainingStandbyDisplay =
                            if (standby.isBlank()) "Anda sudah tidak memiliki jadwal standby pada $startDateDisplay"
                            else "Anda masih memiliki jadwal standby pada tanggal $startDateDisplay, jam $standby"

                        AlertDialogHelper.showSuccess(
                            requireContext(),
                            "Ijin off tanggal $startDateDisplay, pukul $startTimeDisplay - $endTimeDisplay telah disetujui. \n\n$remainingStandbyDisplay",
                            {
                                // Dismissing the success dialog closes the whole activity, not
                                // only this fragment.
                                requireActivity().finish()
                            },
                            false
                        )
                    } else if (state is LeaveState.MultipleDaySubmitted) {
                        ToolbarHelper.dismissLoading((requireActivity() as AppCompatActivity), loadingDialog)

                        preferences.putDouble(
                            "remainingMonthlyLeaveRequestHours",
                            state.result.remainingMonthlyLeaveRequest
                        )

                        // The success text is built from the dates kept in the view model, not
                        // from the result; a multi-day request always has both.
                        val startDateDisplay = DateUtils.formatDayFirstDate(viewModel.startDate!!.time)
                        val endDateDisplay = DateUtils.formatDayFirstDate(viewModel.endDate!!.time)

                        AlertDialogHelper.showSuccess(
                            requireContext(),
                            "Ijin off tanggal $startDateDisplay - $endDateDisplay telah disetujui.",
                            {
                                requireActivity().finish()
                            },
                            false
                        )
                    } else if (state is LeaveState.Error) {
                        ToolbarHelper.dismissLoading((requireActivity() as AppCompatActivity), loadingDialog)
                        (this@LeaveRequestFragment).handleRequestError(state.message)
                    }
                }
            }
        }
    }

    private fun setupViews() {
        // The listener returns whatever hideKeyboardOnTouch returns, and that decides whether the
        // touch counts as consumed.
        binding.rootLayout.setOnTouchListener { _, event ->
            event.hideKeyboardOnTouch(requireActivity())
        }
        // Spinner entries keep the order of viewModel.leaveTypes, and submitLeaveRequest turns the
        // selected position into the reason code.
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_item,
            viewModel.leaveTypes
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        binding.reasonSpinner.adapter = adapter

        val remainingMonthlyLeaveRequestHours =
            preferences.getDouble("remainingMonthlyLeaveRequestHours")
        // This quota drives the check in submitLeaveRequest: zero or less asks for confirmation
        // first.
        viewModel.percentage = remainingMonthlyLeaveRequestHours
        // Calendar.MONTH is zero-based, so January reaches monthName as 0.
        val month = DateUtils.monthName(Calendar.getInstance()[Calendar.MONTH])
        // The pattern drops a trailing zero fraction and groups thousands, so 12.0 shows as "12"
        // and 1234.5 shows as "1,234.5".
        binding.infoTextView.text = "Sisa kuota izin off Anda untuk bulan $month adalah " +
                DecimalFormat("#,###.#").format(remainingMonthlyLeaveRequestHours) +
                " Jam"
        binding.helpTextInfoLayout.setOnClickListener {
            startActivity(
                Intent(
                    it.context,
                    LeaveRequestLogV2Activity::class.java
                )
            )
        }

        // The flag feeds viewModel.standby, which validateInputs uses to require an end date. When
        // the flag is off, the end date is cleared and hidden, so isMultiDayRange stays false and
        // both time fields become required.
        val multipleDaysEnabled =
            FeatureFlags.isMultipleDaysLeaveEnabled(requireContext())
        viewModel.standby = multipleDaysEnabled
        if (!multipleDaysEnabled) {
            viewModel.endDate = null
            binding.endDateLayout.visibility = View.GONE
            binding.endDateLayoutSeparator.visibility = View.GONE
            binding.startDateLabel.text = "Tanggal"
        }

        binding.startDateLayout.setOnClickListener { showDatePicker(true) }
        binding.endDateLayout.setOnClickListener { showDatePicker(false) }
        binding.startTimeLayout.setOnClickListener { showTimePicker(true) }
        binding.endTimeLayout.setOnClickListener { showTimePicker(false) }

        binding.submitButton.setOnClickListener { submitLeaveRequest() }
    }

    private fun submitLeaveRequest() {
        if (validateInputs()) {
            // The reason sent is one-based: the first spinner entry becomes 1.
            viewModel.reason =
                binding.reasonSpinner.selectedItemPosition + 1
            viewModel.notes = binding.notesEditText.text.toString()

            // An exhausted or negative quota needs the user's consent before the standby check
            // runs. Cancelling leaves the form unchanged.
            if (viewModel.percentage <= 0) {
                AlertDialogHelper.showConfirm(
                    requireContext(),
                    "Sisa kuota izin off Anda sudah habis, nilai standby akan menjadi Minus jika lanjut.",
                    "",
                    { updateStandbyStatus() },
                    "Lanjut",
                    "Batal"
                )
            } else {
                updateStandbyStatus()
            }
        }
    }

    private fun showDatePicker(isStart: Boolean) {
        // The picker opens on the value already chosen, or on today when none is chosen yet.
        val existingDate =
            if (isStart) viewModel.startDate else viewModel.endDate
        DatePickerDialog2(
            requireContext(),
            existingDate ?: Calendar.getInstance(),
            object : DatePickerDialog2.DateSelectedListener {
                override fun onDateSelected(selectedDate: Calendar) {
                    // The start and end branches each call updateTimeFieldsVisibility only once
                    // the other date is also set. With the end date disabled, the time fields keep
                    // their layout visibility.
                    if (isStart) {
                        viewModel.startDate = selectedDate
                        binding.startDateTextView.text = DateUtils.formatDateLong(selectedDate.time)
                        viewModel.endDate?.let {
                            updateTimeFieldsVisibility()
                        }
                    } else {
                        viewModel.endDate = selectedDate
                        binding.endDateTextView.text = DateUtils.formatDateLong(selectedDate.time)
                        viewModel.startDate?.let {
                            updateTimeFieldsVisibility()
                        }
                    }
                }
            },
            true
        ).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            show()
        }
    }

    private fun showTimePicker(isStart: Boolean) {
        val existingTime =
            if (isStart) viewModel.startTime else viewModel.endTime
        val title = if (isStart) "Jam Awal" else "Jam Akhir"
        TimePickerDialog(
            requireContext(),
            existingTime ?: Calendar.getInstance(),
            title,
            object : TimePickerDialog.TimeSelectedListener {
                // The chosen times are stored as whole Calendar values. Only the displayed text is
                // reduced to a time of day.
                override fun onTimeSelected(selectedTime: Calendar) {
                    if (isStart) {
                        viewModel.startTime = selectedTime
                        binding.startTimeTextView.text = DateUtils.formatTime(selectedTime.time)
                    } else {
                        viewModel.endTime = selectedTime
                        binding.endTimeTextView.text = DateUtils.formatTime(selectedTime.time)
                    }
                }
            }
        ).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            show()
        }
    }

    // Time fields only apply when the leave stays within a single day
    private fun updateTimeFieldsVisibility() {
        // When time fields are hidden for a multi-day range, their earlier values stay in the view
        // model and their text views.
        if (!isMultiDayRange()) {
            binding.startTimeLayout.visibility = View.VISIBLE
            binding.startTimeLayoutSeparator.visibility = View.VISIBLE
            binding.endTimeLayout.visibility = View.VISIBLE
            binding.endTimeLayoutSeparator.visibility = View.VISIBLE
        } else {
            binding.startTimeLayout.visibility = View.GONE
            binding.startTimeLayoutSeparator.visibility = View.GONE
            binding.endTimeLayout.visibility = View.GONE
            binding.endTimeLayoutSeparator.visibility = View.GONE
        }
    }

    // True when an end date is set and falls on a different day than the start date
    private fun isMultiDayRange(): Boolean {
        // Both dates are compared as formatted day strings, so the time of day is ignored. For
        // example, 3 May 10:00 and 3 May 18:00 give the same string, which counts as a single day.
        return viewModel.endDate != null && DateUtils.formatDayFirstDate(viewModel.startDate!!.time) !=
                DateUtils.formatDayFirstDate(viewModel.endDate!!.time)
    }

    private fun updateStandbyStatus() {
        // Passes true for a single-day range and false for a multi-day one. The answer comes back
        // through the state collector in onViewCreated, not as a return value.
        if (!isMultiDayRange()) {
            viewModel.updateStandby(true)
        } else {
            viewModel.updateStandby(false)
        }
    }

    /**
     * The checks run in a fixed order, and only the first failing one shows its alert before
     * returning false.
     */
    private fun validateInputs(): Boolean {
        if (binding.startDateTextView.text.isNullOrEmpty()) {
            AlertDialogHelper.showAlert(requireContext(), "Tanggal Awal harus di isi")
            return false
        }

        // The end date is required only when multiple-day leave is enabled.
        if (viewModel.standby && binding.endDateTextView.text.isNullOrEmpty()) {
            AlertDialogHelper.showAlert(requireContext(), "Tanggal Akhir harus di isi")
            return false
        }

        if (binding.notesEditText.text.isNullOrEmpty()) {
            AlertDialogHelper.showAlert(requireContext(), "Catatan harus di isi")
            return false
        }

        // Start and end times are required only when the range is not multi-day, which includes
        // the case of no end date at all.
        if (!isMultiDayRange()) {
            if (binding.startTimeTextView.text.isNullOrEmpty()) {
                AlertDialogHelper.showAlert(requireContext(), "Waktu Awal harus di isi")
                return false
            } else if (binding.endTimeTextView.text.isNullOrEmpty()) {
                AlertDialogHelper.showAlert(requireContext(), "Waktu Berakhir harus di isi")
                return false
            }
        }

        return true
    }
}
