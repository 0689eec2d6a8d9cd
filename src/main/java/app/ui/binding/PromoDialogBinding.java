/*
 * Binds promo_dialog's six views under a ConstraintLayout root: a close icon, an error-message
 * TextView, the promo-code EditText, two separator Views and a validate button. The three inflate
 * entry points all funnel into the three-argument overload. That overload inflates, optionally
 * attaches, and passes the root to bind. bind looks each view up by id and builds the holder, or
 * throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;

import androidx.viewbinding.ViewBindings;

public final class PromoDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final EditText promoCodeEditText;

  /**
   * Both separators are typed as plain View, so their lookups in bind have no cast that could
   * fail.
   */
  @NonNull
  public final View separatorPromoCode;

  @NonNull
  public final View separatorTitle;

  @NonNull
  public final AppCompatButton validateButton;

  private PromoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView errorMessage, @NonNull EditText promoCodeEditText,
      @NonNull View separatorPromoCode, @NonNull View separatorTitle,
      @NonNull AppCompatButton validateButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.errorMessage = errorMessage;
    this.promoCodeEditText = promoCodeEditText;
    this.separatorPromoCode = separatorPromoCode;
    this.separatorTitle = separatorTitle;
    this.validateButton = validateButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  /** The add-booking preview's name for {@link #inflate(LayoutInflater)}. */
  public static PromoDialogBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // Delegates to the single-argument inflate, which in turn uses a null parent and no attaching,
    // so the result is identical.
    return inflate(inflater);
  }

  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and without parent-derived layout params,
    // and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, is done by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.promo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the written order, and the first null breaks out with id naming that view.
    // Later views are then never checked.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.promoCodeEditText;
      EditText promoCodeEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      // This id and separator_title use underscores while the fields are camel case. The constant
      // must match the spelling in the layout.
      id = R.id.separator_promo_code;
      View separatorPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (separatorPromoCode == null) {
        break missingId;
      }

      id = R.id.separator_title;
      View separatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.validateButton;
      AppCompatButton validateButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PromoDialogBinding((ConstraintLayout) rootView, closeIcon, errorMessage,
          promoCodeEditText, separatorPromoCode, separatorTitle, validateButton);
    }
    // The missing view's resource name is appended so the exception identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
