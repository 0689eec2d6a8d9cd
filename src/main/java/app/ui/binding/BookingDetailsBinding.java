/*
 * Wraps the layout resource activity_booking_details, whose root is a NestedScrollView, and
 * exposes 39 of its children as non-null fields: 37 TextViews and 2 plain Views. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and constructs the binding only once all are found. A failed lookup ends in a
 * NullPointerException naming the first absent id, so no partly filled instance ever exists. The
 * fields are final, and the class holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import lanbetix.com.beautycall.R;

/**
 * Construction goes only through bind, because the constructor is private. Field values never
 * change afterwards, so code holding a binding can read any field without null checks.
 */
public final class BookingDetailsBinding {
  /**
   * The same view object bind received, stored after the cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each view field is set once by the constructor from a successful lookup in bind. Field names
   * are camelCase even where the layout id is snake_case; for example, amountReceiveLabel comes
   * from R.id.amount_receive_label. When searching the layout, use the id written in bind, not the
   * field name.
   */
  @NonNull
  public final TextView adminFeeTextView;

  @NonNull
  public final TextView amountReceiveLabel;

  @NonNull
  public final TextView amountReceiveTextView;

  @NonNull
  public final TextView balanceUsedTextView;

  @NonNull
  public final TextView bookingCodeLabel;

  @NonNull
  public final TextView bookingCodeTextView;

  @NonNull
  public final TextView bookingTimeTextView;

  @NonNull
  public final TextView customerLabel;

  @NonNull
  public final TextView customerNameTextView;

  @NonNull
  public final TextView discountedPriceLabel;

  @NonNull
  public final TextView discountedPriceTextView;

  @NonNull
  public final TextView lanbetixCreditLabel;

  @NonNull
  public final TextView lanbetixRevenueLabel;

  @NonNull
  public final TextView lanbetixRevenueTextView;

  @NonNull
  public final TextView installmentPaymentLabel;

  @NonNull
  public final TextView installmentPaymentTextView;

  @NonNull
  public final TextView labelDetailBill;

  @NonNull
  public final TextView labelPaymentDetail;

  @NonNull
  public final TextView labelService;

  @NonNull
  public final TextView partnerCommissionLabel;

  @NonNull
  public final TextView partnerCommissionTextView;

  @NonNull
  public final TextView partnerPenaltyLabel;

  @NonNull
  public final TextView partnerPenaltyTextView;

  @NonNull
  public final TextView partnerTipAmountLabel;

  @NonNull
  public final TextView partnerTipAmountTextView;

  @NonNull
  public final TextView paymentMethodLabel;

  @NonNull
  public final TextView paymentMethodTextView;

  @NonNull
  public final TextView productSavingLabel;

  @NonNull
  public final TextView productSavingTextView;

  @NonNull
  public final TextView productTextView;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView savingLabel;

  @NonNull
  public final TextView savingTextView;

  /**
   * The two separators are typed as View, so bind neither casts them nor constrains their widget
   * class.
   */
  @NonNull
  public final View separatorLayoutPayment;

  @NonNull
  public final View separatorLayoutService;

  @NonNull
  public final TextView subTotalLabel;

  @NonNull
  public final TextView subTotalTextView;

  @NonNull
  public final TextView surchargeLabel;

  @NonNull
  public final TextView surchargeTextView;

