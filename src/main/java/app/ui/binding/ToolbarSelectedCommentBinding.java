/*
 * Binds the copy, reply and cancel-reply buttons of a toolbar whose root is an AppBarLayout. There
 * is no inflate method, so the toolbar is always bound from a view that already sits in a larger
 * layout. ActivityChatRoomBinding.bind does this for its toolbar_selected_comment child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lanbetix.com.beautycall.R;

public final class ToolbarSelectedCommentBinding {

  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton copyButton;

  @NonNull
  public final ImageButton replyButton;

  @NonNull
  public final ImageButton replyCancelButton;

  private ToolbarSelectedCommentBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageButton copyButton, @NonNull ImageButton replyButton,
      @NonNull ImageButton replyCancelButton) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.replyButton = replyButton;
    this.replyCancelButton = replyCancelButton;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * The searches start from the toolbar root passed in, so matching ids elsewhere in the enclosing
   * screen are not picked up.
   */
  @NonNull
  public static ToolbarSelectedCommentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_action_copy;
      ImageButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.btn_action_reply;
      ImageButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.btn_action_reply_cancel;
      ImageButton replyCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (replyCancelButton == null) {
        break missingId;
      }

      // The root must be an AppBarLayout. The cast comes after the three lookups, so with all
      // buttons present a different root type throws ClassCastException.
      return new ToolbarSelectedCommentBinding((AppBarLayout) rootView, copyButton, replyButton,
          replyCancelButton);
    }
    // The exception raised here propagates out of the enclosing screen's bind as well, naming the
    // button id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
