/*
 * Booking preview decoded by Moshi, renaming the "user", "lat" and "long" keys.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

data class BookingPreviewApiModel(
    @Json(name = "user") val userName: String,
    @Json(name = "lat") val latitude: Double,
    @Json(name = "long") val longitude: Double,
    val address: String,
    val duration: Int
)
