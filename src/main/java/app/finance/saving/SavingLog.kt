/*
 * fromApiModel maps value to amount, typeInt to type and finalBalance to balance. It parses
 * created with DateUtils and turns a null booking number into an empty string.
 */
package app.finance.saving

import app.profile.confirm.DateUtils
import lanbetix.com.beautycall.api.models.SerializeSavingLogApiModel
import java.util.Date

/** One movement of the saving balance; bookingNumber is empty without a booking. */
data class SavingLog(
    val amount: Double,
    val type: Int,
    val date: Date,
    val bookingNumber: String,
    val balance: Double
) {
    companion object {
        fun fromApiModel(model: SerializeSavingLogApiModel) = SavingLog(
            model.value, model.typeInt, DateUtils.parseDateTime(model.created), model.bookingNumber ?: "", model.finalBalance
        )
    }
}
