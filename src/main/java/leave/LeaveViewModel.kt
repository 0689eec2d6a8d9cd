/*
 * Holds the leave form's input and turns it into JSON requests to the partner service, reporting
 * progress through one state flow. Each action first sets Loading, then builds a body from the
 * current fields. It then launches a coroutine whose success or error callback replaces the state
 * with a result or with Error. The fields must be filled before a call is made, because multi-day
 * submission dereferences both dates with !!.
 */
package leave

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.DateUtils
import app.profile.confirm.LeaveType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

class LeaveViewModel : ViewModel() {
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var startTime: Calendar? = null
    var endTime: Calendar? = null
    var reason: Int = 0
    var standby: Boolean = false
    var percentage: Double = 0.0

    /**
     * Every request passes through Loading before it ends in a result state or Error, and
     * observers see only the latest value.
     */
    val state = MutableStateFlow<LeaveState>(LeaveState.Idle)

    /**
     * Holds one display label per LeaveType constant, in declaration order.
     */
    val leaveTypes = LeaveType.values().map { it.label() }

    var notes: String = ""


    /**
     * Passes the flag through unchanged; the flag is not sent to the server and only comes back
     * inside ShowStandbyWarning.
     */
    fun updateStandby(isOneDay: Boolean) = calculateStandby(isOneDay)

    fun calculateStandby(standby: Boolean) {
        state.value = LeaveState.Loading
        val body = JSONObject().apply {
            put("start_time", DateUtils.combineDateAndTime(startDate, startTime))
            // Both ends pair startDate with a time, so the window always falls within a single
            // day, and endDate is not read here.
            put("end_time", DateUtils.combineDateAndTime(startDate, endTime))
        }
        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService()
                        .calculateStandbyCommitment(ApiRequests.toRequestBody(body))
                },
                onSuccess = { model ->
                    state.value = LeaveState.ShowStandbyWarning(
                        model.standbyCommitmentPercentage,
                        standby
                    )
                },
                onError = { message -> state.value = LeaveState.Error(message) }
            )
        }
    }

    fun submitMultipleDayLeave() {
        state.value = LeaveState.Loading
        val body = JSONObject().apply {
            // Throws NullPointerException if either date is unset, after state has already been
            // set to Loading.
            put("start_date", DateUtils.formatSlashDate(startDate!!))
            put("end_date",   DateUtils.formatSlashDate(endDate!!))


            put("notes", notes)
            put("reason", reason)
        }
        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService()
                        .multipleDayLeaveRequest(ApiRequests.toRequestBody(body))
                },
                onSuccess = { model ->
                    state.value = LeaveState.MultipleDaySubmitted(model)
                },
                onError = { message -> state.value = LeaveState.Error(message) }
            )
        }
    }

    fun submitOneDayLeave() {
        state.value = LeaveState.Loading
        val body = JSONObject().apply {
            // Both keys use startDate combined with a time, so the dates carry hours here, unlike
            // the slash-formatted dates of multi-day leave.
            put("start_date", DateUtils.combineDateAndTime(startDate, startTime))
            put("end_date", DateUtils.combineDateAndTime(startDate, endTime))
            put("notes", notes)
            put("reason", reason)

        }
        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService()
                        .oneDayLeaveRequest(ApiRequests.toRequestBody(body))
                },
                onSuccess = { model ->
                    state.value = LeaveState.OneDaySubmitted(model)
                },
                onError = { message -> state.value = LeaveState.Error(message) }
            )
        }
    }
}
