package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * A plain class without data-class equality or copy; the times and remaining standby arrive as raw
 * strings.
 */
class OneDayLeaveRequestApiModel(
    @e_2(name = "start_time")
    val startTime: String,

    @e_2(name = "end_time")
    val endTime: String,

    @e_2(name = "remaining_standby")
    val remainingStandby: String,

    @e_2(name = "remaining_monthly_leave_request_hours")
    val remainingMonthlyLeaveRequest: Double
)
