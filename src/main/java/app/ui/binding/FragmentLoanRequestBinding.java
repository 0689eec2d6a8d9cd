/*
 * Gives typed access to the fragment_loan_request form: amount and notes inputs with their labels,
 * a radio group with two loan-type buttons, information and terms layouts, and the confirm button,
 * all under a NestedScrollView root. inflate builds the tree and hands it to bind, which looks up
 * fifteen child IDs one after another and stops at the first one absent, throwing
 * NullPointerException with its resource name. scrollView and getRoot both return the root view,
 * which bind casts rather than searches for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoanRequestBinding {
  /**
   * Same object as scrollView; bind passes the cast root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText amountEditText;

  @NonNull
  public final TextView amountIdr;

  @NonNull
  public final TextView amountLabel;

  /**
   * Bound as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View amountSeparator;

  @NonNull
  public final AppCompatButton confirmLoanRequestButton;

  @NonNull
  public final LinearLayout educationLoanInfoLayout;

  @NonNull
  public final TextView educationLoanInfoTextView;

  /**
   * Each radio button is bound on its own and searched from the root, so finding it does not
   * depend on where it sits relative to loanTypeRadio.
   */
  @NonNull
  public final RadioButton loanTypeEducation;

  @NonNull
  public final RadioButton loanTypeGeneral;

  @NonNull
  public final RadioGroup loanTypeRadio;

  @NonNull
  public final TextView maxLoanTextView;

  @NonNull
  public final AppCompatEditText notesEditText;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tncLayout;

  @NonNull
  public final TextView typeLoanLabel;

  private FragmentLoanRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText amountEditText, @NonNull TextView amountIdr,
      @NonNull TextView amountLabel, @NonNull View amountSeparator,
      @NonNull AppCompatButton confirmLoanRequestButton,
      @NonNull LinearLayout educationLoanInfoLayout, @NonNull TextView educationLoanInfoTextView,
      @NonNull RadioButton loanTypeEducation, @NonNull RadioButton loanTypeGeneral,
      @NonNull RadioGroup loanTypeRadio, @NonNull TextView maxLoanTextView,
      @NonNull AppCompatEditText notesEditText, @NonNull TextView notesLabel,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout tncLayout,
      @NonNull TextView typeLoanLabel) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.amountIdr = amountIdr;
    this.amountLabel = amountLabel;
    this.amountSeparator = amountSeparator;
    this.confirmLoanRequestButton = confirmLoanRequestButton;
    this.educationLoanInfoLayout = educationLoanInfoLayout;
    this.educationLoanInfoTextView = educationLoanInfoTextView;
    this.loanTypeEducation = loanTypeEducation;
    this.loanTypeGeneral = loanTypeGeneral;
    this.loanTypeRadio = loanTypeRadio;
    this.maxLoanTextView = maxLoanTextView;
    this.notesEditText = notesEditText;
    this.notesLabel = notesLabel;
    this.scrollView = scrollView;
    this.tncLayout = tncLayout;
    this.typeLoanLabel = typeLoanLabel;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_loan_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanRequestBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup below, so a break out of this block leaves it on the view
    // that was missing; e.g. if every view up to notesLabel exists but tncLayout does not, the
    // message names tncLayout.
    missingId: {
      id = R.id.amountEditText;
      // findChildViewById takes its return type from the variable, so a view of the wrong class
      // under this ID fails with ClassCastException, not the missing-view error.
      AppCompatEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountIdr;
      TextView amountIdr = ViewBindings.findChildViewById(rootView, id);
      if (amountIdr == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountSeparator;
      View amountSeparator = ViewBindings.findChildViewById(rootView, id);
      if (amountSeparator == null) {
        break missingId;
      }

      id = R.id.confirmLoanRequestButton;
      AppCompatButton confirmLoanRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmLoanRequestButton == null) {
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

      id = R.id.loanTypeEducation;
      RadioButton loanTypeEducation = ViewBindings.findChildViewById(rootView, id);
      if (loanTypeEducation == null) {
        break missingId;
      }

      id = R.id.loanTypeGeneral;
      RadioButton loanTypeGeneral = ViewBindings.findChildViewById(rootView, id);
      if (loanTypeGeneral == null) {
        break missingId;
      }

      id = R.id.loanTypeRadio;
      RadioGroup loanTypeRadio = ViewBindings.findChildViewById(rootView, id);
      if (loanTypeRadio == null) {
        break missingId;
      }

      id = R.id.maxLoanTextView;
      TextView maxLoanTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxLoanTextView == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      AppCompatEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notesLabel;
      TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      // The root has no lookup of its own because findChildViewById searches only descendants; a
      // root that is not a NestedScrollView throws ClassCastException here, after the first
      // thirteen lookups have passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tncLayout;
      LinearLayout tncLayout = ViewBindings.findChildViewById(rootView, id);
      if (tncLayout == null) {
        break missingId;
      }

      id = R.id.typeLoanLabel;
      TextView typeLoanLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLoanLabel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; arguments are positional and several
      // neighbours share a type, so swapping two of them would still compile and bind the wrong
      // views.
      return new FragmentLoanRequestBinding((NestedScrollView) rootView, amountEditText, amountIdr,
          amountLabel, amountSeparator, confirmLoanRequestButton, educationLoanInfoLayout,
          educationLoanInfoTextView, loanTypeEducation, loanTypeGeneral, loanTypeRadio,
          maxLoanTextView, notesEditText, notesLabel, scrollView, tncLayout, typeLoanLabel);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
