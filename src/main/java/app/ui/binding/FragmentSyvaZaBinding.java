/*
 * Binds a screen with start and end date rows, each a RelativeLayout holding label and value text.
 * The screen also has a sort label, a separator, a ComposeView content area and a submit Button.
 * inflate builds R.layout.fragment_standby_history and passes the root to bind, which resolves ten
 * children by id. bind builds the binding or throws naming the first missing id. There is no
 * inflate overload without a parent argument, so callers pass a parent, possibly null, or call
 * bind on an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.com.beautycall.R;

public final class FragmentSyvaZaBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endDateLabel;

  @NonNull
  public final RelativeLayout endDateLayout;

  @NonNull
  public final TextView endDateTextView;

  /**
   * Although this field is named recyclerView, it is a ComposeView, so its content comes from a
   * composition set on it, not from an adapter.
   */
  @NonNull
  public final ComposeView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView sortByLabel;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final RelativeLayout startDateLayout;

  @NonNull
  public final TextView startDateTextView;

  /**
   * This is a plain android.widget.Button, unlike the AppCompatButton type used for the submit
   * buttons in the other bindings here.
   */
  @NonNull
  public final Button submitButton;

  private FragmentSyvaZaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endDateLabel, @NonNull RelativeLayout endDateLayout,
      @NonNull TextView endDateTextView, @NonNull ComposeView recyclerView,
      @NonNull View separator, @NonNull TextView sortByLabel, @NonNull TextView startDateLabel,
      @NonNull RelativeLayout startDateLayout, @NonNull TextView startDateTextView,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.endDateLabel = endDateLabel;
    this.endDateLayout = endDateLayout;
    this.endDateTextView = endDateTextView;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.sortByLabel = sortByLabel;
    this.startDateLabel = startDateLabel;
    this.startDateLayout = startDateLayout;
    this.startDateTextView = startDateTextView;
    this.submitButton = submitButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyvaZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is fragment_standby_history. bind checks the ids against whatever root
    // it is given, so that layout must contain all ten ids below.
    View root = inflater.inflate(R.layout.fragment_standby_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyvaZaBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.endDateLabel;
      TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      RelativeLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.endDateTextView;
      TextView endDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      // The result of findChildViewById is cast to ComposeView on assignment. A view of another
      // class under this id throws ClassCastException instead of being reported missing.
      id = R.id.recyclerView;
      ComposeView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sortByLabel;
      TextView sortByLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortByLabel == null) {
        break missingId;
      }

      id = R.id.startDateLabel;
      TextView startDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      RelativeLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      TextView startDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. The root cast to ConstraintLayout is the
      // last thing that can fail.
      return new FragmentSyvaZaBinding((ConstraintLayout) rootView, endDateLabel,
          endDateLayout, endDateTextView, recyclerView, separator, sortByLabel, startDateLabel,
          startDateLayout, startDateTextView, submitButton);
    }
    // Builds the message from the id left over from the failed lookup. With several views missing,
    // only the earliest in the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
