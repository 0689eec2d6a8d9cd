/*
 * Eleven constants with display labels from getLabel; some labels repeat, as for ADD and
 * CREDIT_PENALTY or DEDUCT and INSTALLMENT_PAYMENT, so a label cannot identify one constant.
 */
package app.profile.confirm;

public enum TransactionType {
  NULL(""),
  ADD("Penambahan SK"),
  DEDUCT("Pembayaran SK"),
  INSTALLMENT_PAYMENT("Pembayaran SK"),
  CREDIT_PENALTY("Penambahan SK"),
  PRODUCT_PURCHASE("Pembelian Produk"),
  OTHERS("Lain-lain"),
  LOAN_PAYMENT("Pembayaran Pinjaman"),
  ADD_LOAN("Penambahan Pinjaman"),
  ANTIGEN_PAYMENT("Pembayaran Antigen"),
  INSTALLMENT_RELIEF("Keringanan cicilan");

  private final String label;

  TransactionType(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return this.label;
  }
}
