package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * Only the leave-hours field needs a name mapping; status is read under its own name.
 */
data class MultipleDayLeaveRequestApiModel(
    val status: String,

    @e_2(name = "remaining_monthly_leave_request_hours")
    val remainingMonthlyLeaveRequest: Double
)
