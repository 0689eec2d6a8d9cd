package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * User profile from the API. Only id, name and mobileNumber are non-null; every other field may be
 * missing from the payload and must be null-checked.
 */
class UserApiModel (
    val id: Int,
    val name: String,
    val username: String?,
    val gender: String?,
    val birthday: String?,
    val email: String?,
    @e_2(name = "mobile_number")
    val mobileNumber: String,
    val lat: Double?,
    val long: Double?,
    @e_2(name = "referral_code")
    val referralCode: String?,
    val balance: Double?,
    @e_2(name = "notes_for_partner")
    val notesForPartner: String?,
    @e_2(name = "bca_va_number")
    val bcaVaNumber: String?,
    @e_2(name = "date_tnc_shown")
    val dateTncShown: String?
)
