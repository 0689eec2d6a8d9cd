package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * Wraps the JSON object under "product_checklists"; the list itself is non-null, but may be empty.
 */
data class ProductChecklistApiModel(
    @e_2(name = "product_checklists") val productChecklists: List<String>
)
