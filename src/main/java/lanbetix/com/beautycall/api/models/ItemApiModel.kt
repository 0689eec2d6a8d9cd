/*
 * Pairs a nested ProductApiModel with quantity, price and a nullable happyHourDiscount.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

class ItemApiModel(
    val id: Int,
    val product: ProductApiModel,
    val quantity: Int,
    val price: Double,
    @Json(name = "happy_hour_discount") val happyHourDiscount: Double?
)
