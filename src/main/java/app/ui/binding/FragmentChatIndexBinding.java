/*
 * Binds the fragment_chat_index layout: a RecyclerView, several text and image views, a
 * conversation row container, a plain unread View and an included layout wrapped in its own
 * binding. inflate requires a parent argument and hands the inflated root to bind. bind resolves
 * seven IDs in order and wraps the included view in a ConstraintRootBinding before continuing. It
 * throws on the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatIndexBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatNotAvailableText;

  @NonNull
  public final ConstraintLayout conversationWithCLTLayout;

  @NonNull
  public final AppCompatTextView displayNameText;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's children are reached
   * through it.
   */
  @NonNull
  public final ConstraintRootBinding emptyLayout;

  @NonNull
  public final AppCompatImageView icUser;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as plain View, so any view class under that ID satisfies the lookup.
   */
  @NonNull
  public final View unreadView;

  private FragmentChatIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatNotAvailableText,
      @NonNull ConstraintLayout conversationWithCLTLayout,
      @NonNull AppCompatTextView displayNameText, @NonNull ConstraintRootBinding emptyLayout,
      @NonNull AppCompatImageView icUser, @NonNull RecyclerView recyclerView,
      @NonNull View unreadView) {
    this.rootView = rootView;
    this.chatNotAvailableText = chatNotAvailableText;
    this.conversationWithCLTLayout = conversationWithCLTLayout;
    this.displayNameText = displayNameText;
    this.emptyLayout = emptyLayout;
    this.icUser = icUser;
    this.recyclerView = recyclerView;
    this.unreadView = unreadView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field chatNotAvailableText maps to the layout ID chatNotAvailableView; only the ID has
      // to exist.
      id = R.id.chatNotAvailableView;
      TextView chatNotAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (chatNotAvailableText == null) {
        break missingId;
      }

      id = R.id.conversationWithCLTLayout;
      ConstraintLayout conversationWithCLTLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationWithCLTLayout == null) {
        break missingId;
      }

      id = R.id.displayNameTextView;
      AppCompatTextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // Fetched as a plain View first so the null check can report this ID before the nested bind
      // runs.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included view is passed to ConstraintRootBinding.bind. Any exception raised there
      // propagates directly instead of going through the missingId path.
      ConstraintRootBinding binding_emptyLayout = ConstraintRootBinding.bind(emptyLayout);

      id = R.id.icUser;
      AppCompatImageView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field unreadView comes from ID unreadViewForConversationWithCLT; renaming that ID in
      // the layout breaks this lookup.
      id = R.id.unreadViewForConversationWithCLT;
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      return new FragmentChatIndexBinding((ConstraintLayout) rootView, chatNotAvailableText,
          conversationWithCLTLayout, displayNameText, binding_emptyLayout, icUser, recyclerView,
          unreadView);
    }
    // For example, a tree lacking only icUser passes the first four checks and the nested bind. It
    // then leaves with id set to icUser's ID, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
