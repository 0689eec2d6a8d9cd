/*
 * Ties the views of the activity_antigen_result layout to typed fields, so callers reach each
 * input, radio button and image control without doing their own lookups. Either inflate overload
 * creates the layout and hands its root to bind. bind finds the thirteen child views by id, casts
 * each to its declared type and builds the holder through the private constructor. The holder
 * keeps nothing but these final references, so one instance mirrors exactly one inflated tree. A
 * missing id stops the lookup and surfaces as a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;

import androidx.viewbinding.ViewBindings;

public final class AntigenResultBinding {
  /**
   * Root of the bound tree: the same object bind received, cast to ConstraintLayout, and reachable
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText addressEditText;

  @NonNull
  public final AppCompatEditText dateOfBirthEditText;

  @NonNull
  public final AppCompatImageView deleteImageButton;

  @NonNull
  public final AppCompatEditText identificationNumberEditText;

  @NonNull
  public final TextView imagePhotoTextView;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatEditText placeOfBirthEditText;

  /**
   * The group and the two result buttons below are held as separate references, and nothing in
   * this class links them. Callers can read the checked state from the group or test either button
   * directly.
   */
  @NonNull
  public final RadioGroup resultRadioGroup;

  @NonNull
  public final RadioButton resultRadioNegative;

  @NonNull
  public final RadioButton resultRadioPositive;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageView uploadImageButton;

  @NonNull
  public final TextView uploadImageTextView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when the fields are assigned.
   */
  private AntigenResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText addressEditText, @NonNull AppCompatEditText dateOfBirthEditText,
      @NonNull AppCompatImageView deleteImageButton,
      @NonNull AppCompatEditText identificationNumberEditText,
      @NonNull TextView imagePhotoTextView, @NonNull AppCompatEditText nameEditText,
      @NonNull AppCompatEditText placeOfBirthEditText, @NonNull RadioGroup resultRadioGroup,
      @NonNull RadioButton resultRadioNegative, @NonNull RadioButton resultRadioPositive,
      @NonNull AppCompatButton submitButton, @NonNull AppCompatImageView uploadImageButton,
      @NonNull TextView uploadImageTextView) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.dateOfBirthEditText = dateOfBirthEditText;
    this.deleteImageButton = deleteImageButton;
    this.identificationNumberEditText = identificationNumberEditText;
    this.imagePhotoTextView = imagePhotoTextView;
    this.nameEditText = nameEditText;
    this.placeOfBirthEditText = placeOfBirthEditText;
    this.resultRadioGroup = resultRadioGroup;
    this.resultRadioNegative = resultRadioNegative;
    this.resultRadioPositive = resultRadioPositive;
    this.submitButton = submitButton;
    this.uploadImageButton = uploadImageButton;
    this.uploadImageTextView = uploadImageTextView;
  }

  /**
   * Returns the object that was passed to bind, which is the view to install as content or add to
   * a container.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root has no parent to build layout params from and
   * comes back detached; the caller must attach it.
   */
  @NonNull
  public static AntigenResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AntigenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind always receives
    // the layout's own root. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_antigen_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AntigenResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found, for
    // use in the error message below.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. The return inside is
    // reached only when all thirteen views are found. Checks run in the order written, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.addressEditText;
      // Each cast assumes the layout declares this id with a compatible class. Any other class
      // raises ClassCastException here instead of the missing-view error.
      AppCompatEditText addressEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.dateOfBirthEditText;
      AppCompatEditText dateOfBirthEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthEditText == null) {
        break missingId;
      }

      id = R.id.deleteImageButton;
      AppCompatImageView deleteImageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.identificationNumberEditText;
      AppCompatEditText identificationNumberEditText =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberEditText == null) {
        break missingId;
      }

      id = R.id.imagePhotoTextView;
      TextView imagePhotoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imagePhotoTextView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.placeOfBirthEditText;
      AppCompatEditText placeOfBirthEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (placeOfBirthEditText == null) {
        break missingId;
      }

      id = R.id.resultRadioGroup;
      RadioGroup resultRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (resultRadioGroup == null) {
        break missingId;
      }

      id = R.id.resultRadioNegative;
      RadioButton resultRadioNegative = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (resultRadioNegative == null) {
        break missingId;
      }

      id = R.id.resultRadioPositive;
      RadioButton resultRadioPositive = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (resultRadioPositive == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.uploadImageButton;
      AppCompatImageView uploadImageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadImageButton == null) {
        break missingId;
      }

      id = R.id.uploadImageTextView;
      TextView uploadImageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadImageTextView == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be a ConstraintLayout; any other root
      // fails with ClassCastException even when every child was found.
      return new AntigenResultBinding((ConstraintLayout) rootView, addressEditText,
          dateOfBirthEditText, deleteImageButton, identificationNumberEditText, imagePhotoTextView,
          nameEditText, placeOfBirthEditText, resultRadioGroup, resultRadioNegative,
          resultRadioPositive, submitButton, uploadImageButton, uploadImageTextView);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example ending in id/addressEditText, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
