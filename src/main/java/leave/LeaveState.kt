/*
 * States a leave-request screen moves through: Loading during a call, then a standby warning
 * carrying a percentage string for a one-day or multi-day request, and finally the submitted
 * result of that kind or an error message.
 */
package leave

import lanbetix.com.beautycall.api.models.MultipleDayLeaveRequestApiModel
import lanbetix.com.beautycall.api.models.OneDayLeaveRequestApiModel

/** Where a leave request stands: the standby warning to confirm, then the server's answer. */
sealed class LeaveState {
    object Idle : LeaveState()
    object Loading : LeaveState()
    data class ShowStandbyWarning(val percentage: String, val isOneDay: Boolean) : LeaveState()
    data class OneDaySubmitted(val result: OneDayLeaveRequestApiModel) : LeaveState()
    data class MultipleDaySubmitted(val result: MultipleDayLeaveRequestApiModel) : LeaveState()
    data class Error(val message: String) : LeaveState()
}
