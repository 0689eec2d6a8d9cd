/*
 * Binds the indeterminate_progress layout, a ConstraintLayout root holding an AppCompatTextView
 * and a ProgressBar. Both inflate forms end in bind, which requires both children and throws a
 * NullPointerException for the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class IndeterminateProgressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under layout ID loadingTextView rather than the field name.
   */
  @NonNull
  public final AppCompatTextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  private IndeterminateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView loadingText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndeterminateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indeterminate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndeterminateProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingTextView;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // R.id.progressBar is camelCase and is a separate resource from the progress_bar ID used in
      // fragment_chat_room.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new IndeterminateProgressBinding((ConstraintLayout) rootView, loadingText,
          progressBar);
    }
    // If loadingTextView is absent, the progressBar lookup never runs and the message names
    // loadingTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
