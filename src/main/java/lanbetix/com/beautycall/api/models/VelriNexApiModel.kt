package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * Dates are kept as raw strings; revenue and rating arrive as numbers.
 */
data class VelriNexApiModel(
    val id: Int,
    @e_2(name = "start_date")
    val startDate: String,
    @e_2(name = "end_date")
    val endDate: String,
    val revenue: Double,
    @e_2(name = "average_rating")
    val averageRating: Double
)
