/*
 * Binds the checklist_popup_view layout, whose root is a NestedScrollView, to typed references for
 * its dismiss button, list, title and warning text. inflate creates the tree and defers to bind,
 * which checks four child IDs in turn and throws NullPointerException naming the first one absent;
 * popupLayout is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ChecklistPopupViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton dismissButton;

  @NonNull
  public final NestedScrollView popupLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titlePopupTextView;

  @NonNull
  public final AppCompatTextView warningTextView;

  private ChecklistPopupViewBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton dismissButton, @NonNull NestedScrollView popupLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titlePopupTextView,
      @NonNull AppCompatTextView warningTextView) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.popupLayout = popupLayout;
    this.recyclerView = recyclerView;
    this.titlePopupTextView = titlePopupTextView;
    this.warningTextView = warningTextView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs; when attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.checklist_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistPopupViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view,
    // skipping the constructor; the block itself can only be left by that break or by the return
    // at its end.
    missingId: {
      id = R.id.dismissButton;
      AppCompatButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // Cast, not searched, because findChildViewById looks only below the root; a root of another
      // type throws ClassCastException.
      NestedScrollView popupLayout = (NestedScrollView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titlePopupTextView;
      TextView titlePopupTextView = ViewBindings.findChildViewById(rootView, id);
      if (titlePopupTextView == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      AppCompatTextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      return new ChecklistPopupViewBinding((NestedScrollView) rootView, dismissButton, popupLayout,
          recyclerView, titlePopupTextView, warningTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing warning
    // view gives a message ending in id/warningTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
