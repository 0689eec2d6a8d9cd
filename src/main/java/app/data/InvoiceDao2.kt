/*
 * Invoice storage with one batch write and one observed read of the whole table; nothing here
 * reads a single invoice.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface InvoiceDao2 {
    /**
     * Writes all given invoices in one call.
     */
    suspend fun insertAll(vararg invoices: Invoice)

    /**
     * Observes every stored invoice.
     */
    fun getAll(): Flow<List<Invoice>>
}