  /**
   * The 39 view parameters after rootView are positional, and 37 of them are TextView, so the
   * compiler cannot catch two swapped arguments in the call from bind. The argument list there
   * must follow this parameter list exactly.
   */
  private BookingDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView adminFeeTextView, @NonNull TextView amountReceiveLabel,
      @NonNull TextView amountReceiveTextView, @NonNull TextView balanceUsedTextView,
      @NonNull TextView bookingCodeLabel, @NonNull TextView bookingCodeTextView,
      @NonNull TextView bookingTimeTextView, @NonNull TextView customerLabel,
      @NonNull TextView customerNameTextView, @NonNull TextView discountedPriceLabel,
      @NonNull TextView discountedPriceTextView, @NonNull TextView lanbetixCreditLabel,
      @NonNull TextView lanbetixRevenueLabel, @NonNull TextView lanbetixRevenueTextView,
      @NonNull TextView installmentPaymentLabel, @NonNull TextView installmentPaymentTextView,
      @NonNull TextView labelDetailBill, @NonNull TextView labelPaymentDetail,
      @NonNull TextView labelService, @NonNull TextView partnerCommissionLabel,
      @NonNull TextView partnerCommissionTextView, @NonNull TextView partnerPenaltyLabel,
      @NonNull TextView partnerPenaltyTextView, @NonNull TextView partnerTipAmountLabel,
      @NonNull TextView partnerTipAmountTextView, @NonNull TextView paymentMethodLabel,
      @NonNull TextView paymentMethodTextView, @NonNull TextView productSavingLabel,
      @NonNull TextView productSavingTextView, @NonNull TextView productTextView,
      @NonNull TextView quantityTextView, @NonNull TextView savingLabel,
      @NonNull TextView savingTextView, @NonNull View separatorLayoutPayment,
      @NonNull View separatorLayoutService, @NonNull TextView subTotalLabel,
      @NonNull TextView subTotalTextView, @NonNull TextView surchargeLabel,
      @NonNull TextView surchargeTextView) {
    this.rootView = rootView;
    this.adminFeeTextView = adminFeeTextView;
    this.amountReceiveLabel = amountReceiveLabel;
    this.amountReceiveTextView = amountReceiveTextView;
    this.balanceUsedTextView = balanceUsedTextView;
    this.bookingCodeLabel = bookingCodeLabel;
    this.bookingCodeTextView = bookingCodeTextView;
    this.bookingTimeTextView = bookingTimeTextView;
    this.customerLabel = customerLabel;
    this.customerNameTextView = customerNameTextView;
    this.discountedPriceLabel = discountedPriceLabel;
    this.discountedPriceTextView = discountedPriceTextView;
    this.lanbetixCreditLabel = lanbetixCreditLabel;
    this.lanbetixRevenueLabel = lanbetixRevenueLabel;
    this.lanbetixRevenueTextView = lanbetixRevenueTextView;
    this.installmentPaymentLabel = installmentPaymentLabel;
    this.installmentPaymentTextView = installmentPaymentTextView;
    this.labelDetailBill = labelDetailBill;
    this.labelPaymentDetail = labelPaymentDetail;
    this.labelService = labelService;
    this.partnerCommissionLabel = partnerCommissionLabel;
    this.partnerCommissionTextView = partnerCommissionTextView;
    this.partnerPenaltyLabel = partnerPenaltyLabel;
    this.partnerPenaltyTextView = partnerPenaltyTextView;
    this.partnerTipAmountLabel = partnerTipAmountLabel;
    this.partnerTipAmountTextView = partnerTipAmountTextView;
    this.paymentMethodLabel = paymentMethodLabel;
    this.paymentMethodTextView = paymentMethodTextView;
    this.productSavingLabel = productSavingLabel;
    this.productSavingTextView = productSavingTextView;
    this.productTextView = productTextView;
    this.quantityTextView = quantityTextView;
    this.savingLabel = savingLabel;
    this.savingTextView = savingTextView;
    this.separatorLayoutPayment = separatorLayoutPayment;
    this.separatorLayoutService = separatorLayoutService;
    this.subTotalLabel = subTotalLabel;
    this.subTotalTextView = subTotalTextView;
    this.surchargeLabel = surchargeLabel;
    this.surchargeTextView = surchargeTextView;
  }

  /**
   * Gives access to the scrolling root, the single view a caller needs to place on screen; every
   * field references a view inside it.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root then gets no layout
   * parameters from a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used by the inflater only to create layout parameters for the new root;
   * attaching is a separate step below.
   */
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new root. With true, the inflater would return parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_booking_details, parent, false);
    // attachToParent true with a null parent would fail on addView, so a parent must be passed
    // whenever attaching; the one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fetches every required child from rootView and returns a binding only when all 39 lookups
   * succeed. Lookups run from adminFeeTextView to surchargeTextView, and the first null stops the
   * scan, so later ids are not checked in that call.
   */
  @NonNull
  public static BookingDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the view being searched for when a break happens.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path below.
    missingId: {
      id = R.id.adminFeeTextView;
      // The cast accepts any TextView subclass at this id, and a view of another class fails with
      // ClassCastException; a missing view yields null, which the check below handles.
      TextView adminFeeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adminFeeTextView == null) {
        break missingId;
      }

      id = R.id.amount_receive_label;
      TextView amountReceiveLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountReceiveLabel == null) {
        break missingId;
      }

      id = R.id.amountReceiveTextView;
      TextView amountReceiveTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountReceiveTextView == null) {
        break missingId;
      }

      id = R.id.balanceUsedTextView;
      TextView balanceUsedTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceUsedTextView == null) {
        break missingId;
      }

      id = R.id.booking_code_label;
      TextView bookingCodeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingCodeLabel == null) {
        break missingId;
      }

      id = R.id.bookingCodeTextView;
      TextView bookingCodeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingCodeTextView == null) {
        break missingId;
      }

      id = R.id.bookingTimeTextView;
      TextView bookingTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingTimeTextView == null) {
        break missingId;
      }

      id = R.id.customer_label;
      TextView customerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customerLabel == null) {
        break missingId;
      }

      id = R.id.customerNameTextView;
      TextView customerNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customerNameTextView == null) {
        break missingId;
      }

      id = R.id.discounted_price_label;
      TextView discountedPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountedPriceLabel == null) {
        break missingId;
      }

      id = R.id.discountedPriceTextView;
      TextView discountedPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountedPriceTextView == null) {
        break missingId;
      }

      id = R.id.lanbetix_credit_label;
      TextView lanbetixCreditLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lanbetixCreditLabel == null) {
        break missingId;
      }

      id = R.id.lanbetix_revenue_label;
      TextView lanbetixRevenueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lanbetixRevenueLabel == null) {
        break missingId;
      }

      id = R.id.lanbetixRevenueTextView;
      TextView lanbetixRevenueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lanbetixRevenueTextView == null) {
        break missingId;
      }

      id = R.id.installment_payment_label;
      TextView installmentPaymentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (installmentPaymentLabel == null) {
        break missingId;
      }

      id = R.id.installmentPaymentTextView;
      TextView installmentPaymentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (installmentPaymentTextView == null) {
        break missingId;
      }

      id = R.id.label_detail_bill;
      TextView labelDetailBill = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDetailBill == null) {
        break missingId;
      }

      id = R.id.label_payment_detail;
      TextView labelPaymentDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentDetail == null) {
        break missingId;
      }

      id = R.id.label_service;
      TextView labelService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelService == null) {
        break missingId;
      }

      id = R.id.partner_commission_label;
      TextView partnerCommissionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerCommissionLabel == null) {
        break missingId;
      }

      id = R.id.partnerCommissionTextView;
      TextView partnerCommissionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerCommissionTextView == null) {
        break missingId;
      }

      id = R.id.partner_penalty_label;
      TextView partnerPenaltyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerPenaltyLabel == null) {
        break missingId;
      }

      id = R.id.partnerPenaltyTextView;
      TextView partnerPenaltyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerPenaltyTextView == null) {
        break missingId;
      }

      id = R.id.partner_tip_amount_label;
      TextView partnerTipAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerTipAmountLabel == null) {
        break missingId;
      }

      id = R.id.partnerTipAmountTextView;
      TextView partnerTipAmountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerTipAmountTextView == null) {
        break missingId;
      }

      id = R.id.payment_method_label;
      TextView paymentMethodLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.paymentMethodTextView;
      TextView paymentMethodTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      // productSavingLabel and savingLabel use camelCase ids, unlike the snake_case label ids
      // above, so a renamed id in the layout must match the exact spelling used here.
      id = R.id.productSavingLabel;
      TextView productSavingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productSavingLabel == null) {
        break missingId;
      }

      id = R.id.productSavingTextView;
      TextView productSavingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productSavingTextView == null) {
        break missingId;
      }

      id = R.id.productTextView;
      TextView productTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productTextView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.savingLabel;
      TextView savingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savingLabel == null) {
        break missingId;
      }

      id = R.id.savingTextView;
      TextView savingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savingTextView == null) {
        break missingId;
      }

      id = R.id.separator_layout_payment;
      View separatorLayoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (separatorLayoutPayment == null) {
        break missingId;
      }

      id = R.id.separator_layout_service;
      View separatorLayoutService = ViewBindings.findChildViewById(rootView, id);
      if (separatorLayoutService == null) {
        break missingId;
      }

      id = R.id.sub_total_label;
      TextView subTotalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTotalLabel == null) {
        break missingId;
      }

      id = R.id.subTotalTextView;
      TextView subTotalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTotalTextView == null) {
        break missingId;
      }

      id = R.id.surcharge_label;
      TextView surchargeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surchargeLabel == null) {
        break missingId;
      }

      id = R.id.surchargeTextView;
      TextView surchargeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surchargeTextView == null) {
        break missingId;
      }

      // Reached only when no lookup failed. The cast of rootView comes last, so a ViewGroup root
      // of another class throws ClassCastException only after all children were found, while a
      // root that is not a ViewGroup makes the very first lookup return null.
      return new BookingDetailsBinding((NestedScrollView) rootView, adminFeeTextView,
          amountReceiveLabel, amountReceiveTextView, balanceUsedTextView, bookingCodeLabel,
          bookingCodeTextView, bookingTimeTextView, customerLabel, customerNameTextView,
          discountedPriceLabel, discountedPriceTextView, lanbetixCreditLabel,
          lanbetixRevenueLabel, lanbetixRevenueTextView, installmentPaymentLabel,
          installmentPaymentTextView, labelDetailBill, labelPaymentDetail, labelService,
          partnerCommissionLabel, partnerCommissionTextView, partnerPenaltyLabel,
          partnerPenaltyTextView, partnerTipAmountLabel, partnerTipAmountTextView,
          paymentMethodLabel, paymentMethodTextView, productSavingLabel, productSavingTextView,
          productTextView, quantityTextView, savingLabel, savingTextView, separatorLayoutPayment,
          separatorLayoutService, subTotalLabel, subTotalTextView, surchargeLabel,
          surchargeTextView);
    }
    // If the scan reaches R.id.partner_penalty_label and that view is absent, id still holds that
    // value here. getResourceName turns it into a name of the form
    // package:id/partner_penalty_label, and the message becomes Missing required view with ID:
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException instead of returning null keeps the @NonNull contract of bind,
    // so callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
