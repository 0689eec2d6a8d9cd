/*
 * Wraps the fragment_customer_list view tree, rooted in a NestedScrollView, and exposes its query
 * field, list and two search layouts as final fields. Inflate creates the tree from the layout and
 * passes it to bind, and bind can also take a tree that already exists. Bind looks up the four
 * children in a fixed order, from queryEditText to searchLayout. A missing child stops
 * construction with a NullPointerException that names its resource. The result holds only
 * references, and the caller owns the root view and decides where it is attached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class CustomerListBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText queryEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchCustomerLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Private, so every instance has passed bind's null checks and each field refers to a real view.
   */
  private CustomerListBinding(@NonNull NestedScrollView rootView, @NonNull EditText queryEditText,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchCustomerLayout,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.queryEditText = queryEditText;
    this.recyclerView = recyclerView;
    this.searchCustomerLayout = searchCustomerLayout;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params, and the explicit addView
    // below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.queryEditText;
      EditText queryEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.queryEditText);
      if (queryEditText == null) {
        break missingId;
      }

      // The view is looked up under the id recylerView and exposed through the field recyclerView,
      // so the id here and the field name differ.
      id = R.id.recylerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recylerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchCustomerLayout;
      RelativeLayout searchCustomerLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.searchCustomerLayout);
      if (searchCustomerLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.searchLayout);
      if (searchLayout == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException even when all
      // four children were found.
      return new CustomerListBinding((NestedScrollView) rootView, queryEditText, recyclerView,
          searchCustomerLayout, searchLayout);
    }
    // Because the lookups run in order and break at the first null, only the first missing view is
    // reported; if both searchCustomerLayout and searchLayout are absent, the message names
    // searchCustomerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
