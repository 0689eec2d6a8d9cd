package lanbetix.com.beautycall.api.models

import kd.e_2
import task.Task

/**
 * Response body of the task index call. Names without an annotation, such as tasks, map to a key
 * of the same name. The nullable timestamps and checkup date may be absent, so callers must handle
 * null.
 */
data class TaskIndexApiModel(
    @e_2(name = "late_booking_completion_fee")
    val lateBookingCompletionFee: Double,

    @e_2(name = "can_accept_new_bookings")
    val canAcceptNewBookings: Boolean,

    @e_2(name = "equipment_is_ready")
    val equipmentIsReady: Boolean,

    @e_2(name = "can_accept_cash_bookings")
    val canAcceptCashBookings: Boolean,

    @e_2(name = "last_address_confirmation")
    val lastAddressConfirmation: Double?,

    @e_2(name = "last_mobile_number_confirmation")
    val lastMobileNumberConfirmation: Double?,

    @e_2(name = "remaining_monthly_leave_request_hours")
    val remainingMonthlyLeaveRequestHours: Double,

    @e_2(name = "monthly_standby_hours_added_by_partner")
    val monthlyStandbyHoursAddedByPartner: Double,

    @e_2(name = "next_checkup_date")
    val nextCheckupDate: String?,

    val tasks: List<Task>,
)
