/*
 * Holds an amount and a date with an action number that service turns into a TransactionType
 * label.
 */
package app.finance.logs

import app.profile.confirm.TransactionType
import java.util.Date

/** One change of the partner's financial data; action is the TransactionType's index. */
data class FinancialLog(val amount: Double, val action: Int, val date: Date) {

    /** What the change was, by its label. */
    class Service(val name: String)

    /**
     * It is built anew on every read, and an action outside the range of values() throws
     * ArrayIndexOutOfBoundsException.
     */
    val service get() = Service(TransactionType.values()[action].label)
}
