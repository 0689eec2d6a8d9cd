/*
 * Binds the fragment_notification_index layout, whose root is a ConstraintLayout. The inflate
 * method inflates the layout and passes its root to bind. bind finds the view with ID noDataLayout
 * and wraps it in a ConstraintRootBinding, then finds the RecyclerView. A missing ID ends in a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for fragment_notification_index
 */
@SuppressWarnings("unused")
public final class NotificationIndexBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, built in bind from the view found under noDataLayout.
   */
  @NonNull
  public final ConstraintRootBinding noData;

  @NonNull
  public final RecyclerView recyclerView;

  private NotificationIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintRootBinding noData, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noData = noData;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID looked up is noDataLayout, while the field that ends up holding the result is named
      // noData.
      id = R.id.noDataLayout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The found view is handed to ConstraintRootBinding.bind. Any exception from that call
      // passes through uncaught, because only null results are turned into a break here.
      ConstraintRootBinding noData = ConstraintRootBinding.bind(noDataLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new NotificationIndexBinding((ConstraintLayout) rootView, noData, recyclerView);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
