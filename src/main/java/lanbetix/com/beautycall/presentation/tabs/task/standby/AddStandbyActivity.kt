/*
 * Collects a day and two times of day through picker dialogs into three nullable Calendar fields.
 * submit checks them and posts both times, each combined with the chosen day, to the task service
 * while a loading dialog shows. Success sets the preference flag that marks the task list for
 * refresh and then closes. An error leaves the screen open for another try.
 */
package lanbetix.com.beautycall.presentation.tabs.task.standby

import android.os.Bundle
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.DatePickerDialog2
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.PreferenceStore
import app.profile.confirm.TimePickerDialog
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.showMessageDialog
import app.ui.binding.AddTaskStandbyBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

/**
 * Adds a standby to the partner's task list: a day with its start and end time, sent to the
 * server; on success the task list is marked for refresh and the screen closes.
 */
class AddStandbyActivity : AppCompatActivity() {

    private lateinit var binding: AddTaskStandbyBinding
    /**
     * Each field is null until picked, and a picker opens at the current choice or at now.
     */
    private var date: Calendar? = null
    private var startTime: Calendar? = null
    private var endTime: Calendar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddTaskStandbyBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        ToolbarHelper.setupToolbar(supportActionBar!!, "Tambah Standby", NavigationIcon.CLOSE)
        binding.dateLayout.setOnClickListener {
            // Reopening the picker starts it at the day already chosen.
            DatePickerDialog2(this, date ?: Calendar.getInstance(), object : DatePickerDialog2.DateSelectionListener {
                override fun onDateSelected(selectedDate: Calendar) {
                    date = selectedDate
                    binding.dateTextView.text = DateUtils.formatDateLong(selectedDate.time)
                }
            }).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }.show()
        }
        binding.startTimeLayout.setOnClickListener { pickTime(startTime, "Jam Mulai", binding.startTimeTextView) { startTime = it } }
        binding.endTimeLayout.setOnClickListener { pickTime(endTime, "Jam Selesai", binding.endTimeTextView) { endTime = it } }
        binding.submitButton.setOnClickListener { submit() }
    }

    /**
     * Shared by both time fields: the callback stores the chosen Calendar and shows its time in
     * the given text view.
     */
    private fun pickTime(initial: Calendar?, title: String, textView: TextView, chosen: (Calendar) -> Unit) {
        TimePickerDialog(this, initial ?: Calendar.getInstance(), title, object : TimePickerDialog.TimeSelectionListener {
            override fun onTimeSelected(selectedTime: Calendar) {
                chosen(selectedTime)
                textView.text = DateUtils.formatTime(selectedTime.time)
            }
        }).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }.show()
    }

    /**
     * Minutes since midnight, so only the time of day is compared. Example: 09:30 gives 570.
     */
    private fun minutes(time: Calendar) = time[Calendar.HOUR_OF_DAY] * 60 + time[Calendar.MINUTE]

    private fun submit() {
        // Local copies let the null checks below smart-cast for the rest of the method.
        val date = date
        val start = startTime
        val end = endTime
        // Only the first problem is reported, in the order date, start, end, then the order of the
        // two times.
        val problem = when {
            date == null -> "Mohon masukkan tanggal terlebih dahulu"
            start == null -> "Mohon masukkan jam mulai terlebih dahulu"
            end == null -> "Mohon masukkan jam selesai terlebih dahulu"
            // Both times are put on the same day, so an end at or before the start is refused.
            // Example: 17:00 to 08:00 compares 480 with 1020 and fails.
            minutes(end) <= minutes(start) -> "Jam selesai harus setelah jam mulai"
            else -> null
        }
        if (problem != null) {
            AlertDialogHelper.show(this, problem)
            return
        }
        val body = JSONObject()
            .put("start_time", DateUtils.combineDateAndTime(date, start))
            .put("end_time", DateUtils.combineDateAndTime(date, end))
        val loadingDialog = LoadingDialog(this)
        loadingDialog.show()
        lifecycleScope.launch {
            ApiRequests.requestSafely(
                call = { ApiClient.taskApiService().addStandby(ApiRequests.toRequestBody(body)) },
                onSuccess = {
                    PreferenceStore(this@AddStandbyActivity).putBoolean("taskIndexRefreshNeeded", true)
                    ToolbarHelper.dismissLoading(this@AddStandbyActivity, loadingDialog)
                    Toast.makeText(this@AddStandbyActivity, "Standby berhasil ditambahkan", Toast.LENGTH_LONG).show()
                    finish()
                },
                onError = { message ->
                    ToolbarHelper.dismissLoading(this@AddStandbyActivity, loadingDialog)
                    showMessageDialog(message)
                })
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
