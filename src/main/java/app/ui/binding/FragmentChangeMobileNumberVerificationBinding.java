/*
 * Exposes the views of the fragment_change_mobile_number_verification layout: two text views, two
 * LinearLayout sections, a LinePinField and four buttons. The single inflate takes an explicit
 * parent and attach flag and passes the root to bind. bind fetches nine children in a fixed order
 * and aborts on the first absent one, so a returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.poovam.pinedittextfield.LinePinField;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentChangeMobileNumberVerificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView codeSentInfo;

  @NonNull
  public final LinearLayout enterCodeLayout;

  @NonNull
  public final AppCompatTextView mobileNumber;

  /**
   * Typed as plain Button while smsButton, verifyButton and waButton are AppCompatButton. Any
   * Button subclass under this ID satisfies the assignment.
   */
  @NonNull
  public final Button resendButton;

  /**
   * Refers to the same ConstraintLayout as rootView; both come from casting the bound root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton smsButton;

  @NonNull
  public final LinePinField verificationCodeField;

  @NonNull
  public final LinearLayout verificationLayout;

  @NonNull
  public final AppCompatButton verifyButton;

  @NonNull
  public final AppCompatButton waButton;

  private FragmentChangeMobileNumberVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView codeSentInfo, @NonNull LinearLayout enterCodeLayout,
      @NonNull AppCompatTextView mobileNumber, @NonNull Button resendButton,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton smsButton,
      @NonNull LinePinField verificationCodeField, @NonNull LinearLayout verificationLayout,
      @NonNull AppCompatButton verifyButton, @NonNull AppCompatButton waButton) {
    this.rootView = rootView;
    this.codeSentInfo = codeSentInfo;
    this.enterCodeLayout = enterCodeLayout;
    this.mobileNumber = mobileNumber;
    this.resendButton = resendButton;
    this.rootLayout = rootLayout;
    this.smsButton = smsButton;
    this.verificationCodeField = verificationCodeField;
    this.verificationLayout = verificationLayout;
    this.verifyButton = verifyButton;
    this.waButton = waButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null, but it must be non-null when attachToParent is true, because addView is
   * then called on it.
   */
  @NonNull
  public static FragmentChangeMobileNumberVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_mobile_number_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeMobileNumberVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID differs from the field name. The lookup uses the ID, so the layout must keep
      // codeSentInfoTextView.
      id = R.id.codeSentInfoTextView;
      AppCompatTextView codeSentInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeSentInfo == null) {
        break missingId;
      }

      id = R.id.enterCodeLayout;
      LinearLayout enterCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeLayout == null) {
        break missingId;
      }

      // The ID is spelled mobileNumberTextVIew with a capital VI. The layout must use exactly that
      // spelling or bind throws here.
      id = R.id.mobileNumberTextVIew;
      AppCompatTextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.resendButton;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout fails with
      // ClassCastException only after the first four children are found, and an earlier missing
      // child is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.smsButton;
      AppCompatButton smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      id = R.id.verificationCodeField;
      // The found view must be a LinePinField or subclass, or the assignment throws
      // ClassCastException rather than the missing-ID error.
      LinePinField verificationCodeField = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeField == null) {
        break missingId;
      }

      id = R.id.verificationLayout;
      LinearLayout verificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationLayout == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      AppCompatButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.waButton;
      AppCompatButton waButton = ViewBindings.findChildViewById(rootView, id);
      if (waButton == null) {
        break missingId;
      }

      return new FragmentChangeMobileNumberVerificationBinding((ConstraintLayout) rootView,
          codeSentInfo, enterCodeLayout, mobileNumber, resendButton, rootLayout, smsButton,
          verificationCodeField, verificationLayout, verifyButton, waButton);
    }
    // For example, if smsButton and waButton are both absent, id holds smsButton's ID when the
    // block is left, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
