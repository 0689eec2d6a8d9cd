/*
 * Holds the views of one list_of_coverage_areas item. inflate builds the layout and optionally
 * attaches it to a parent. bind finds three children by id and uses the ConstraintLayout root
 * itself for rootLayout, throwing with the first missing id's name otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ListOfCoverageAreasBinding {
  private final ConstraintLayout rootView;

  public final RelativeLayout areaNameLayout;

  public final LinearLayout crowdedAreaLayout;

  public final TextView name;

  /**
   * Holds the same object as rootView; both refer to the one root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ListOfCoverageAreasBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout areaNameLayout, @NonNull LinearLayout crowdedAreaLayout,
      @NonNull TextView name, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.areaNameLayout = areaNameLayout;
    this.crowdedAreaLayout = crowdedAreaLayout;
    this.name = name;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOfCoverageAreasBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, so the exception below can name it.
    int id;
    missingId: {
      id = R.id.areaNameLayout;
      RelativeLayout areaNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaNameLayout == null) {
        break missingId;
      }

      id = R.id.crowdedAreaLayout;
      LinearLayout crowdedAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (crowdedAreaLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, because findChildViewById searches only
      // below rootView and would never return the root. A root of another type throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ListOfCoverageAreasBinding((ConstraintLayout) rootView, areaNameLayout,
          crowdedAreaLayout, name, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListOfCoverageAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null despite @Nullable, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_of_coverage_areas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
