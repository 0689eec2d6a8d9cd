package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * Field names follow the JSON keys; @Json maps a snake_case key onto the camelCase property.
 * Nullable fields may be absent or null in the payload, while non-null ones such as description,
 * detailedServices and categoryName must always be present. It is a plain class, not a data class,
 * so instances compare by identity.
 */
class ProductApiModel(
    val id: Int,
    val name: String,
    val price: Double,
    @Json(name = "discounted_price") val discountedPrice: Double?,
    @Json(name = "picture_url") val pictureUrl: String?,
    val description: String,
    @Json(name = "time_needed") val timeNeeded: Int,
    @Json(name = "is_active") val isActive: Boolean,
    @Json(name = "skill_id") val skillId: Int,
    val group: Int?,
    val type: Int?,
    @Json(name = "display_order") val displayOrder: Int?,
    @Json(name = "is_featured") val isFeatured: Boolean?,
    val notes: String?,
    @Json(name = "category_id") val categoryId: Int?,
    @Json(name = "display_time") val displayTime: Int,
    val equipments: String?,
    @Json(name = "visible_to_client") val visibleToClient: Boolean?,
    @Json(name = "detailed_services") val detailedServices: String,
    @Json(name = "category_name") val categoryName: String,
    val capacity: Int,
    @Json(name = "has_active_happy_hour") val hasActiveHappyHour: Boolean?,
    @Json(name = "product_photos") val productPhotos: List<ProductPhotoApiModel>?
)
