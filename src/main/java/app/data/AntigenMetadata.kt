/*
 * Builds antigen result rows from server JSON. Each row is tagged with the booking id the caller
 * passes in, not one read from the JSON.
 */
package app.data

import app.profile.confirm.DateUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/** An antigen test result recorded for a booking (table AntigenMetadata). */
data class AntigenMetadata(
    val id: Int,
    val name: String?,
    val address: String?,
    val placeOfBirth: String?,
    val dateOfBirth: Date?,
    val identificationNumber: String?,
    val resultInt: Int,
    val bookingId: Int
) {
    companion object {
        /**
         * Only id is required, and getInt throws when it is missing. optString yields an empty
         * string for missing text and optInt yields 0 for a missing result. An empty date_of_birth
         * becomes null rather than being parsed.
         */
        fun fromJson(data: JSONObject, bookingId: Int) = AntigenMetadata(
            data.getInt("id"), data.optString("name"), data.optString("address"),
            data.optString("place_of_birth"),
            data.optString("date_of_birth").takeIf { it.isNotEmpty() }?.let { DateUtils.parseDateTime(it) },
            data.optString("identification_number"), data.optInt("result"), bookingId
        )

        /**
         * Maps entries in array order; one malformed entry throws, and no list is returned.
         */
        fun fromJsonArray(data: JSONArray, bookingId: Int): List<AntigenMetadata> =
            (0 until data.length()).map { fromJson(data.getJSONObject(it), bookingId) }
    }
}
