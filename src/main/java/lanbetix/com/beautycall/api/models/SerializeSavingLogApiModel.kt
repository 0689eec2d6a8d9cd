/*
 * Maps one saving-log JSON record, in which only bookingNumber may be absent or null.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * The JSON key type is read into the property typeInt.
 */
data class SerializeSavingLogApiModel(
    val id: Int,
    @Json(name = "booking_number") val bookingNumber: String?,
    val created: String,
    val value: Double,
    @Json(name = "initial_balance") val initialBalance: Double,
    @Json(name = "final_balance") val finalBalance: Double,
    @Json(name = "type") val typeInt: Int
)
