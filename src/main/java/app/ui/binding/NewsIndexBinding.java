/*
 * Binds fragment_news_index under a ConstraintLayout root. It holds a SwipeRefreshLayout, a
 * ComposeView stored as recyclerView, and an included no-data section. inflate creates the tree
 * and calls bind. bind resolves the three ids in order and wraps the included section in its own
 * binding before constructing the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lanbetix.com.beautycall.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_news_index; noDataLayout is exposed as a nested ConstraintRootBinding
 * rather than as a raw view.
 */
public final class NewsIndexBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintRootBinding noDataLayout;

  /**
   * The field named recyclerView is typed ComposeView. bind casts the view with this id to
   * ComposeView, so the layout must declare it as one.
   */
  @NonNull
  public final ComposeView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private NewsIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintRootBinding noDataLayout, @NonNull ComposeView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_index, parent, false);
    // A true attachToParent with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noDataLayout;
      // Fetched untyped so the whole included view can go to the nested binding. A missing include
      // still breaks out of the block like any other absent id.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // ConstraintRootBinding.bind only checks that the included root is a ConstraintLayout.
      ConstraintRootBinding binding_noDataLayout = ConstraintRootBinding.bind(noDataLayout);

      id = R.id.recyclerView;
      ComposeView recyclerView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The nested binding is stored in place of the raw included view, so callers reach that
      // section's root through noDataLayout.getRoot().
      return new NewsIndexBinding((ConstraintLayout) rootView, binding_noDataLayout, recyclerView,
          swipeRefreshLayout);
    }
    // id still holds whichever of the three lookups failed, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
