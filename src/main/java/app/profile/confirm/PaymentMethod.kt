package app.profile.confirm

/** How a client pays (its ordinal is the server's payment_method). */
enum class PaymentMethod(val label: String) {
    CASH("Tunai"), BANK_TRANSFER("Transfer Bank"), CREDIT_CARD("Kartu Kredit"), DANA("DANA"), GOPAY("GoPay"),
    BCA_VIRTUAL_ACCOUNT("BCA Virtual Account"), OVO("OVO"), SHOPEE_PAY("ShopeePay"),
    MANDIRI_VIRTUAL_ACCOUNT("Mandiri Virtual Account"), BNI_VA("BNI Virtual Account"), QRIS("QRIS")
}
