/*
 * Binds the fragment_bonus_tracker layout, whose root is a LinearLayout. The inflate method
 * inflates the layout and passes its root to bind, which finds the text view, the RelativeLayout,
 * the RecyclerView and the separator by ID, then builds the binding. If any of these is missing,
 * it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for fragment_bonus_tracker
 */
@SuppressWarnings("unused")
public final class BonusTrackerBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noBonusSchemesTextView;

  @NonNull
  public final RelativeLayout openTncLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same LinearLayout object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View tncSeparator;

  private BonusTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noBonusSchemesTextView, @NonNull RelativeLayout openTncLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout container,
      @NonNull View tncSeparator) {
    this.rootView = rootView;
    this.noBonusSchemesTextView = noBonusSchemesTextView;
    this.openTncLayout = openTncLayout;
    this.recyclerView = recyclerView;
    this.container = container;
    this.tncSeparator = tncSeparator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take its layout parameters from the
    // parent without being added to it. Adding is done only below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bonus_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noBonusSchemesTextView;
      TextView noBonusSchemesTextView = ViewBindings.findChildViewById(rootView, id);
      if (noBonusSchemesTextView == null) {
        break missingId;
      }

      id = R.id.openTncLayout;
      RelativeLayout openTncLayout = ViewBindings.findChildViewById(rootView, id);
      if (openTncLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be missing and leaves id
      // unchanged. A failure on the next lookup therefore still names tncSeparator.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tncSeparator;
      View tncSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tncSeparator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and again above; a root of another class fails with
      // a ClassCastException at the earlier cast.
      return new BonusTrackerBinding((LinearLayout) rootView, noBonusSchemesTextView, openTncLayout,
          recyclerView, container, tncSeparator);
    }
    // id still holds the failed lookup when control arrives here through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
