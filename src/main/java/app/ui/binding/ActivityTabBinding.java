/*
 * Holds typed references to the views of the activity_tab layout: a RelativeLayout root, a
 * BottomNavigationView and a RelativeLayout content area. inflate builds the view tree and hands
 * it to bind. bind looks up each child by ID, stops at the first one that is absent and throws.
 * Otherwise it returns an instance whose fields stay fixed for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityTabBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it in for both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final RelativeLayout content;

  private ActivityTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull BottomNavigationView bottomNavigation,
      @NonNull RelativeLayout content) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.bottomNavigation = bottomNavigation;
    this.content = content;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout parameters and the view
    // is added by hand below. With attachToParent true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the bound root is not a RelativeLayout, before any child lookup
    // runs.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ActivityTabBinding(rootLayout, rootLayout, bottomNavigation, content);
    }
    // id still holds the last ID tried, so the message names the first missing view. For example,
    // a tree with content but no bottomNavigationView reports the bottomNavigationView resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
