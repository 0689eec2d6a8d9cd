/*
 * Holds one banner as parsed from API JSON, with Moshi @Json names mapping snake_case keys.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * Only partnerNewsId is nullable, and imageUrl reads the "image" key.
 */
data class BannerApiModel(
    val id: Int,
    @Json(name = "start_date") val startDate: String,
    @Json(name = "end_date") val endDate: String,
    @Json(name = "is_active") val isActive: Boolean,
    val position: Int,
    @Json(name = "image") val imageUrl: String,
    val url: String = "",
    @Json(name = "partner_news_id") val partnerNewsId: Int?
)
