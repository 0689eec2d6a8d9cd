/*
 * Renders one semibold text label in a theme swatch color. Its single INSTANCE is the lambda that
 * ComposableSingletons builds invoiceDetailsButton from.
 */
package app.payment;

import b3.w_2;

import c1.l_2;

import app.ui.components.BasicComponentViews;

import kotlin.jvm.internal.Intrinsics;
import jh.q_2;

import app.layout2.x_2;

import ui.theme.ThemeColors;

final class InvoiceButtonLambda extends q_2 implements ih.q_2 {
   public static final InvoiceButtonLambda INSTANCE = new InvoiceButtonLambda();

   InvoiceButtonLambda() {
      super(3);
   }

   public final void invoke(x_2 $this$Button, l_2 $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
      // The label is drawn unless both the masked $changed test and $composer.t() hold; in that
      // case only $composer.y() runs.
      if ((($changed & 81) != 16 || !$composer.t())) {
         // S and R are called only when G() returns true, and they bracket the label.
         if (c1.o_2.G()) {
            c1.o_2.S(-1140796601, $changed, -1, "lanbetix.com.beautycall.presentation.tabs.finance.invoices.details.ComposableSingletons$InvoiceDetailsFragmentKt.lambda-1.<anonymous> (InvoiceDetailsFragment.kt:236)");
         }

         BasicComponentViews.semiBoldTextView("SALIN", ThemeColors.getSwatch15(), w_2.e(16), null, $composer, 438, 8);
         if (c1.o_2.G()) {
            c1.o_2.R();
         }
      } else {
         $composer.y();
      }

   }

   @Override
   public Object l(Object p1, Object p2, Object p3) {
      // The third argument must be a Number. The result of invoke is replaced by xg.x_2.a.
      this.invoke((x_2) p1, (l_2) p2, ((Number) p3).intValue());
      return xg.x_2.a;
   }
}
