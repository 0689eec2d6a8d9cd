/*
 * Wraps the camera screen's inflated layout and exposes its root and three child views as typed
 * fields. Callers get an instance from inflate, which inflates the layout and hands it to bind, or
 * by calling bind on a view that already exists. bind looks up each child by id, casts it, and
 * throws a NullPointerException naming the first one that is absent, so every field is non-null
 * once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityCameraBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton takePhotoButton;

  @NonNull
  public final Guideline verticalCenterline;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so bind is the only route to an instance, and it passes only views it has already
   * found and cast.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton takePhotoButton, @NonNull Guideline verticalCenterline,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.takePhotoButton = takePhotoButton;
    this.verticalCenterline = verticalCenterline;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the returned View is the inflated root rather than the
    // parent. Any parent given is used only to build layout parameters, and attachment happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out to the throw after this block. Lookups run in field order, so a
    // layout missing only vertical_centerline reports that id.
    missingId: {
      id = R.id.takePhotoButton;
      AppCompatImageButton takePhotoButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.vertical_centerline;
      Guideline verticalCenterline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterline == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new ActivityCameraBinding((ConstraintLayout) rootView, takePhotoButton,
          verticalCenterline, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
