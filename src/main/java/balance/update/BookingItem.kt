/*
 * Holds one parsed balance movement. listFromJson turns a server answer's balance_updates array
 * into these, and parser.parseList makes the same call.
 */
package balance.update

import app.profile.confirm.BalanceUpdateType
import app.profile.confirm.DateUtils
import org.json.JSONObject
import java.util.Date

/** One movement of the partner's balance; bookingId is 0 and bookingNumber empty without a booking. */
data class BookingItem(
    val bookingId: Int,
    val bookingNumber: String,
    val date: Date,
    val type: BalanceUpdateType,
    val grossAmount: Double,
    val commissionFee: Double,
    val taxFee: Double,
    val serviceFee: Double,
    val transactionFee: Double,
    val adminFee: Double
) {

    /** The list parser under the name the invoice screen calls it by. */
    object parser {
        fun parseList(json: JSONObject) = listFromJson(json)
    }

    companion object {
        /** The rows of "balance_updates" in a server answer; none when the key is absent. */
        @JvmStatic
        fun listFromJson(json: JSONObject): ArrayList<BookingItem> {
            // optJSONArray also gives null when the key holds something other than an array, which
            // likewise yields an empty list.
            val rows = json.optJSONArray("balance_updates") ?: return arrayListOf()
            // Rows keep their server order. One bad row throws out of the whole call, so no
            // partial list is returned.
            return (0 until rows.length()).mapTo(ArrayList()) { fromJson(rows.getJSONObject(it)) }
        }

        /**
         * date, type and gross_amount are required and throw JSONException when absent. type
         * indexes BalanceUpdateType's declaration order, so 0 is its first constant and an
         * out-of-range number throws.
         */
        private fun fromJson(json: JSONObject) = BookingItem(
            json.optInt("booking_id"),
            json.optString("booking_number"),
            DateUtils.parseDateTime(json.getString("date")),
            BalanceUpdateType.entries[json.getInt("type")],
            json.getDouble("gross_amount"),
            json.optDouble("commission_fee", 0.0),
            json.optDouble("tax_fee", 0.0),
            json.optDouble("service_fee", 0.0),
            json.optDouble("transaction_fee", 0.0),
            json.optDouble("admin_fee", 0.0)
        )
    }
}
