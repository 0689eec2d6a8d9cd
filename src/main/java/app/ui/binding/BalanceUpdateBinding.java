/*
 * Maps the fragment_balance_update layout onto typed fields under a LinearLayout root: a
 * ComposeView, start- and end-date labels, their containers and text views, jumlahTextView and a
 * submit button. The single inflate overload inflates without attaching, optionally adds the root
 * to parent, and then calls bind. bind looks up the nine children by id in a fixed order and
 * constructs the holder. All references are final and set once, so the holder mirrors one inflated
 * tree for as long as the caller keeps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;

import lanbetix.com.beautycall.R;

import androidx.viewbinding.ViewBindings;

public final class BalanceUpdateBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Hosts Compose content inside this view-based layout. What it shows is set by the caller, not
   * here.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatTextView endDateLabel;

  /**
   * The RelativeLayout date containers are bound alongside their text views, so a caller can set
   * listeners or visibility on a whole container rather than on its text.
   */
  @NonNull
  public final RelativeLayout endDateLayout;

  @NonNull
  public final AppCompatTextView endDateTextView;

  @NonNull
  public final AppCompatTextView jumlahTextView;

  @NonNull
  public final AppCompatTextView startDateLabel;

  @NonNull
  public final RelativeLayout startDateLayout;

  @NonNull
  public final AppCompatTextView startDateTextView;

  @NonNull
  public final AppCompatButton submitButton;

  private BalanceUpdateBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull AppCompatTextView endDateLabel, @NonNull RelativeLayout endDateLayout,
      @NonNull AppCompatTextView endDateTextView, @NonNull AppCompatTextView jumlahTextView,
      @NonNull AppCompatTextView startDateLabel, @NonNull RelativeLayout startDateLayout,
      @NonNull AppCompatTextView startDateTextView, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.endDateLabel = endDateLabel;
    this.endDateLayout = endDateLayout;
    this.endDateTextView = endDateTextView;
    this.jumlahTextView = jumlahTextView;
    this.startDateLabel = startDateLabel;
    this.startDateLayout = startDateLayout;
    this.startDateTextView = startDateTextView;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload here, so callers always pass parent. null is allowed only
   * while attachToParent is false, because addView is then called on parent.
   */
  @NonNull
  public static BalanceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params from parent without
    // adding it, so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_balance_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceUpdateBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the id that failed.
    int id;
    // Leaving this labeled block early always means a view was not found, and the return at its
    // end runs only when all nine are present. A wrongly typed view fails its cast with
    // ClassCastException rather than reaching the error path.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.endDateLabel;
      AppCompatTextView endDateLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      RelativeLayout endDateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.endDateTextView;
      AppCompatTextView endDateTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.jumlahTextView;
      AppCompatTextView jumlahTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (jumlahTextView == null) {
        break missingId;
      }

      id = R.id.startDateLabel;
      AppCompatTextView startDateLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      RelativeLayout startDateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      AppCompatTextView startDateTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast demands that the bound root be a LinearLayout.
      return new BalanceUpdateBinding((LinearLayout) rootView, composeView, endDateLabel,
          endDateLayout, endDateTextView, jumlahTextView, startDateLabel, startDateLayout,
          startDateTextView, submitButton);
    }
    // The numeric id is turned into its resource name, so the exception says which of the nine
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
