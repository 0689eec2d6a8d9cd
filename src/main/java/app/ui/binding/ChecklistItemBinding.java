/*
 * Wraps the checklist_item layout in typed view references: inflate builds the view tree and
 * passes its root to bind, which looks up each required child by resource ID and either returns a
 * binding or throws naming the first missing ID. The root is exposed both through getRoot and as
 * checklistLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ChecklistItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout checklistLayout;

  @NonNull
  public final CheckBox checklistCheckbox;

  @NonNull
  public final TextView checklistTextView;

  private ChecklistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checklistCheckbox, @NonNull ConstraintLayout checklistLayout,
      @NonNull TextView checklistTextView) {
    this.rootView = rootView;
    this.checklistLayout = checklistLayout;
    this.checklistCheckbox = checklistCheckbox;
    this.checklistTextView = checklistTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so parent only supplies layout params;
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    missingId: {
      id = R.id.checklistCheckbox;
      CheckBox checklistCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checklistCheckbox == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only the root's
      // descendants; a root of another type throws ClassCastException.
      ConstraintLayout checklistLayout = (ConstraintLayout) rootView;

      id = R.id.checklistTextView;
      TextView checklistTextView = ViewBindings.findChildViewById(rootView, id);
      if (checklistTextView == null) {
        break missingId;
      }

      return new ChecklistItemBinding((ConstraintLayout) rootView, checklistCheckbox,
          checklistLayout, checklistTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
