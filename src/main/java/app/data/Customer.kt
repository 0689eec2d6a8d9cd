/*
 * Customer rows built from either server JSON or the API model; both paths fill the same five
 * fields.
 */
package app.data

import lanbetix.com.beautycall.api.models.UserApiModel
import org.json.JSONObject

/** The client of a booking (table Customer). */
data class Customer(
    val id: Int,
    val name: String?,
    val mobileNumber: String?,
    val notesForPartner: String?,
    val gender: String?
) {
    companion object {
        /**
         * id, name and mobile_number are required, and getInt and getString throw JSONException
         * when they are missing. Notes and gender fall back to an empty string.
         */
        fun fromJson(data: JSONObject) = Customer(
            data.getInt("id"), data.getString("name"), data.getString("mobile_number"),
            data.optString("notes_for_partner", ""), data.optString("gender", "")
        )

        fun fromApiModel(data: UserApiModel) =
            Customer(data.id, data.name, data.mobileNumber, data.notesForPartner, data.gender)
    }
}
