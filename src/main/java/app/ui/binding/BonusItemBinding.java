/*
 * Wraps an inflated bonus_item layout, whose root is a ConstraintLayout, and exposes its date,
 * notes and value TextViews as final fields so callers skip repeated lookups. Either inflate
 * builds the view tree and passes it to bind, or an existing tree goes straight to bind. Bind
 * resolves each required child once and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class BonusItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Private, so instances only come from bind, which has already checked that every view is
   * non-null.
   */
  private BonusItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView notesTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.notesTextView = notesTextView;
    this.valueTextView = valueTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false holds back
    // attaching so the add below runs only when asked.
    View root = inflater.inflate(R.layout.bonus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTextView);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.notesTextView;
      TextView notesTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.notesTextView);
      if (notesTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueTextView);
      if (valueTextView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BonusItemBinding((ConstraintLayout) rootView, dateTextView, notesTextView,
          valueTextView);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null; for
    // example, with dateTextView present but notesTextView absent, id is R.id.notesTextView and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
