/*
 * Binds a thumbnail layout holding an ImageView and a delete button inside a RelativeLayout, all
 * under a ConstraintLayout root. Either inflate overload builds the tree and calls bind. bind
 * checks the three children by id in order and throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;

import androidx.viewbinding.ViewBindings;

public final class BookingPhotoThumbnailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id capturedImageView, not by the field's name.
   */
  @NonNull
  public final ImageView capturedImage;

  @NonNull
  public final AppCompatImageView deleteImageButton;

  @NonNull
  public final RelativeLayout imageLayout;

  private BookingPhotoThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView capturedImage, @NonNull AppCompatImageView deleteImageButton,
      @NonNull RelativeLayout imageLayout) {
    this.rootView = rootView;
    this.capturedImage = capturedImage;
    this.deleteImageButton = deleteImageButton;
    this.imageLayout = imageLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, and the view is not attached. Because the inflater gets a
   * null root, the layout root's layout_ attributes produce no LayoutParams until the caller adds
   * the view to a container.
   */
  @NonNull
  public static BookingPhotoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingPhotoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps bind pointed at the new root. The manual addView below
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.booking_photo_thumbnail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingPhotoThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A break from any failed lookup skips the constructor and reaches the throw with id still
    // naming that lookup. For example, a missing imageLayout is reported as "…:id/imageLayout".
    missingId: {
      id = R.id.capturedImageView;
      ImageView capturedImage = ViewBindings.findChildViewById(rootView, id);
      if (capturedImage == null) {
        break missingId;
      }

      id = R.id.deleteImageButton;
      AppCompatImageView deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      return new BookingPhotoThumbnailBinding((ConstraintLayout) rootView, capturedImage,
          deleteImageButton, imageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
