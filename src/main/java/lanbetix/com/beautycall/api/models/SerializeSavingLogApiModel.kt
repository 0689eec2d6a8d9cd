package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * One balance change. With initialBalance, value and finalBalance all stored, each can be checked
 * against the others. bookingNumber is null when no booking is linked.
 */
data class SerializeSavingLogApiModel(
    val id: Int,
    @e_2(name = "booking_number") val bookingNumber: String?,
    val created: String,
    val value: Double,
    @e_2(name = "initial_balance") val initialBalance: Double,
    @e_2(name = "final_balance") val finalBalance: Double,
    @e_2(name = "type") val typeInt: Int
)
