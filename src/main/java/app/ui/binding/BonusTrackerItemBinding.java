/*
 * Binds the five views of the bonus_tracker_item layout (a card, a progress bar and three
 * AppCompatTextViews) under a ConstraintLayout root. inflate creates the view tree and passes its
 * root to bind. bind resolves each child by id and returns a binding only when all are present;
 * otherwise it throws, naming the first absent id. HomeBinding also applies this bind to a subtree
 * of its own layout, so that subtree's root must be a ConstraintLayout too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;

import androidx.viewbinding.ViewBindings;

public final class BonusTrackerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Field names differ from the layout ids: progressText, requirementsText and valueText are
   * looked up as progressTextView, requirementsTextView and valueTextView. Renaming an id in the
   * layout therefore means changing bind, not the field.
   */
  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView requirementsText;

  @NonNull
  public final AppCompatTextView valueText;

  private BonusTrackerItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView progressText,
      @NonNull AppCompatTextView requirementsText, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.requirementsText = requirementsText;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusTrackerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here so that bind receives the inflated root, not the parent. Attaching is done
    // manually when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.bonus_tracker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusTrackerItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.requirementsTextView;
      AppCompatTextView requirementsText = ViewBindings.findChildViewById(rootView, id);
      if (requirementsText == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException instead of the missing-view error.
      return new BonusTrackerItemBinding((ConstraintLayout) rootView, cardView, progressBar,
          progressText, requirementsText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
