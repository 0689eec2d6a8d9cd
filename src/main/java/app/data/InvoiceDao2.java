package app.data;

public interface InvoiceDao2 {
    /**
     * Writes all given invoices in one call.
     */
    Object insertAll(Invoice[] invoices, bh.d_2 continuation);

    /**
     * Observes every stored invoice.
     */
    gk.c_2 getAll();
}
