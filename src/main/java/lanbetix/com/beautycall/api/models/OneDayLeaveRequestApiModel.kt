/*
 * Moshi maps the snake_case JSON keys onto these fields; start, end and remaining standby stay raw
 * strings.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * A plain class, so it gets no generated equals, copy or toString.
 */
class OneDayLeaveRequestApiModel(
    @Json(name = "start_time")
    val startTime: String,

    @Json(name = "end_time")
    val endTime: String,

    @Json(name = "remaining_standby")
    val remainingStandby: String,

    @Json(name = "remaining_monthly_leave_request_hours")
    val remainingMonthlyLeaveRequest: Double
)
