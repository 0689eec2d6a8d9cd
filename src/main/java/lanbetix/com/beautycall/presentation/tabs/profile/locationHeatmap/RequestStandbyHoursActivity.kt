/*
 * Collects a weekday and a start and end time, then submits them as a standby-hours request.
 * onCreate fills the day spinner with seven day names built from codes 1 to 7. The two click
 * handlers open time pickers that write formatted times into text views, and submit reads those
 * views back. submit validates both times, builds the JSON params, shows a loading dialog and
 * launches the request in lifecycleScope. Either outcome dismisses the dialog; success also
 * finishes with RESULT_OK once the success dialog is closed.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.TimePickerDialog
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.showMessageDialog
import app.ui.binding.RequestStandbyHoursBinding
import lanbetix.com.beautycall.R
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.network.ApiRequests
import org.json.JSONObject
import java.util.Calendar

class RequestStandbyHoursActivity : AppCompatActivity() {

    private lateinit var binding: RequestStandbyHoursBinding
    /**
     * Both time pickers receive this same instance rather than a calendar each.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RequestStandbyHoursBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! throws if the activity's theme provides no action bar.
        ToolbarHelper.setupToolbar(supportActionBar!!, "Penambahan Jam Standby", NavigationIcon.CLOSE)

        // Position 0 holds code 1 and position 6 holds code 7; submit depends on this order
        // matching the codes.
        val days = (1..7).map {
            DateUtils.dayNameFromCode(it.toString())
        }

        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            days
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.daySpinner.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item is the close icon set up in onCreate.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * The picked time is formatted into startTimeTextView, and submit later sends that text as
     * start_time.
     */
    fun startTimeOnClick(view: View) {
        TimePickerDialog(this, calendar, "Jam Awal") { time ->
            binding.startTimeTextView.text = DateUtils.formatTime(time.time)
        }.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }.show()
    }


    fun endTimeOnClick(view: View) {
        TimePickerDialog(this, calendar, "Jam Berakhir") { time ->
            binding.endTimeTextView.text = DateUtils.formatTime(time.time)
        }.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }.show()
    }


    /**
     * Start time is checked first, so when both are empty only the start-time error appears;
     * returns true only when both views are non-blank.
     */
    private fun validateTimeInputs(): Boolean {
        return when {
            binding.startTimeTextView.text.isBlank() -> {
                AlertDialogHelper.showError(this, "Jam awal harus diisi.")
                false
            }
            binding.endTimeTextView.text.isBlank() -> {
                AlertDialogHelper.showError(this, "Jam akhir harus diisi")
                false
            }
            else -> {
                true
            }
        }
    }


    fun submit(view: View) {
        if (!validateTimeInputs()) {
            return
        }

        // start_time and end_time go out as the displayed text, so the server receives whatever
        // format DateUtils.formatTime produced.
        val params = ApiRequests.withBaseParams(JSONObject())
        // Sends the day code the selected row was built from, so the first row is sent as 1.
        params.put("day", binding.daySpinner.selectedItemPosition + 1)
        params.put("start_time", binding.startTimeTextView.text)
        params.put("end_time", binding.endTimeTextView.text)

        // Dismissed on both the success path and the error path.
        val loadingDialog = LoadingDialog(this)
        loadingDialog.show()

        lifecycleScope.launch {
            ApiRequests.requestSafely(
                call = { ApiClient.partnerService().requestIncreaseStandbyHours(ApiRequests.toRequestBody(params)) },
                onSuccess = {
                    ToolbarHelper.dismissLoading(this@RequestStandbyHoursActivity, loadingDialog)
                    AlertDialogHelper.showSuccess(
                        this@RequestStandbyHoursActivity,
                        "Permohonan Berhasil Diajukan",
                        dialogListener = object : AlertDialogHelper.DismissListener {
                            // The result and finish wait until the user closes the success dialog,
                            // not until the request completes.
                            override fun onDismiss() {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    )
                },
                onError = { message ->
                    ToolbarHelper.dismissLoading(this@RequestStandbyHoursActivity, loadingDialog)
                    this@RequestStandbyHoursActivity.showMessageDialog(message)
                })
        }
    }
}
