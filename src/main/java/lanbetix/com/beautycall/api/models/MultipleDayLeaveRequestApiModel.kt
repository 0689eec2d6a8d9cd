/*
 * Moshi-mapped response holding a status string and remaining monthly leave-request hours.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

data class MultipleDayLeaveRequestApiModel(
    val status: String,

    @Json(name = "remaining_monthly_leave_request_hours")
    val remainingMonthlyLeaveRequest: Double
)
