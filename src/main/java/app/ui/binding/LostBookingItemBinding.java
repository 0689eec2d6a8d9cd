/*
 * Binds the lost_booking_item layout, a RelativeLayout root containing a CardView, another
 * RelativeLayout, three text views and an icon, to typed fields. inflate creates the tree and
 * passes its root to bind, which checks six child IDs in order and throws NullPointerException
 * naming the first absent one; lostBookingLayout is the root itself, cast rather than looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class LostBookingItemBinding {
  /**
   * Same object as lostBookingLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final CardView cardView;

  /**
   * Bound from the resource ID data_layout; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout lostBookingLayout;

  @NonNull
  public final TextView timeTextView;

  private LostBookingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTextView, @NonNull CardView cardView,
      @NonNull RelativeLayout dataLayout, @NonNull TextView dateTextView,
      @NonNull ImageView iconImageView, @NonNull RelativeLayout lostBookingLayout,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.cardView = cardView;
    this.dataLayout = dataLayout;
    this.dateTextView = dateTextView;
    this.iconImageView = iconImageView;
    this.lostBookingLayout = lostBookingLayout;
    this.timeTextView = timeTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LostBookingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root for bind; the attach step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lost_booking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LostBookingItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break leaves it on the missing view; e.g. with
    // addressTextView and cardView found but data_layout absent, the message names data_layout.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.data_layout;
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants, so the root is cast; a root of
      // another type throws ClassCastException before timeTextView is checked.
      RelativeLayout lostBookingLayout = (RelativeLayout) rootView;

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new LostBookingItemBinding((RelativeLayout) rootView, addressTextView, cardView,
          dataLayout, dateTextView, iconImageView, lostBookingLayout, timeTextView);
    }
    // getResourceName maps the int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
