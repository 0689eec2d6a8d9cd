/*
 * Binds the location heatmap layout. inflate creates the tree from its resource and passes the
 * root to bind. bind fetches two buttons, a nested ConstraintLayout and a WebView by ID, then
 * returns them together with the root, or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class LocationHeatmapBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton increaseCoverageAreaButton;

  @NonNull
  public final AppCompatButton increaseStandbyHourButton;

  @NonNull
  public final ConstraintLayout standbyModificationLayout;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, once every view is found. standbyModificationLayout and rootView are
   * both ConstraintLayout, and the two buttons share a type, so argument order matters.
   */
  private LocationHeatmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton increaseCoverageAreaButton,
      @NonNull AppCompatButton increaseStandbyHourButton,
      @NonNull ConstraintLayout standbyModificationLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.increaseCoverageAreaButton = increaseCoverageAreaButton;
    this.increaseStandbyHourButton = increaseStandbyHourButton;
    this.standbyModificationLayout = standbyModificationLayout;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationHeatmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is attached only through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_heatmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationHeatmapBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the four lookups, so a break leaves the missing view's ID for the
    // message. For example, a layout without webView passes the first three checks and fails with
    // id equal to R.id.webView.
    missingId: {
      id = R.id.increaseCoverageAreaButton;
      AppCompatButton increaseCoverageAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseCoverageAreaButton == null) {
        break missingId;
      }

      id = R.id.increaseStandbyHourButton;
      AppCompatButton increaseStandbyHourButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseStandbyHourButton == null) {
        break missingId;
      }

      id = R.id.standbyModificationLayout;
      ConstraintLayout standbyModificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (standbyModificationLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even after all four lookups have passed.
      return new LocationHeatmapBinding((ConstraintLayout) rootView, increaseCoverageAreaButton,
          increaseStandbyHourButton, standbyModificationLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
