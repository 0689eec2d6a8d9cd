/*
 * Maps a user profile from the API with Moshi; id, name and mobileNumber are its only non-null
 * fields.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * A plain class rather than a data class, so it gets no generated equals, hashCode, copy or
 * toString.
 */
class UserApiModel (
    val id: Int,
    val name: String,
    val username: String?,
    val gender: String?,
    val birthday: String?,
    val email: String?,
    @Json(name = "mobile_number")
    val mobileNumber: String,
    val lat: Double?,
    val long: Double?,
    @Json(name = "referral_code")
    val referralCode: String?,
    val balance: Double?,
    @Json(name = "notes_for_partner")
    val notesForPartner: String?,
    @Json(name = "bca_va_number")
    val bcaVaNumber: String?,
    @Json(name = "date_tnc_shown")
    val dateTncShown: String?
)
