/*
 * Binds one leave_request_log_item row: a LinearLayout root holding five TextViews, an ImageView
 * and a separator view, each exposed as a final field. Inflate creates the row from the layout and
 * passes it to bind, or a caller can pass a row that already exists straight to bind. Bind checks
 * the seven children in the order createdBy, createdTime, image, notes, hours, separator, time,
 * and throws on the first that is absent. A binding is only built once all seven are present, so
 * every field is non-null for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class LeaveRequestLogItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createdByTextView;

  @NonNull
  public final TextView createdTimeTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final TextView numberOfHoursTextView;

  /**
   * Typed as plain View, so this field offers no TextView or ImageView methods.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView timeTextView;

  /**
   * Private, so the only way in is through bind, which guarantees that all seven arguments are
   * non-null.
   */
  private LeaveRequestLogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createdByTextView, @NonNull TextView createdTimeTextView,
      @NonNull ImageView imageView, @NonNull TextView notesTextView,
      @NonNull TextView numberOfHoursTextView, @NonNull View separator,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.createdByTextView = createdByTextView;
    this.createdTimeTextView = createdTimeTextView;
    this.imageView = imageView;
    this.notesTextView = notesTextView;
    this.numberOfHoursTextView = numberOfHoursTextView;
    this.separator = separator;
    this.timeTextView = timeTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveRequestLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps the parent's layout params without attaching, and the
    // add below then attaches only on request.
    View root = inflater.inflate(R.layout.leave_request_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveRequestLogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.createdByTextView;
      TextView createdByTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.createdByTextView);
      if (createdByTextView == null) {
        break missingId;
      }

      id = R.id.createdTimeTextView;
      TextView createdTimeTextView =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.createdTimeTextView);
      if (createdTimeTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notesTextView;
      TextView notesTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.notesTextView);
      if (notesTextView == null) {
        break missingId;
      }

      id = R.id.numberOfHoursTextView;
      TextView numberOfHoursTextView =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.numberOfHoursTextView);
      if (numberOfHoursTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      // No cast is applied here, so a view of any class carrying this id passes the check.
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeTextView);
      if (timeTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has already succeeded.
      return new LeaveRequestLogItemBinding((LinearLayout) rootView, createdByTextView,
          createdTimeTextView, imageView, notesTextView, numberOfHoursTextView, separator,
          timeTextView);
    }
    // Only the first missing view in lookup order is named; for example, if imageView and
    // timeTextView are both absent, id still holds R.id.imageView because the break happens before
    // timeTextView is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
