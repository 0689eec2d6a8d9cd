/*
 * Binds the coverage-area screen: a search row with an edit text, a button, a container and a
 * separator view, alongside a RecyclerView. Either inflate overload builds
 * R.layout.activity_increase_coverage_area and passes the root to bind. bind resolves each child
 * by id in a fixed order and fails on the first id it cannot find. After construction every field
 * is non-null, and rootLayout and getRoot return the same ConstraintLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.com.beautycall.R;

public final class ActivityIncreaseCoverageAreaBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final View separatorSearch;

  private ActivityIncreaseCoverageAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton searchButton, @NonNull AppCompatEditText searchEditText,
      @NonNull ConstraintLayout searchLayout, @NonNull View separatorSearch) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.separatorSearch = separatorSearch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncreaseCoverageAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is for callers with no parent view and behaves exactly as inflate(inflater,
    // null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncreaseCoverageAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. When the flag is true the view is added explicitly
    // below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_increase_coverage_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncreaseCoverageAreaBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootLayout is the root cast to ConstraintLayout, not a child found by id. It therefore
      // cannot be reported missing; a wrong root type fails with ClassCastException instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchButton;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.separatorSearch;
      // The separator is typed as plain View, so any view class carrying this id is accepted.
      View separatorSearch = ViewBindings.findChildViewById(rootView, id);
      if (separatorSearch == null) {
        break missingId;
      }

      return new ActivityIncreaseCoverageAreaBinding((ConstraintLayout) rootView, recyclerView,
          rootLayout, searchButton, searchEditText, searchLayout, separatorSearch);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
