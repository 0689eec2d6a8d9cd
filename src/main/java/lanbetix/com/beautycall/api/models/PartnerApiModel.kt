package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * Nullable fields may be missing in responses; non-null ones like mobileNumber, salutation and
 * address are expected in every payload. The field long keeps its name, matching the key for
 * longitude.
 */
data class PartnerApiModel(
    val id: Int,
    val name: String?,
    val username: String?,
    val gender: String?,
    val birthday: String?,
    @e_2(name = "mobile_number")
    val mobileNumber: String,
    @e_2(name = "partner_id")
    val partnerId: Int,
    val lat: Double?,
    val long: Double?,
    val photo: String?,
    val type: String?,
    val salutation: String,
    @e_2(name = "average_rating")
    val averageRating: Double,
    @e_2(name = "average_rating_display")
    val averageRatingDisplay: String,
    @e_2(name = "bank_account_number")
    val bankAccountNumber: String,
    @e_2(name = "bank_account_name")
    val bankAccountName: String,
    @e_2(name = "is_vaccinated")
    val isVaccinated: Boolean,
    @e_2(name = "str_number")
    val strNumber: String?,
    @e_2(name = "support_chat_room_id")
    val supportChatRoomId: String,
    @e_2(name = "health_check")
    val healthCheck: HealthCheckApiModel?,
    @e_2(name = "is_on_trial")
    val isOnTrial: Boolean?,
    val address: String
)
