/*
 * Binds the image_picker_dialog layout: a ConstraintLayout root with an ImageView, two
 * RelativeLayout rows and two plain View separators. inflate needs an explicit parent argument,
 * which may be null when attachToParent is false, and then calls bind. bind resolves five IDs in
 * order and returns only when all of them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ImagePickerDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A RelativeLayout, so the layout must use that class or a subclass under ID openGallery; the
   * same holds for takePicture.
   */
  @NonNull
  public final RelativeLayout openGallery;

  /**
   * separatorTitle and takePictureSeparator are plain Views. Only their IDs are checked, not their
   * class.
   */
  @NonNull
  public final View separatorTitle;

  @NonNull
  public final RelativeLayout takePicture;

  @NonNull
  public final View takePictureSeparator;

  private ImagePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout openGallery,
      @NonNull View separatorTitle, @NonNull RelativeLayout takePicture,
      @NonNull View takePictureSeparator) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.openGallery = openGallery;
    this.separatorTitle = separatorTitle;
    this.takePicture = takePicture;
    this.takePictureSeparator = takePictureSeparator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.openGallery;
      RelativeLayout openGallery = ViewBindings.findChildViewById(rootView, id);
      if (openGallery == null) {
        break missingId;
      }

      // The ID separator_title is underscored while the field is camelCase. The lookup follows the
      // ID.
      id = R.id.separator_title;
      View separatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.takePicture;
      RelativeLayout takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.takePictureSeparator;
      View takePictureSeparator = ViewBindings.findChildViewById(rootView, id);
      if (takePictureSeparator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all five lookups, so missing children are reported
      // before a wrong root type.
      return new ImagePickerDialogBinding((ConstraintLayout) rootView, closeIcon, openGallery,
          separatorTitle, takePicture, takePictureSeparator);
    }
    // For example, a tree with every view except takePictureSeparator gets through four checks and
    // then throws naming takePictureSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
