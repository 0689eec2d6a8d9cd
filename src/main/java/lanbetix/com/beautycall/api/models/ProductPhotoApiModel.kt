/*
 * Describes one element of ProductApiModel.productPhotos, as a data class compared by value.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * None of the fields is nullable, so every key must be present.
 */
data class ProductPhotoApiModel(
    val id: Int,
    val thumbnail: String,
    @Json(name = "big_thumbnail") val bigThumbnail: String,
    @Json(name = "display_order") val displayOrder: Int,
    @Json(name = "url2x") val url2x: String,
    @Json(name = "url3x") val url3x: String
)
