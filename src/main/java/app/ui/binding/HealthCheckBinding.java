/*
 * Binds the health-check layout, whose root is a NestedScrollView holding an AppCompatEditText
 * with labels, two yes/no RadioGroups with their buttons and labels, image upload and delete
 * buttons, and a submit button. inflate builds the tree and passes its root to bind. bind fills
 * seventeen fields (sixteen children found by id, plus the root itself) and returns a binding only
 * when every child is found. Otherwise it throws a NullPointerException naming the first id, in
 * lookup order, that is missing.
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
import androidx.core.widget.NestedScrollView;

import lanbetix.com.beautycall.R;

import androidx.viewbinding.ViewBindings;

public final class HealthCheckBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText celciusEditText;

  @NonNull
  public final TextView celciusTextView;

  @NonNull
  public final AppCompatImageView deleteImageButton;

  @NonNull
  public final RadioGroup dryCoughRadio;

  @NonNull
  public final RadioButton dryCoughRadioNo;

  @NonNull
  public final RadioButton dryCoughRadioYes;

  @NonNull
  public final TextView dryCoughTextView;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioGroup shortnessOfBreathRadio;

  @NonNull
  public final RadioButton shortnessOfBreathRadioNo;

  @NonNull
  public final RadioButton shortnessOfBreathRadioYes;

  @NonNull
  public final TextView shortnessOfBreathTextView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView symbolTextView;

  @NonNull
  public final TextView thermometerPhotoTextView;

  @NonNull
  public final AppCompatImageView uploadImageButton;

  @NonNull
  public final TextView uploadImageTextView;

  /**
   * Argument order matches the field order, with scrollView between dryCoughTextView and
   * shortnessOfBreathRadio. Most parameters share a type (TextView, RadioButton), so two swapped
   * arguments in the call from bind would still compile.
   */
  private HealthCheckBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText celciusEditText, @NonNull TextView celciusTextView,
      @NonNull AppCompatImageView deleteImageButton, @NonNull RadioGroup dryCoughRadio,
      @NonNull RadioButton dryCoughRadioNo, @NonNull RadioButton dryCoughRadioYes,
      @NonNull TextView dryCoughTextView, @NonNull NestedScrollView scrollView,
      @NonNull RadioGroup shortnessOfBreathRadio, @NonNull RadioButton shortnessOfBreathRadioNo,
      @NonNull RadioButton shortnessOfBreathRadioYes, @NonNull TextView shortnessOfBreathTextView,
      @NonNull AppCompatButton submitButton, @NonNull TextView symbolTextView,
      @NonNull TextView thermometerPhotoTextView, @NonNull AppCompatImageView uploadImageButton,
      @NonNull TextView uploadImageTextView) {
    this.rootView = rootView;
    this.celciusEditText = celciusEditText;
    this.celciusTextView = celciusTextView;
    this.deleteImageButton = deleteImageButton;
    this.dryCoughRadio = dryCoughRadio;
    this.dryCoughRadioNo = dryCoughRadioNo;
    this.dryCoughRadioYes = dryCoughRadioYes;
    this.dryCoughTextView = dryCoughTextView;
    this.scrollView = scrollView;
    this.shortnessOfBreathRadio = shortnessOfBreathRadio;
    this.shortnessOfBreathRadioNo = shortnessOfBreathRadioNo;
    this.shortnessOfBreathRadioYes = shortnessOfBreathRadioYes;
    this.shortnessOfBreathTextView = shortnessOfBreathTextView;
    this.submitButton = submitButton;
    this.symbolTextView = symbolTextView;
    this.thermometerPhotoTextView = thermometerPhotoTextView;
    this.uploadImageButton = uploadImageButton;
    this.uploadImageTextView = uploadImageTextView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the NestedScrollView root itself, for bind. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_health_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block with id left on the missing view's id, and the
    // constructor call is skipped. Because lookups run in a fixed order, an absent dryCoughRadioNo
    // is reported even if later views are absent too.
    missingId: {
      id = R.id.celciusEditText;
      AppCompatEditText celciusEditText = ViewBindings.findChildViewById(rootView, id);
      if (celciusEditText == null) {
        break missingId;
      }

      id = R.id.celciusTextView;
      TextView celciusTextView = ViewBindings.findChildViewById(rootView, id);
      if (celciusTextView == null) {
        break missingId;
      }

      id = R.id.deleteImageButton;
      AppCompatImageView deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.dryCoughRadio;
      RadioGroup dryCoughRadio = ViewBindings.findChildViewById(rootView, id);
      if (dryCoughRadio == null) {
        break missingId;
      }

      id = R.id.dryCoughRadioNo;
      RadioButton dryCoughRadioNo = ViewBindings.findChildViewById(rootView, id);
      if (dryCoughRadioNo == null) {
        break missingId;
      }

      id = R.id.dryCoughRadioYes;
      RadioButton dryCoughRadioYes = ViewBindings.findChildViewById(rootView, id);
      if (dryCoughRadioYes == null) {
        break missingId;
      }

      id = R.id.dryCoughTextView;
      TextView dryCoughTextView = ViewBindings.findChildViewById(rootView, id);
      if (dryCoughTextView == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because ViewBindings.findChildViewById searches
      // below the root, not the root itself. Since the cast sits mid-sequence, a root that is not
      // a NestedScrollView throws ClassCastException here, before the remaining lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.shortnessOfBreathRadio;
      RadioGroup shortnessOfBreathRadio = ViewBindings.findChildViewById(rootView, id);
      if (shortnessOfBreathRadio == null) {
        break missingId;
      }

      id = R.id.shortnessOfBreathRadioNo;
      RadioButton shortnessOfBreathRadioNo = ViewBindings.findChildViewById(rootView, id);
      if (shortnessOfBreathRadioNo == null) {
        break missingId;
      }

      id = R.id.shortnessOfBreathRadioYes;
      RadioButton shortnessOfBreathRadioYes = ViewBindings.findChildViewById(rootView, id);
      if (shortnessOfBreathRadioYes == null) {
        break missingId;
      }

      // The id constant is written shortnessOfBreathTextVIew, unlike the field name. It must match
      // the layout's id exactly, or this line will not compile.
      id = R.id.shortnessOfBreathTextVIew;
      TextView shortnessOfBreathTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortnessOfBreathTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.symbolTextView;
      TextView symbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolTextView == null) {
        break missingId;
      }

      id = R.id.thermometerPhotoTextView;
      TextView thermometerPhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (thermometerPhotoTextView == null) {
        break missingId;
      }

      id = R.id.uploadImageButton;
      AppCompatImageView uploadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageButton == null) {
        break missingId;
      }

      id = R.id.uploadImageTextView;
      TextView uploadImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageTextView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and scrollView hold the same
      // NestedScrollView.
      return new HealthCheckBinding((NestedScrollView) rootView, celciusEditText, celciusTextView,
          deleteImageButton, dryCoughRadio, dryCoughRadioNo, dryCoughRadioYes, dryCoughTextView,
          scrollView, shortnessOfBreathRadio, shortnessOfBreathRadioNo, shortnessOfBreathRadioYes,
          shortnessOfBreathTextView, submitButton, symbolTextView, thermometerPhotoTextView,
          uploadImageButton, uploadImageTextView);
    }
    // Resolves the failing id to a full name like "<package>:id/submitButton" for the message. An
    // id unknown to these resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
