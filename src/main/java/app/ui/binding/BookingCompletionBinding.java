/*
 * Wraps the layout resource fragment_booking_completion, whose root is a NestedScrollView, and
 * exposes 34 of its children as typed, non-null fields. The static inflate method builds the view
 * tree and hands its root to bind. bind looks up every required child by id in a fixed order and
 * calls the private constructor only after all are found. If any lookup returns null, bind throws
 * instead of returning, so a caller gets either a fully populated binding or an exception naming
 * the first id it could not find. Instances hold no other state, and nothing changes after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import lanbetix.com.beautycall.R;

public final class BookingCompletionBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * narrowed to NestedScrollView there.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field points at one child of rootView and is assigned once in the constructor. The
   * references stay tied to this particular view tree; if a new tree is inflated, a new binding is
   * needed.
   */
  @NonNull
  public final LinearLayout accountNumberLayout;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final AppCompatTextView agreementTextView;

  @NonNull
  public final RelativeLayout bankTransferLayout;

  @NonNull
  public final RelativeLayout cashLayout;

  @NonNull
  public final RelativeLayout ccLayout;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatTextView clientLabel;

  @NonNull
  public final AppCompatTextView clientNameTextView;

  @NonNull
  public final View clientSeparator;

  @NonNull
  public final AppCompatImageView customerIcon;

  @NonNull
  public final ImageView digitalPaymentIcon;

  @NonNull
  public final RelativeLayout digitalPaymentLayout;

  @NonNull
  public final TextView digitalPaymentName;

  @NonNull
  public final LinearLayout digitalPaymentWarningLayout;

  @NonNull
  public final TextView digitalPaymentWarningText;

  @NonNull
  public final LinearLayout howToPayLayout;

  @NonNull
  public final ImageView iconBankTransfer;

  @NonNull
  public final ImageView iconCC;

  @NonNull
  public final ImageView iconCash;

  @NonNull
  public final TextView labelBankTransfer;

  @NonNull
  public final TextView labelCC;

  @NonNull
  public final TextView labelCash;

  @NonNull
  public final AppCompatImageView paymentIcon;

  @NonNull
  public final AppCompatTextView paymentLabel;

  @NonNull
  public final View paymentSeparator;

  @NonNull
  public final AppCompatImageView qrisCodeImageView;

  @NonNull
  public final AppCompatImageView serviceIcon;

  @NonNull
  public final AppCompatTextView serviceLabel;

  @NonNull
  public final View servicesSeparator;

  @NonNull
  public final AppCompatTextView servicesTextView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final View totalPaymentSeparator;

  @NonNull
  public final AppCompatTextView totalPaymentTextView;

  /**
   * Takes every view positionally, and several parameters share a type (four RelativeLayouts,
   * several TextViews and ImageViews). Swapping two arguments in the call from bind would still
   * compile and silently point fields at the wrong views, so the argument order there must match
   * this parameter list exactly.
   */
  private BookingCompletionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout accountNumberLayout, @NonNull ConstraintLayout agreementLayout,
      @NonNull AppCompatTextView agreementTextView, @NonNull RelativeLayout bankTransferLayout,
      @NonNull RelativeLayout cashLayout, @NonNull RelativeLayout ccLayout,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatTextView clientLabel,
      @NonNull AppCompatTextView clientNameTextView, @NonNull View clientSeparator,
      @NonNull AppCompatImageView customerIcon, @NonNull ImageView digitalPaymentIcon,
      @NonNull RelativeLayout digitalPaymentLayout, @NonNull TextView digitalPaymentName,
      @NonNull LinearLayout digitalPaymentWarningLayout,
      @NonNull TextView digitalPaymentWarningText, @NonNull LinearLayout howToPayLayout,
      @NonNull ImageView iconBankTransfer, @NonNull ImageView iconCC, @NonNull ImageView iconCash,
      @NonNull TextView labelBankTransfer, @NonNull TextView labelCC, @NonNull TextView labelCash,
      @NonNull AppCompatImageView paymentIcon, @NonNull AppCompatTextView paymentLabel,
      @NonNull View paymentSeparator, @NonNull AppCompatImageView qrisCodeImageView,
      @NonNull AppCompatImageView serviceIcon, @NonNull AppCompatTextView serviceLabel,
      @NonNull View servicesSeparator, @NonNull AppCompatTextView servicesTextView,
      @NonNull AppCompatButton submitButton, @NonNull View totalPaymentSeparator,
      @NonNull AppCompatTextView totalPaymentTextView) {
    this.rootView = rootView;
    this.accountNumberLayout = accountNumberLayout;
    this.agreementLayout = agreementLayout;
    this.agreementTextView = agreementTextView;
    this.bankTransferLayout = bankTransferLayout;
    this.cashLayout = cashLayout;
    this.ccLayout = ccLayout;
    this.checkbox = checkbox;
    this.clientLabel = clientLabel;
    this.clientNameTextView = clientNameTextView;
    this.clientSeparator = clientSeparator;
    this.customerIcon = customerIcon;
    this.digitalPaymentIcon = digitalPaymentIcon;
    this.digitalPaymentLayout = digitalPaymentLayout;
    this.digitalPaymentName = digitalPaymentName;
    this.digitalPaymentWarningLayout = digitalPaymentWarningLayout;
    this.digitalPaymentWarningText = digitalPaymentWarningText;
    this.howToPayLayout = howToPayLayout;
    this.iconBankTransfer = iconBankTransfer;
    this.iconCC = iconCC;
    this.iconCash = iconCash;
    this.labelBankTransfer = labelBankTransfer;
    this.labelCC = labelCC;
    this.labelCash = labelCash;
    this.paymentIcon = paymentIcon;
    this.paymentLabel = paymentLabel;
    this.paymentSeparator = paymentSeparator;
    this.qrisCodeImageView = qrisCodeImageView;
    this.serviceIcon = serviceIcon;
    this.serviceLabel = serviceLabel;
    this.servicesSeparator = servicesSeparator;
    this.servicesTextView = servicesTextView;
    this.submitButton = submitButton;
    this.totalPaymentSeparator = totalPaymentSeparator;
    this.totalPaymentTextView = totalPaymentTextView;
  }

  /**
   * Returns the NestedScrollView that bind received, the view a caller places on screen; every
   * child field refers to a view inside it.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Creates the view tree and binds it in one step. The inflater never attaches the tree itself;
   * when attaching is requested, the new root is added to parent afterwards.
   */
  @NonNull
  public static BookingCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, which bind needs, while
    // a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_booking_completion, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child by id and builds the binding only if all are present. Each lookup is cast
   * to the exact widget class its field declares, so a view with the right id but a different
   * class ends in a ClassCastException rather than the missing-view exception below.
   */
  @NonNull
  public static BookingCompletionBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it identifies the view that
    // was not found; it is declared outside the labeled block so it stays in scope for the error
    // message.
    int id;
    // Any null lookup breaks out of this block and skips the return, so control reaches the throw
    // only when a required view is absent; a fully successful run leaves through the return
    // inside.
    missingId: {
      id = R.id.accountNumberLayout;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null if none of them carries the id.
      LinearLayout accountNumberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLayout == null) {
        break missingId;
      }

      id = R.id.agreementLayout;
      ConstraintLayout agreementLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.agreementTextView;
      AppCompatTextView agreementTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.bankTransferLayout;
      RelativeLayout bankTransferLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bankTransferLayout == null) {
        break missingId;
      }

      id = R.id.cashLayout;
      RelativeLayout cashLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashLayout == null) {
        break missingId;
      }

      id = R.id.ccLayout;
      RelativeLayout ccLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ccLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.clientLabel;
      AppCompatTextView clientLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clientLabel == null) {
        break missingId;
      }

      id = R.id.clientNameTextView;
      AppCompatTextView clientNameTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clientNameTextView == null) {
        break missingId;
      }

      id = R.id.clientSeparator;
      // Separators are declared as plain View, so no cast is applied and any widget class with
      // this id is accepted.
      View clientSeparator = ViewBindings.findChildViewById(rootView, id);
      if (clientSeparator == null) {
        break missingId;
      }

      id = R.id.customerIcon;
      AppCompatImageView customerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (customerIcon == null) {
        break missingId;
      }

      id = R.id.digitalPaymentIcon;
      ImageView digitalPaymentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (digitalPaymentIcon == null) {
        break missingId;
      }

      id = R.id.digitalPaymentLayout;
      RelativeLayout digitalPaymentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (digitalPaymentLayout == null) {
        break missingId;
      }

      id = R.id.digitalPaymentName;
      TextView digitalPaymentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (digitalPaymentName == null) {
        break missingId;
      }

      id = R.id.digitalPaymentWarningLayout;
      LinearLayout digitalPaymentWarningLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (digitalPaymentWarningLayout == null) {
        break missingId;
      }

      id = R.id.digitalPaymentWarningText;
      TextView digitalPaymentWarningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (digitalPaymentWarningText == null) {
        break missingId;
      }

      id = R.id.howToPayLayout;
      LinearLayout howToPayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (howToPayLayout == null) {
        break missingId;
      }

      id = R.id.iconBankTransfer;
      ImageView iconBankTransfer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBankTransfer == null) {
        break missingId;
      }

      id = R.id.iconCC;
      ImageView iconCC = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCC == null) {
        break missingId;
      }

      id = R.id.iconCash;
      ImageView iconCash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCash == null) {
        break missingId;
      }

      id = R.id.labelBankTransfer;
      TextView labelBankTransfer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelBankTransfer == null) {
        break missingId;
      }

      id = R.id.labelCC;
      TextView labelCC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCC == null) {
        break missingId;
      }

      id = R.id.labelCash;
      TextView labelCash = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCash == null) {
        break missingId;
      }

      id = R.id.paymentIcon;
      AppCompatImageView paymentIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentLabel;
      AppCompatTextView paymentLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.paymentSeparator;
      View paymentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (paymentSeparator == null) {
        break missingId;
      }

      id = R.id.qrisCodeImageView;
      AppCompatImageView qrisCodeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrisCodeImageView == null) {
        break missingId;
      }

      id = R.id.serviceIcon;
      AppCompatImageView serviceIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.serviceLabel;
      AppCompatTextView serviceLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      id = R.id.servicesSeparator;
      View servicesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (servicesSeparator == null) {
        break missingId;
      }

      id = R.id.servicesTextView;
      AppCompatTextView servicesTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (servicesTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.totalPaymentSeparator;
      View totalPaymentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentSeparator == null) {
        break missingId;
      }

      id = R.id.totalPaymentTextView;
      AppCompatTextView totalPaymentTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentTextView == null) {
        break missingId;
      }

      // rootView is cast only here, after every child was found, so a ViewGroup root of another
      // class fails with ClassCastException at this point. A root that is not a ViewGroup already
      // fails earlier, because the first lookup returns null.
      return new BookingCompletionBinding((NestedScrollView) rootView, accountNumberLayout,
          agreementLayout, agreementTextView, bankTransferLayout, cashLayout, ccLayout, checkbox,
          clientLabel, clientNameTextView, clientSeparator, customerIcon, digitalPaymentIcon,
          digitalPaymentLayout, digitalPaymentName, digitalPaymentWarningLayout,
          digitalPaymentWarningText, howToPayLayout, iconBankTransfer, iconCC, iconCash,
          labelBankTransfer, labelCC, labelCash, paymentIcon, paymentLabel, paymentSeparator,
          qrisCodeImageView, serviceIcon, serviceLabel, servicesSeparator, servicesTextView,
          submitButton, totalPaymentSeparator, totalPaymentTextView);
    }
    // Turns the failing id back into its full resource name for the message. For example, if
    // accountNumberLayout is found but agreementLayout is not, id still holds
    // R.id.agreementLayout, and the message ends with its name in package:id/agreementLayout form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing replaces a null return, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
