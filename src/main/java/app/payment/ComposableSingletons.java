/*
 * Holds one shared q_2 value, built once in the static initializer by c_2.c from the single
 * InvoiceButtonLambda instance.
 */
package app.payment;

import ih.q_2;

import k1.c_2;

public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   public static q_2 invoiceDetailsButton;

   public final q_2 getInvoiceDetailsButton() {
      return invoiceDetailsButton;
   }

   static {
      invoiceDetailsButton = c_2.c(-1140796601, false, InvoiceButtonLambda.INSTANCE);
   }
}
