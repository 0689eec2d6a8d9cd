/*
 * Holds typed references to the views of the bonus_tnc_dialog layout: a ConstraintLayout root, a
 * close icon, a title separator and five numbered pairs of TextViews, each tnc view with a
 * matching Content view. inflate builds the view tree from the layout and hands its root to bind.
 * bind finds every required child by id in a fixed order and either returns a fully populated
 * binding or throws. The constructor is private and called only from bind, so every public field
 * is non-null once a caller holds an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;

import androidx.viewbinding.ViewBindings;

public final class BonusTncDialogBinding {
  /**
   * The layout root, exposed only through getRoot. bind casts the passed view to ConstraintLayout
   * after all lookups succeed, so a root of any other type fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View separatorTitle;

  @NonNull
  public final TextView tnc1;

  @NonNull
  public final TextView tnc1Content;

  @NonNull
  public final TextView tnc2;

  @NonNull
  public final TextView tnc2Content;

  @NonNull
  public final TextView tnc3;

  @NonNull
  public final TextView tnc3Content;

  @NonNull
  public final TextView tnc4;

  @NonNull
  public final TextView tnc4Content;

  @NonNull
  public final TextView tnc5;

  @NonNull
  public final TextView tnc5Content;

  /**
   * Private, so the only way to get a binding is bind, which has already found each argument in
   * the layout.
   */
  private BonusTncDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull View separatorTitle, @NonNull TextView tnc1, @NonNull TextView tnc1Content,
      @NonNull TextView tnc2, @NonNull TextView tnc2Content, @NonNull TextView tnc3,
      @NonNull TextView tnc3Content, @NonNull TextView tnc4, @NonNull TextView tnc4Content,
      @NonNull TextView tnc5, @NonNull TextView tnc5Content) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.separatorTitle = separatorTitle;
    this.tnc1 = tnc1;
    this.tnc1Content = tnc1Content;
    this.tnc2 = tnc2;
    this.tnc2Content = tnc2Content;
    this.tnc3 = tnc3;
    this.tnc3Content = tnc3Content;
    this.tnc4 = tnc4;
    this.tnc4Content = tnc4Content;
    this.tnc5 = tnc5;
    this.tnc5Content = tnc5Content;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusTncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the new layout root; with true it
    // would return parent instead, and bind would search the wrong view. The parent is still used
    // to build the root's layout params, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.bonus_tnc_dialog, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusTncDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // The labelled block is a shared failure exit: any break skips the constructor call and falls
    // through to the throw below, with id still holding the id that was not found. Lookups run in
    // field order, so only the first missing view is reported; if tnc3 and tnc5 are both absent,
    // the error names tnc3.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.separator_title;
      View separatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.tnc1;
      TextView tnc1 = ViewBindings.findChildViewById(rootView, id);
      if (tnc1 == null) {
        break missingId;
      }

      id = R.id.tnc1Content;
      TextView tnc1Content = ViewBindings.findChildViewById(rootView, id);
      if (tnc1Content == null) {
        break missingId;
      }

      id = R.id.tnc2;
      TextView tnc2 = ViewBindings.findChildViewById(rootView, id);
      if (tnc2 == null) {
        break missingId;
      }

      id = R.id.tnc2Content;
      TextView tnc2Content = ViewBindings.findChildViewById(rootView, id);
      if (tnc2Content == null) {
        break missingId;
      }

      id = R.id.tnc3;
      TextView tnc3 = ViewBindings.findChildViewById(rootView, id);
      if (tnc3 == null) {
        break missingId;
      }

      id = R.id.tnc3Content;
      TextView tnc3Content = ViewBindings.findChildViewById(rootView, id);
      if (tnc3Content == null) {
        break missingId;
      }

      id = R.id.tnc4;
      TextView tnc4 = ViewBindings.findChildViewById(rootView, id);
      if (tnc4 == null) {
        break missingId;
      }

      id = R.id.tnc4Content;
      TextView tnc4Content = ViewBindings.findChildViewById(rootView, id);
      if (tnc4Content == null) {
        break missingId;
      }

      id = R.id.tnc5;
      TextView tnc5 = ViewBindings.findChildViewById(rootView, id);
      if (tnc5 == null) {
        break missingId;
      }

      id = R.id.tnc5Content;
      TextView tnc5Content = ViewBindings.findChildViewById(rootView, id);
      if (tnc5Content == null) {
        break missingId;
      }

      return new BonusTncDialogBinding((ConstraintLayout) rootView, closeIcon, separatorTitle,
          tnc1, tnc1Content, tnc2, tnc2Content, tnc3, tnc3Content, tnc4, tnc4Content, tnc5,
          tnc5Content);
    }
    // getResourceName turns the int into a readable full name such as "<package>:id/tnc3Content"
    // for the message. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
