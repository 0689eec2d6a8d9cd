/*
 * NEW has ordinal 0 and PAID 1, so 0 reads as unpaid.
 */
package app.profile.confirm

/** Payment state of an invoice (its ordinal is stored). */
enum class InvoiceStatus {
    NEW, PAID
}
