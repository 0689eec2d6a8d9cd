/*
 * Collects the views of the fragment_chat_room layout under a RelativeLayout root. These are a
 * RecyclerView, an EditText with image buttons, an origin sender/content/image group, an image
 * preview group, an empty-chat panel and a ProgressBar. inflate takes a parent and attach flag and
 * delegates to bind. bind checks nineteen IDs in declaration order and throws on the first one
 * missing. A returned instance has all nineteen child fields and the root set, and they never
 * change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatRoomBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so the lookup for bar accepts any view type.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final ImageView btnCancelReply;

  @NonNull
  public final ImageView btnCancelSendImage;

  @NonNull
  public final ImageView buttonAddImage;

  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final LinearLayout emptyChat;

  @NonNull
  public final TextView emptyChatHelpText;

  @NonNull
  public final ConstraintLayout fieldMessageContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText inputtedMessageEditText;

  @NonNull
  public final TextView originContent;

  @NonNull
  public final AppCompatImageView originImage;

  @NonNull
  public final TextView originSender;

  @NonNull
  public final ConstraintLayout previewImageLayout;

  @NonNull
  public final AppCompatImageView previewImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A LinearLayout child found by ID, separate from rootView, which is the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout rootViewSender;

  /**
   * Bound by ID textView8. Nothing in this class gives it a role beyond being a required TextView.
   */
  @NonNull
  public final TextView textView8;

  /**
   * Only stores references. Because the constructor is private, instances come solely from bind,
   * which ensures every argument is non-null.
   */
  private FragmentChatRoomBinding(@NonNull RelativeLayout rootView, @NonNull View bar,
      @NonNull ImageView btnCancelReply, @NonNull ImageView btnCancelSendImage,
      @NonNull ImageView buttonAddImage, @NonNull ImageView buttonSend,
      @NonNull LinearLayout emptyChat, @NonNull TextView emptyChatHelpText,
      @NonNull ConstraintLayout fieldMessageContainer, @NonNull ImageView icon,
      @NonNull EditText inputtedMessageEditText, @NonNull TextView originContent,
      @NonNull AppCompatImageView originImage, @NonNull TextView originSender,
      @NonNull ConstraintLayout previewImageLayout, @NonNull AppCompatImageView previewImageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout rootViewSender, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnCancelReply = btnCancelReply;
    this.btnCancelSendImage = btnCancelSendImage;
    this.buttonAddImage = buttonAddImage;
    this.buttonSend = buttonSend;
    this.emptyChat = emptyChat;
    this.emptyChatHelpText = emptyChatHelpText;
    this.fieldMessageContainer = fieldMessageContainer;
    this.icon = icon;
    this.inputtedMessageEditText = inputtedMessageEditText;
    this.originContent = originContent;
    this.originImage = originImage;
    this.originSender = originSender;
    this.previewImageLayout = previewImageLayout;
    this.previewImageView = previewImageView;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.rootViewSender = rootViewSender;
    this.textView8 = textView8;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the root is added below instead,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.btnCancelReply;
      ImageView btnCancelReply = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReply == null) {
        break missingId;
      }

      id = R.id.btnCancelSendImage;
      ImageView btnCancelSendImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSendImage == null) {
        break missingId;
      }

      // Underscored layout IDs (button_add_image, button_send, field_message_container,
      // progress_bar) map to camelCase fields, and the lookup uses the underscored ID.
      id = R.id.button_add_image;
      ImageView buttonAddImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddImage == null) {
        break missingId;
      }

      id = R.id.button_send;
      ImageView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.emptyChat;
      LinearLayout emptyChat = ViewBindings.findChildViewById(rootView, id);
      if (emptyChat == null) {
        break missingId;
      }

      id = R.id.emptyChatHelpTextView;
      TextView emptyChatHelpText = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatHelpText == null) {
        break missingId;
      }

      id = R.id.field_message_container;
      ConstraintLayout fieldMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldMessageContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.inputtedMessageEditText;
      // Typed as EditText, so the view under this ID must be an EditText or subclass, otherwise
      // the assignment throws ClassCastException.
      EditText inputtedMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputtedMessageEditText == null) {
        break missingId;
      }

      id = R.id.originContent;
      TextView originContent = ViewBindings.findChildViewById(rootView, id);
      if (originContent == null) {
        break missingId;
      }

      id = R.id.originImage;
      AppCompatImageView originImage = ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      id = R.id.originSender;
      TextView originSender = ViewBindings.findChildViewById(rootView, id);
      if (originSender == null) {
        break missingId;
      }

      id = R.id.previewImageLayout;
      ConstraintLayout previewImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewImageLayout == null) {
        break missingId;
      }

      // previewImageView and originImage are both AppCompatImageView and are told apart only by
      // their distinct IDs.
      id = R.id.previewImageView;
      AppCompatImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // R.id.recyclerview is all lowercase and is a different resource constant from
      // R.id.recyclerView used by other layouts here, since Java names are case-sensitive.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rootViewSender;
      LinearLayout rootViewSender = ViewBindings.findChildViewById(rootView, id);
      if (rootViewSender == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The root is cast only now, so a wrong root type surfaces only when every child was found.
      return new FragmentChatRoomBinding((RelativeLayout) rootView, bar, btnCancelReply,
          btnCancelSendImage, buttonAddImage, buttonSend, emptyChat, emptyChatHelpText,
          fieldMessageContainer, icon, inputtedMessageEditText, originContent, originImage,
          originSender, previewImageLayout, previewImageView, progressBar, recyclerview,
          rootViewSender, textView8);
    }
    // For example, a tree missing both emptyChat and textView8 exits at the emptyChat check. The
    // message names emptyChat, and textView8 is never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
