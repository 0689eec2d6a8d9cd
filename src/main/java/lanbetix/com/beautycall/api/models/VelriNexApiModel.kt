/*
 * Moshi-mapped record of an id, a date range, revenue and an average rating.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * Start and end dates stay raw strings, so any date parsing happens elsewhere.
 */
data class VelriNexApiModel(
    val id: Int,
    @Json(name = "start_date")
    val startDate: String,
    @Json(name = "end_date")
    val endDate: String,
    val revenue: Double,
    @Json(name = "average_rating")
    val averageRating: Double
)
