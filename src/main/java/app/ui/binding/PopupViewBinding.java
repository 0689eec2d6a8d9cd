/*
 * Binds the popup layout, whose root is a RelativeLayout. inflate builds the tree from its
 * resource and hands the root to bind. bind finds six required children: two buttons, two text
 * views, a footer LinearLayout and an image view. It returns a binding holding all six, or throws
 * naming the first ID it could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class PopupViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final AppCompatButton dismissButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final TextView titleTextView;

  /**
   * actionButton and dismissButton share a type, as do contentTextView and titleTextView, so the
   * argument order here must match the call in bind.
   */
  private PopupViewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull TextView contentTextView, @NonNull AppCompatButton dismissButton,
      @NonNull LinearLayout footerLayout, @NonNull AppCompatImageView photo,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentTextView = contentTextView;
    this.dismissButton = dismissButton;
    this.footerLayout = footerLayout;
    this.photo = photo;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, and attaching goes through addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. For instance, if dismissButton is
    // absent, the third check breaks with id equal to R.id.dismissButton, and footer_layout, photo
    // and titleTextView are never searched.
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      AppCompatButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The resource ID is footer_layout while the field is footerLayout, so renaming the ID in
      // the layout means changing this reference, not the field.
      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new PopupViewBinding((RelativeLayout) rootView, actionButton, contentTextView,
          dismissButton, footerLayout, photo, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
