/*
 * Binds the payment_method_dialog layout to typed references for nine payment rows, each bound as
 * a RelativeLayout plus a TextView and, except bniVA, a separator View, along with a close icon
 * and a title separator, under a ConstraintLayout root. inflate creates the tree and hands its
 * root to bind, which looks up twenty-eight child IDs in a fixed order and returns a binding only
 * when all are found. The first absent ID stops the search and is reported by resource name in a
 * NullPointerException, so any later missing views stay unreported until it is restored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodDialogBinding {
  /**
   * Root of the dialog layout, exposed only through getRoot; unlike the public fields it is not
   * looked up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each payment row has a RelativeLayout field, a field with a TextView suffix and, except bniVA,
   * one with a Separator suffix; bind looks these up in that order per row.
   */
  @NonNull
  public final RelativeLayout bcaVa;

  /**
   * Separators are bound as plain View, so only View methods such as visibility are available
   * without a cast.
   */
  @NonNull
  public final View bcaVaSeparator;

  @NonNull
  public final TextView bcaVaTextView;

  /**
   * bniVA is the only row without a separator field; its lookups go straight from bniVA to
   * bniVATextView.
   */
  @NonNull
  public final RelativeLayout bniVA;

  @NonNull
  public final TextView bniVATextView;

  @NonNull
  public final RelativeLayout cash;

  @NonNull
  public final View cashSeparator;

  @NonNull
  public final TextView cashTextView;

  /**
   * Bound as ImageView, so a subclass at this ID still assigns, while a view that is not an
   * ImageView fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout dana;

  @NonNull
  public final View danaSeparator;

  @NonNull
  public final TextView danaTextView;

  @NonNull
  public final RelativeLayout gopay;

  @NonNull
  public final View gopaySeparator;

  @NonNull
  public final TextView gopayTextView;

  @NonNull
  public final RelativeLayout mandiriVA;

  @NonNull
  public final View mandiriVASeparator;

  @NonNull
  public final TextView mandiriVATextView;

  @NonNull
  public final RelativeLayout ovo;

  @NonNull
  public final View ovoSeparator;

  @NonNull
  public final TextView ovoTextView;

  @NonNull
  public final RelativeLayout qris;

  @NonNull
  public final View qrisSeparator;

  @NonNull
  public final TextView qrisTextView;

  /**
   * Bound from the ID separator_title, the one lookup in this layout whose ID differs from its
   * field name.
   */
  @NonNull
  public final View separatorTitle;

  @NonNull
  public final RelativeLayout shopeePay;

  @NonNull
  public final View shopeePaySeparator;

  @NonNull
  public final TextView shopeePayTextView;

  /**
   * Takes the twenty-eight looked-up views plus the root; arguments are positional and many share
   * a type, so a reordering in bind would compile and bind fields to the wrong views.
   */
  private PaymentMethodDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bcaVa, @NonNull View bcaVaSeparator, @NonNull TextView bcaVaTextView,
      @NonNull RelativeLayout bniVA, @NonNull TextView bniVATextView,
      @NonNull RelativeLayout cash, @NonNull View cashSeparator,
      @NonNull TextView cashTextView, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout dana, @NonNull View danaSeparator,
      @NonNull TextView danaTextView, @NonNull RelativeLayout gopay, @NonNull View gopaySeparator,
      @NonNull TextView gopayTextView, @NonNull RelativeLayout mandiriVA,
      @NonNull View mandiriVASeparator, @NonNull TextView mandiriVATextView,
      @NonNull RelativeLayout ovo, @NonNull View ovoSeparator, @NonNull TextView ovoTextView,
      @NonNull RelativeLayout qris, @NonNull View qrisSeparator, @NonNull TextView qrisTextView,
      @NonNull View separatorTitle, @NonNull RelativeLayout shopeePay,
      @NonNull View shopeePaySeparator, @NonNull TextView shopeePayTextView) {
    this.rootView = rootView;
    this.bcaVa = bcaVa;
    this.bcaVaSeparator = bcaVaSeparator;
    this.bcaVaTextView = bcaVaTextView;
    this.bniVA = bniVA;
    this.bniVATextView = bniVATextView;
    this.cash = cash;
    this.cashSeparator = cashSeparator;
    this.cashTextView = cashTextView;
    this.closeIcon = closeIcon;
    this.dana = dana;
    this.danaSeparator = danaSeparator;
    this.danaTextView = danaTextView;
    this.gopay = gopay;
    this.gopaySeparator = gopaySeparator;
    this.gopayTextView = gopayTextView;
    this.mandiriVA = mandiriVA;
    this.mandiriVASeparator = mandiriVASeparator;
    this.mandiriVATextView = mandiriVATextView;
    this.ovo = ovo;
    this.ovoSeparator = ovoSeparator;
    this.ovoTextView = ovoTextView;
    this.qris = qris;
    this.qrisSeparator = qrisSeparator;
    this.qrisTextView = qrisTextView;
    this.separatorTitle = separatorTitle;
    this.shopeePay = shopeePay;
    this.shopeePaySeparator = shopeePaySeparator;
    this.shopeePayTextView = shopeePayTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the dialog root itself is returned for bind; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.payment_method_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it on the view that failed; e.g. if
    // every view through danaTextView exists but gopay does not, the exception names gopay and
    // nothing after it is checked.
    missingId: {
      id = R.id.bcaVa;
      // findChildViewById searches only descendants of rootView and returns null when rootView is
      // not a ViewGroup, so a root that cannot hold children fails here at bcaVa.
      RelativeLayout bcaVa = ViewBindings.findChildViewById(rootView, id);
      if (bcaVa == null) {
        break missingId;
      }

      id = R.id.bcaVaSeparator;
      View bcaVaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bcaVaSeparator == null) {
        break missingId;
      }

      id = R.id.bcaVaTextView;
      TextView bcaVaTextView = ViewBindings.findChildViewById(rootView, id);
      if (bcaVaTextView == null) {
        break missingId;
      }

      id = R.id.bniVA;
      RelativeLayout bniVA = ViewBindings.findChildViewById(rootView, id);
      if (bniVA == null) {
        break missingId;
      }

      id = R.id.bniVATextView;
      TextView bniVATextView = ViewBindings.findChildViewById(rootView, id);
      if (bniVATextView == null) {
        break missingId;
      }

      id = R.id.cash;
      RelativeLayout cash = ViewBindings.findChildViewById(rootView, id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.cashSeparator;
      View cashSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cashSeparator == null) {
        break missingId;
      }

      id = R.id.cashTextView;
      TextView cashTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashTextView == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, so closeIcon sits between the cash and
      // dana rows; this order decides which missing ID is reported first.
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dana;
      RelativeLayout dana = ViewBindings.findChildViewById(rootView, id);
      if (dana == null) {
        break missingId;
      }

      id = R.id.danaSeparator;
      View danaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (danaSeparator == null) {
        break missingId;
      }

      id = R.id.danaTextView;
      TextView danaTextView = ViewBindings.findChildViewById(rootView, id);
      if (danaTextView == null) {
        break missingId;
      }

      id = R.id.gopay;
      RelativeLayout gopay = ViewBindings.findChildViewById(rootView, id);
      if (gopay == null) {
        break missingId;
      }

      id = R.id.gopaySeparator;
      View gopaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (gopaySeparator == null) {
        break missingId;
      }

      id = R.id.gopayTextView;
      TextView gopayTextView = ViewBindings.findChildViewById(rootView, id);
      if (gopayTextView == null) {
        break missingId;
      }

      id = R.id.mandiriVA;
      RelativeLayout mandiriVA = ViewBindings.findChildViewById(rootView, id);
      if (mandiriVA == null) {
        break missingId;
      }

      id = R.id.mandiriVASeparator;
      View mandiriVASeparator = ViewBindings.findChildViewById(rootView, id);
      if (mandiriVASeparator == null) {
        break missingId;
      }

      id = R.id.mandiriVATextView;
      TextView mandiriVATextView = ViewBindings.findChildViewById(rootView, id);
      if (mandiriVATextView == null) {
        break missingId;
      }

      id = R.id.ovo;
      RelativeLayout ovo = ViewBindings.findChildViewById(rootView, id);
      if (ovo == null) {
        break missingId;
      }

      id = R.id.ovoSeparator;
      View ovoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ovoSeparator == null) {
        break missingId;
      }

      id = R.id.ovoTextView;
      TextView ovoTextView = ViewBindings.findChildViewById(rootView, id);
      if (ovoTextView == null) {
        break missingId;
      }

      id = R.id.qris;
      RelativeLayout qris = ViewBindings.findChildViewById(rootView, id);
      if (qris == null) {
        break missingId;
      }

      id = R.id.qrisSeparator;
      View qrisSeparator = ViewBindings.findChildViewById(rootView, id);
      if (qrisSeparator == null) {
        break missingId;
      }

      id = R.id.qrisTextView;
      TextView qrisTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrisTextView == null) {
        break missingId;
      }

      id = R.id.separator_title;
      View separatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.shopeePay;
      RelativeLayout shopeePay = ViewBindings.findChildViewById(rootView, id);
      if (shopeePay == null) {
        break missingId;
      }

      id = R.id.shopeePaySeparator;
      View shopeePaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (shopeePaySeparator == null) {
        break missingId;
      }

      id = R.id.shopeePayTextView;
      TextView shopeePayTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopeePayTextView == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PaymentMethodDialogBinding((ConstraintLayout) rootView, bcaVa, bcaVaSeparator,
          bcaVaTextView, bniVA, bniVATextView, cash, cashSeparator, cashTextView, closeIcon, dana,
          danaSeparator, danaTextView, gopay, gopaySeparator, gopayTextView, mandiriVA,
          mandiriVASeparator, mandiriVATextView, ovo, ovoSeparator, ovoTextView, qris,
          qrisSeparator, qrisTextView, separatorTitle, shopeePay, shopeePaySeparator,
          shopeePayTextView);
    }
    // getResourceName converts the int ID saved in id to its package:type/entry name, e.g. one
    // ending in id/gopay; the local variable shares the label's name without conflict, since
    // labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
