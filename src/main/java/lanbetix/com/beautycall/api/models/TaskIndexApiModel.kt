/*
 * Holds an API response as a Moshi-mapped model. It pairs a partner's booking eligibility flags,
 * fee, and leave and standby hour balances with the list of Task entries. Snake_case JSON keys are
 * renamed to camelCase through @Json.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json
import app.data.Task

data class TaskIndexApiModel(
    @Json(name = "late_booking_completion_fee")
    val lateBookingCompletionFee: Double,

    @Json(name = "can_accept_new_bookings")
    val canAcceptNewBookings: Boolean,

    @Json(name = "equipment_is_ready")
    val equipmentIsReady: Boolean,

    @Json(name = "can_accept_cash_bookings")
    val canAcceptCashBookings: Boolean,

    @Json(name = "last_address_confirmation")
    val lastAddressConfirmation: Double?,

    @Json(name = "last_mobile_number_confirmation")
    val lastMobileNumberConfirmation: Double?,

    @Json(name = "remaining_monthly_leave_request_hours")
    val remainingMonthlyLeaveRequestHours: Double,

    @Json(name = "monthly_standby_hours_added_by_partner")
    val monthlyStandbyHoursAddedByPartner: Double,

    @Json(name = "next_checkup_date")
    val nextCheckupDate: String?,

    val tasks: List<Task>,
)
