/*
 * Moshi-mapped partner profile: identity, contact, location, rating, bank, vaccination and trial
 * fields, plus an optional nested health check.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * Nullability follows the JSON contract: a missing or null non-nullable value such as mobileNumber
 * or address fails parsing, while nullable ones like lat, long and healthCheck can be null.
 * averageRating is numeric, with averageRatingDisplay as a separate ready-made string.
 */
data class PartnerApiModel(
    val id: Int,
    val name: String?,
    val username: String?,
    val gender: String?,
    val birthday: String?,
    @Json(name = "mobile_number")
    val mobileNumber: String,
    @Json(name = "partner_id")
    val partnerId: Int,
    val lat: Double?,
    val long: Double?,
    val photo: String?,
    val type: String?,
    val salutation: String,
    @Json(name = "average_rating")
    val averageRating: Double,
    @Json(name = "average_rating_display")
    val averageRatingDisplay: String,
    @Json(name = "bank_account_number")
    val bankAccountNumber: String,
    @Json(name = "bank_account_name")
    val bankAccountName: String,
    @Json(name = "is_vaccinated")
    val isVaccinated: Boolean,
    @Json(name = "str_number")
    val strNumber: String?,
    @Json(name = "support_chat_room_id")
    val supportChatRoomId: String,
    @Json(name = "health_check")
    val healthCheck: HealthCheckApiModel?,
    @Json(name = "is_on_trial")
    val isOnTrial: Boolean?,
    val address: String
)
