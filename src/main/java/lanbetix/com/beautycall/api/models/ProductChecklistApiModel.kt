/*
 * Wraps the product_checklists JSON array as a non-null list of strings.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

data class ProductChecklistApiModel(
    @Json(name = "product_checklists") val productChecklists: List<String>
)
