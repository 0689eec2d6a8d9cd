package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * Field names follow the JSON keys; e_2 maps a snake_case key onto the camelCase property.
 * Nullable fields may be absent or null in the payload, while non-null ones such as description,
 * detailedServices and categoryName must always be present. It is a plain class, not a data class,
 * so instances compare by identity.
 */
class ProductApiModel(
    val id: Int,
    val name: String,
    val price: Double,
    @e_2(name = "discounted_price") val discountedPrice: Double?,
    @e_2(name = "picture_url") val pictureUrl: String?,
    val description: String,
    @e_2(name = "time_needed") val timeNeeded: Int,
    @e_2(name = "is_active") val isActive: Boolean,
    @e_2(name = "skill_id") val skillId: Int,
    val group: Int?,
    val type: Int?,
    @e_2(name = "display_order") val displayOrder: Int?,
    @e_2(name = "is_featured") val isFeatured: Boolean?,
    val notes: String?,
    @e_2(name = "category_id") val categoryId: Int?,
    @e_2(name = "display_time") val displayTime: Int,
    val equipments: String?,
    @e_2(name = "visible_to_client") val visibleToClient: Boolean?,
    @e_2(name = "detailed_services") val detailedServices: String,
    @e_2(name = "category_name") val categoryName: String,
    val capacity: Int,
    @e_2(name = "has_active_happy_hour") val hasActiveHappyHour: Boolean?,
    @e_2(name = "product_photos") val productPhotos: List<ProductPhotoApiModel>?
)
