/*
 * Invoice rows parsed from server JSON. The status is kept as an Int and turned into an
 * InvoiceStatus and a display label when read.
 */
package app.data

import app.profile.confirm.DateUtils
import app.profile.confirm.InvoiceStatus
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/** A bill to the partner (table Invoice). */
data class Invoice(
    val id: Int,
    val value: Double,
    val notes: String,
    val dueDate: Date,
    val statusInt: Int,
    val gopayValue: Double,
    val amountPaid: Double,
    val creationDate: Date
) {
    /**
     * statusInt is an ordinal and must lie between 0 and the status count minus one; otherwise
     * this getter throws ArrayIndexOutOfBoundsException.
     */
    val status: InvoiceStatus get() = InvoiceStatus.values()[statusInt]

    /**
     * PAID gets the first label, and every other status gets the second.
     */
    val statusLabel: String get() = if (status == InvoiceStatus.PAID) "Lunas" else "Belum Lunas"

    companion object {
        /**
         * id, value, due_date and created are required. A missing status becomes 0, the first
         * InvoiceStatus, and missing amounts become 0.0.
         */
        fun fromJson(data: JSONObject) = Invoice(
            data.getInt("id"), data.getDouble("value"), data.optString("notes", ""),
            DateUtils.parseDateTime(data.getString("due_date")), data.optInt("status", 0),
            data.optDouble("gopay_value", 0.0), data.optDouble("amount_paid", 0.0),
            DateUtils.parseDateTime(data.getString("created"))
        )

        /**
         * Parses entries in array order; one bad entry throws for the whole array.
         */
        fun fromJsonArray(data: JSONArray): List<Invoice> = (0 until data.length()).map { fromJson(data.getJSONObject(it)) }
    }
}
