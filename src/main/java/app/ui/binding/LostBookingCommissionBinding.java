/*
 * Binds the lost booking commission layout, whose root is a SwipeRefreshLayout. inflate creates
 * the tree from its resource. bind collects a RecyclerView, a separator and two text views by ID,
 * returning the binding or throwing with the name of the first missing ID. The swipeRefreshLayout
 * field and rootView point to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class LostBookingCommissionBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  /**
   * Same object as rootView, but public, while rootView is private and reached through getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView totalCommissionTextView;

  @NonNull
  public final TextView totalCommissionValue;

  private LostBookingCommissionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View separator,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView totalCommissionTextView,
      @NonNull TextView totalCommissionValue) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.totalCommissionTextView = totalCommissionTextView;
    this.totalCommissionValue = totalCommissionValue;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LostBookingCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and attaching happens through addView, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lost_booking_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LostBookingCommissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // beneath the root and would never return the root itself. id is left unchanged here, so
      // this step is never the reported missing ID. A root of the wrong type throws
      // ClassCastException instead.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.totalCommissionTextView;
      TextView totalCommissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalCommissionTextView == null) {
        break missingId;
      }

      id = R.id.totalCommissionValue;
      TextView totalCommissionValue = ViewBindings.findChildViewById(rootView, id);
      if (totalCommissionValue == null) {
        break missingId;
      }

      // The root is cast a second time here, so both fields end up holding that one instance.
      return new LostBookingCommissionBinding((SwipeRefreshLayout) rootView, recyclerView, separator,
          swipeRefreshLayout, totalCommissionTextView, totalCommissionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
