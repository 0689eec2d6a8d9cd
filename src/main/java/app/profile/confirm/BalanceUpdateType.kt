/*
 * Each kind carries the label shown for it, with BOOKING at index 0 and PARTNER_TIP at 4.
 */
package app.profile.confirm

/** Kinds of balance movement, by their index in the server's "type". */
enum class BalanceUpdateType(val label: String) {
    BOOKING("Booking"),
    WITHDRAWAL("Pencairan Saldo"),
    INVOICE_ADMIN_FEE("Biaya Admin Tagihan"),
    BOOKING_ADJUSTMENT("Penyesuaian Booking"),
    PARTNER_TIP("Tip")
}
