/*
 * Binds an existing view tree that contains a FloatingActionButton with ID sosButton, and wraps it
 * with its RelativeLayout root. It has no inflate method, so the caller must supply an already
 * inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout holding the SOS button
 */
@SuppressWarnings("unused")
public final class SosButtonBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton sosButton;

  private SosButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton sosButton) {
    this.rootView = rootView;
    this.sosButton = sosButton;
  }

  /**
   * Needs a root that is a RelativeLayout and has the sosButton child. A missing child throws a
   * NullPointerException naming the ID; a root of the wrong class throws a ClassCastException at
   * the cast.
   */
  @NonNull
  public static SosButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sosButton;
      FloatingActionButton sosButton = ViewBindings.findChildViewById(rootView, id);
      if (sosButton == null) {
        break missingId;
      }

      return new SosButtonBinding((RelativeLayout) rootView, sosButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds sosButton here, because that is the only lookup that can break out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
