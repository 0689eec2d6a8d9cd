/*
 * Binds the loan request confirmation layout, whose root is a NestedScrollView. inflate creates
 * the tree from its resource and hands the root to bind. bind fetches 20 required child views by
 * ID, in field order, and returns a binding that exposes each one as a public final field. If any
 * lookup fails, bind throws instead of returning a partly filled binding, so a caller either gets
 * every view or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class LoanRequestConfirmationBinding {
  /**
   * Root of the layout. getRoot returns it, and bind sets it by casting the view it receives.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView adminFeeLabel;

  @NonNull
  public final View adminFeeSeparator;

  @NonNull
  public final TextView adminFeeTextView;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final AppCompatTextView agreementTextView;

  @NonNull
  public final TextView amountRequestLabel;

  @NonNull
  public final TextView amountRequestTextView;

  @NonNull
  public final AppCompatButton changeAddressRequestButton;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView detailLoan;

  @NonNull
  public final LinearLayout educationLoanInfoLayout;

  @NonNull
  public final TextView educationLoanInfoTextView;

  @NonNull
  public final AppCompatButton loanRequestButton;

  @NonNull
  public final TextView loanTypeLabel;

  @NonNull
  public final TextView loanTypeTextView;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final TextView totalAmountPaidLabel;

  @NonNull
  public final View totalAmountPaidSeparator;

  @NonNull
  public final TextView totalAmountPaidTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Many
   * parameters share the type TextView, so swapping two in this list or in the call at the end of
   * bind would still compile but wire the wrong view.
   */
  private LoanRequestConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView adminFeeLabel, @NonNull View adminFeeSeparator,
      @NonNull TextView adminFeeTextView, @NonNull ConstraintLayout agreementLayout,
      @NonNull AppCompatTextView agreementTextView, @NonNull TextView amountRequestLabel,
      @NonNull TextView amountRequestTextView, @NonNull AppCompatButton changeAddressRequestButton,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView detailLoan,
      @NonNull LinearLayout educationLoanInfoLayout, @NonNull TextView educationLoanInfoTextView,
      @NonNull AppCompatButton loanRequestButton, @NonNull TextView loanTypeLabel,
      @NonNull TextView loanTypeTextView, @NonNull TextView notesLabel,
      @NonNull TextView notesTextView, @NonNull TextView totalAmountPaidLabel,
      @NonNull View totalAmountPaidSeparator, @NonNull TextView totalAmountPaidTextView) {
    this.rootView = rootView;
    this.adminFeeLabel = adminFeeLabel;
    this.adminFeeSeparator = adminFeeSeparator;
    this.adminFeeTextView = adminFeeTextView;
    this.agreementLayout = agreementLayout;
    this.agreementTextView = agreementTextView;
    this.amountRequestLabel = amountRequestLabel;
    this.amountRequestTextView = amountRequestTextView;
    this.changeAddressRequestButton = changeAddressRequestButton;
    this.checkbox = checkbox;
    this.detailLoan = detailLoan;
    this.educationLoanInfoLayout = educationLoanInfoLayout;
    this.educationLoanInfoTextView = educationLoanInfoTextView;
    this.loanRequestButton = loanRequestButton;
    this.loanTypeLabel = loanTypeLabel;
    this.loanTypeTextView = loanTypeTextView;
    this.notesLabel = notesLabel;
    this.notesTextView = notesTextView;
    this.totalAmountPaidLabel = totalAmountPaidLabel;
    this.totalAmountPaidSeparator = totalAmountPaidSeparator;
    this.totalAmountPaidTextView = totalAmountPaidTextView;
  }

  /**
   * Returns the same NestedScrollView that bind was given, so repeated calls yield one instance.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here; pass a null parent and false to inflate a detached
   * tree.
   */
  @NonNull
  public static LoanRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching is left to
    // addView. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loan_request_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Every view is found through ViewBindings.findChildViewById, which searches beneath rootView
   * but not rootView itself. Assigning each generic result to a typed local checks its class. A
   * view whose ID matches but whose class differs therefore gives ClassCastException rather than
   * the missing-ID error.
   */
  @NonNull
  public static LoanRequestConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
    // view. The first failure ends the search, and the views after it are never checked.
    missingId: {
      id = R.id.adminFeeLabel;
      TextView adminFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (adminFeeLabel == null) {
        break missingId;
      }

      id = R.id.adminFeeSeparator;
      View adminFeeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (adminFeeSeparator == null) {
        break missingId;
      }

      id = R.id.adminFeeTextView;
      TextView adminFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (adminFeeTextView == null) {
        break missingId;
      }

      // Container views such as this one are looked up like any other, and the later lookups still
      // start from rootView, not from them.
      id = R.id.agreementLayout;
      ConstraintLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.agreementTextView;
      AppCompatTextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.amountRequestLabel;
      TextView amountRequestLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountRequestLabel == null) {
        break missingId;
      }

      id = R.id.amountRequestTextView;
      TextView amountRequestTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountRequestTextView == null) {
        break missingId;
      }

      id = R.id.changeAddressRequestButton;
      AppCompatButton changeAddressRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressRequestButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.detailLoan;
      TextView detailLoan = ViewBindings.findChildViewById(rootView, id);
      if (detailLoan == null) {
        break missingId;
      }

      id = R.id.educationLoanInfoLayout;
      LinearLayout educationLoanInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (educationLoanInfoLayout == null) {
        break missingId;
      }

      id = R.id.educationLoanInfoTextView;
      TextView educationLoanInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (educationLoanInfoTextView == null) {
        break missingId;
      }

      id = R.id.loanRequestButton;
      AppCompatButton loanRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (loanRequestButton == null) {
        break missingId;
      }

      id = R.id.loanTypeLabel;
      TextView loanTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanTypeLabel == null) {
        break missingId;
      }

      id = R.id.loanTypeTextView;
      TextView loanTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (loanTypeTextView == null) {
        break missingId;
      }

      id = R.id.notesLabel;
      TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      id = R.id.notesTextView;
      TextView notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      id = R.id.totalAmountPaidLabel;
      TextView totalAmountPaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountPaidLabel == null) {
        break missingId;
      }

      id = R.id.totalAmountPaidSeparator;
      View totalAmountPaidSeparator = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountPaidSeparator == null) {
        break missingId;
      }

      id = R.id.totalAmountPaidTextView;
      TextView totalAmountPaidTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountPaidTextView == null) {
        break missingId;
      }

      // Reached only when all 20 lookups have succeeded. The cast requires the root to be a
      // NestedScrollView, otherwise it throws ClassCastException.
      return new LoanRequestConfirmationBinding((NestedScrollView) rootView, adminFeeLabel,
          adminFeeSeparator, adminFeeTextView, agreementLayout, agreementTextView,
          amountRequestLabel, amountRequestTextView, changeAddressRequestButton, checkbox,
          detailLoan, educationLoanInfoLayout, educationLoanInfoTextView, loanRequestButton,
          loanTypeLabel, loanTypeTextView, notesLabel, notesTextView, totalAmountPaidLabel,
          totalAmountPaidSeparator, totalAmountPaidTextView);
    }
    // getResourceName turns the saved int ID into its full name, of the form package:type/entry,
    // so the message names the layout ID rather than a bare number. If the ID is not in the
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
