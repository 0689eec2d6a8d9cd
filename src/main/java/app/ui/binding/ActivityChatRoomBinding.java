/*
 * Holds typed references to the views of the chat room screen, filled once by bind and then read
 * through public final fields. Either inflate overload builds R.layout.activity_chat_room and
 * hands the new root to bind. bind finds each required child by id and wraps the selected-comment
 * toolbar in its own ToolbarSelectedCommentBinding. It throws as soon as any view is absent. The
 * root is exposed twice, through getRoot and through the rootLayout field, and both refer to the
 * same ConstraintLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import lanbetix.com.beautycall.R;

public final class ActivityChatRoomBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * This field is a nested binding, not a raw view. Its three buttons are resolved by
   * ToolbarSelectedCommentBinding.bind while this class binds, so they are usable as soon as this
   * object exists.
   */
  @NonNull
  public final ToolbarSelectedCommentBinding toolbarSelectedComment;

  @NonNull
  public final TextView titleTextView;

  private ActivityChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView avatarImageView,
      @NonNull ImageButton backButton, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout toolbar,
      @NonNull ToolbarSelectedCommentBinding toolbarSelectedComment,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarImageView = avatarImageView;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.toolbarSelectedComment = toolbarSelectedComment;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_* attributes get no parent to resolve
    // against until the caller attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for attachment. The
    // parent still supplies layout params, and the attaching happens in the next step. Passing
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // There is no lookup here. The root must itself be a ConstraintLayout, and any other root
      // type throws ClassCastException rather than the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_selected_comment;
      View toolbarSelectedComment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelectedComment == null) {
        break missingId;
      }
      // If the nested toolbar lacks one of its buttons, this call throws its own exception, which
      // names the button id rather than toolbar_selected_comment.
      ToolbarSelectedCommentBinding binding_toolbarSelectedComment = ToolbarSelectedCommentBinding.bind(toolbarSelectedComment);

      id = R.id.tvTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ActivityChatRoomBinding((ConstraintLayout) rootView, appBarLayout,
          avatarImageView, backButton, fragmentContainer, rootLayout, toolbar,
          binding_toolbarSelectedComment, titleTextView);
    }
    // id still holds the id whose lookup returned null, so the message names the first missing
    // view in lookup order. For example, if both btn_back and tvTitle are absent, only btn_back is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
