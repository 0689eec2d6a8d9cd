/*
 * Holds the views of a withdrawal form. These are the account name and number texts, a detail
 * text, the rupiahText label, an amount EditText and the withdrawal button. Either inflate
 * overload builds R.layout.fragment_saving_withdrawal and delegates to bind. bind checks the six
 * children one by one and returns a binding whose fields are all non-null, or throws naming the
 * first absent id. The root itself is exposed only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.com.beautycall.R;

public final class FragmentSavingWithdrawalBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankAccountNameTextView;

  @NonNull
  public final TextView bankAccountNumberTextView;

  @NonNull
  public final TextView detailWithdrawal;

  /**
   * The field name and the layout id differ: this view is found under R.id.rupiahText.
   */
  @NonNull
  public final TextView rupiahTextView;

  /**
   * This class only holds the EditText. It reads no text from it, so parsing or checking the
   * entered amount happens wherever callers read it.
   */
  @NonNull
  public final EditText valueEditText;

  @NonNull
  public final AppCompatButton withdrawalButton;

  private FragmentSavingWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankAccountNameTextView, @NonNull TextView bankAccountNumberTextView,
      @NonNull TextView detailWithdrawal, @NonNull TextView rupiahTextView,
      @NonNull EditText valueEditText, @NonNull AppCompatButton withdrawalButton) {
    this.rootView = rootView;
    this.bankAccountNameTextView = bankAccountNameTextView;
    this.bankAccountNumberTextView = bankAccountNumberTextView;
    this.detailWithdrawal = detailWithdrawal;
    this.rupiahTextView = rupiahTextView;
    this.valueEditText = valueEditText;
    this.withdrawalButton = withdrawalButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavingWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attachment is done explicitly below when requested;
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_saving_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingWithdrawalBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.bankAccountNameTextView;
      TextView bankAccountNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNameTextView == null) {
        break missingId;
      }

      id = R.id.bankAccountNumberTextView;
      TextView bankAccountNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNumberTextView == null) {
        break missingId;
      }

      id = R.id.detailWithdrawal;
      TextView detailWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (detailWithdrawal == null) {
        break missingId;
      }

      // The lookup uses rupiahText, so if this view is missing the exception names rupiahText, not
      // rupiahTextView.
      id = R.id.rupiahText;
      TextView rupiahTextView = ViewBindings.findChildViewById(rootView, id);
      if (rupiahTextView == null) {
        break missingId;
      }

      id = R.id.valueEditText;
      EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.withdrawalButton;
      AppCompatButton withdrawalButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed, so a wrong root type
      // surfaces here as ClassCastException.
      return new FragmentSavingWithdrawalBinding((ConstraintLayout) rootView,
          bankAccountNameTextView, bankAccountNumberTextView, detailWithdrawal, rupiahTextView,
          valueEditText, withdrawalButton);
    }
    // The message carries the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
