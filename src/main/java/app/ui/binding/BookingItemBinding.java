/*
 * Holds typed references to the eight child views of one booking row, whose root is a
 * LinearLayout. This class has only bind, so the row view must already be inflated before it is
 * called. bind finds each child by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names it. Otherwise it builds an instance whose fields are
 * all non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class BookingItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookingCodeTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView typeTextView;

  /**
   * Private, so bind is the only path to an instance, and it passes views that have already been
   * found and cast.
   */
  private BookingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookingCodeTextView, @NonNull TextView dateTextView,
      @NonNull ImageView imageIcon, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView notificationIcon, @NonNull View separator, @NonNull TextView timeTextView,
      @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.bookingCodeTextView = bookingCodeTextView;
    this.dateTextView = dateTextView;
    this.imageIcon = imageIcon;
    this.itemLayout = itemLayout;
    this.notificationIcon = notificationIcon;
    this.separator = separator;
    this.timeTextView = timeTextView;
    this.typeTextView = typeTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each null check breaks to the throw after this block, so the constructor is reached only
    // when all eight lookups succeed. For example, if bookingCodeTextView and dateTextView are
    // found but imageIcon is not, id still holds R.id.imageIcon and that name is reported.
    missingId: {
      id = R.id.bookingCodeTextView;
      TextView bookingCodeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingCodeTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      // No cast here, because separator is kept as a plain View, so a view of any type with this
      // id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a row whose root has another type throws
      // ClassCastException even when every child exists.
      return new BookingItemBinding((LinearLayout) rootView, bookingCodeTextView, dateTextView,
          imageIcon, itemLayout, notificationIcon, separator, timeTextView, typeTextView);
    }
    // getResourceName turns the numeric id into its full resource name so the message can show it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
