/*
 * Holds typed references into the customer_item layout: an inner RelativeLayout, two text views
 * and an icon image. inflate creates the tree and delegates to bind, which looks up all four
 * children by ID in a fixed order, so if several are absent only the first in that order is
 * reported, customerLayout before customerMobileNumber. No public field aliases the root, which is
 * reached only through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class CustomerItemBinding {
  /**
   * Root ConstraintLayout of the inflated item; private, and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout customerLayout;

  @NonNull
  public final TextView customerMobileNumber;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final ImageView icUser;

  private CustomerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout customerLayout, @NonNull TextView customerMobileNumber,
      @NonNull TextView customerName, @NonNull ImageView icUser) {
    this.rootView = rootView;
    this.customerLayout = customerLayout;
    this.customerMobileNumber = customerMobileNumber;
    this.customerName = customerName;
    this.icUser = icUser;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back; with attachToParent true
    // the root is attached by hand and parent must not be null.
    View root = inflater.inflate(R.layout.customer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first; a null result breaks out here and the code after the
    // block throws with that ID's resource name.
    missingId: {
      id = R.id.customerLayout;
      RelativeLayout customerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.customerMobileNumber;
      TextView customerMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (customerMobileNumber == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.icUser;
      ImageView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      // The root is cast only once all four lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than NullPointerException.
      return new CustomerItemBinding((ConstraintLayout) rootView, customerLayout,
          customerMobileNumber, customerName, icUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
