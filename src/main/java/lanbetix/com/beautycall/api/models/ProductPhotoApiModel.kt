package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * One photo of a product, at several sizes; displayOrder sets its position among the product's
 * photos.
 */
data class ProductPhotoApiModel(
    val id: Int,
    val thumbnail: String,
    @e_2(name = "big_thumbnail") val bigThumbnail: String,
    @e_2(name = "display_order") val displayOrder: Int,
    @e_2(name = "url2x") val url2x: String,
    @e_2(name = "url3x") val url3x: String
)
