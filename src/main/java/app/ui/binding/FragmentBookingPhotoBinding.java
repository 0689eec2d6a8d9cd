/*
 * Binds a photo-upload screen with two parallel sections, one for self photos and one for
 * starter-kit photos. Each section has an add button, a list container, a section layout and
 * labels, and there is one shared submit button. inflate builds R.layout.fragment_booking_photo
 * and passes the root to bind. bind looks up eleven children by id in declaration order and
 * constructs the binding only when every one exists. Here rootLayout is a LinearLayout found below
 * the root, distinct from the ConstraintLayout that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.com.beautycall.R;

public final class FragmentBookingPhotoBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addSelfPhotoButton;

  @NonNull
  public final ImageButton addStarterKitPhotoButton;

  /**
   * The list container and the section layout of each section are separate LinearLayouts with
   * their own ids, and bind requires all four to be present.
   */
  @NonNull
  public final LinearLayout listOfSelfPhotoLayout;

  @NonNull
  public final LinearLayout listOfStarterKitPhotoLayout;

  /**
   * This is a child LinearLayout whose id is rootLayout, not the root itself; getRoot returns the
   * outer ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only the self-photo section exposes a main label field. The starter-kit section exposes just
   * its sub label.
   */
  @NonNull
  public final TextView selfPhotoLabelTextView;

  @NonNull
  public final TextView selfPhotoSubLabelTextView;

  @NonNull
  public final LinearLayout selfPhotosLayout;

  @NonNull
  public final TextView starterKitPhotoSubLabelTextView;

  @NonNull
  public final LinearLayout starterKitPhotosLayout;

  @NonNull
  public final AppCompatButton submitButton;

  private FragmentBookingPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addSelfPhotoButton, @NonNull ImageButton addStarterKitPhotoButton,
      @NonNull LinearLayout listOfSelfPhotoLayout,
      @NonNull LinearLayout listOfStarterKitPhotoLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView selfPhotoLabelTextView, @NonNull TextView selfPhotoSubLabelTextView,
      @NonNull LinearLayout selfPhotosLayout, @NonNull TextView starterKitPhotoSubLabelTextView,
      @NonNull LinearLayout starterKitPhotosLayout, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.addSelfPhotoButton = addSelfPhotoButton;
    this.addStarterKitPhotoButton = addStarterKitPhotoButton;
    this.listOfSelfPhotoLayout = listOfSelfPhotoLayout;
    this.listOfStarterKitPhotoLayout = listOfStarterKitPhotoLayout;
    this.rootLayout = rootLayout;
    this.selfPhotoLabelTextView = selfPhotoLabelTextView;
    this.selfPhotoSubLabelTextView = selfPhotoSubLabelTextView;
    this.selfPhotosLayout = selfPhotosLayout;
    this.starterKitPhotoSubLabelTextView = starterKitPhotoSubLabelTextView;
    this.starterKitPhotosLayout = starterKitPhotosLayout;
    this.submitButton = submitButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false whatever the flag says, and a true flag then adds
    // the root to parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_booking_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingPhotoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.addSelfPhotoButton;
      ImageButton addSelfPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addSelfPhotoButton == null) {
        break missingId;
      }

      id = R.id.addStarterKitPhotoButton;
      ImageButton addStarterKitPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addStarterKitPhotoButton == null) {
        break missingId;
      }

      id = R.id.listOfSelfPhotoLayout;
      LinearLayout listOfSelfPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (listOfSelfPhotoLayout == null) {
        break missingId;
      }

      id = R.id.listOfStarterKitPhotoLayout;
      LinearLayout listOfStarterKitPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (listOfStarterKitPhotoLayout == null) {
        break missingId;
      }

      // rootLayout is looked up like any other child, so a layout without this id fails at this
      // step, and the exception names rootLayout.
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.selfPhotoLabelTextView;
      TextView selfPhotoLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (selfPhotoLabelTextView == null) {
        break missingId;
      }

      id = R.id.selfPhotoSubLabelTextView;
      TextView selfPhotoSubLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (selfPhotoSubLabelTextView == null) {
        break missingId;
      }

      id = R.id.selfPhotosLayout;
      LinearLayout selfPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfPhotosLayout == null) {
        break missingId;
      }

      id = R.id.starterKitPhotoSubLabelTextView;
      TextView starterKitPhotoSubLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (starterKitPhotoSubLabelTextView == null) {
        break missingId;
      }

      id = R.id.starterKitPhotosLayout;
      LinearLayout starterKitPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (starterKitPhotosLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups succeed. A root that is not a
      // ConstraintLayout but has every child therefore throws ClassCastException at this point.
      return new FragmentBookingPhotoBinding((ConstraintLayout) rootView, addSelfPhotoButton,
          addStarterKitPhotoButton, listOfSelfPhotoLayout, listOfStarterKitPhotoLayout,
          rootLayout, selfPhotoLabelTextView, selfPhotoSubLabelTextView, selfPhotosLayout,
          starterKitPhotoSubLabelTextView, starterKitPhotosLayout, submitButton);
    }
    // Because id was overwritten before each lookup, it still holds the id that came back null
    // when control breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
