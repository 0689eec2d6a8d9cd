/*
 * Binds the eight views of service_timer_layout under a LinearLayout root. These are: a
 * ConstraintLayout and a LinearLayout container, countdown, display-time and product-name text
 * views, an icon, and start and pause buttons. inflate creates the tree and passes it to bind.
 * bind resolves each id in a fixed order and either builds the holder or throws a
 * NullPointerException with the missing view's resource name. The holder shares no state with
 * other code and keeps only final references into the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;

import androidx.viewbinding.ViewBindings;

public final class ServiceTimerLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This container and timerLayout are exposed alongside the widgets, so visibility or listeners
   * can be set on a whole group at once.
   */
  @NonNull
  public final ConstraintLayout activeServiceTimerLayout;

  @NonNull
  public final AppCompatTextView countDownTextView;

  @NonNull
  public final ImageView icon;

  /**
   * Start and pause are separate buttons, and nothing here toggles between them; that is up to the
   * caller.
   */
  @NonNull
  public final AppCompatButton serviceTimerPauseButton;

  @NonNull
  public final AppCompatButton serviceTimerStartButton;

  @NonNull
  public final AppCompatTextView timerDisplayTimeTextView;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final AppCompatTextView timerProductNameTextView;

  /**
   * Called only by bind after every lookup succeeds, so none of these references is null.
   */
  private ServiceTimerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout activeServiceTimerLayout,
      @NonNull AppCompatTextView countDownTextView, @NonNull ImageView icon,
      @NonNull AppCompatButton serviceTimerPauseButton,
      @NonNull AppCompatButton serviceTimerStartButton,
      @NonNull AppCompatTextView timerDisplayTimeTextView, @NonNull LinearLayout timerLayout,
      @NonNull AppCompatTextView timerProductNameTextView) {
    this.rootView = rootView;
    this.activeServiceTimerLayout = activeServiceTimerLayout;
    this.countDownTextView = countDownTextView;
    this.icon = icon;
    this.serviceTimerPauseButton = serviceTimerPauseButton;
    this.serviceTimerStartButton = serviceTimerStartButton;
    this.timerDisplayTimeTextView = timerDisplayTimeTextView;
    this.timerLayout = timerLayout;
    this.timerProductNameTextView = timerProductNameTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceTimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's root. A non-null parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.service_timer_layout, parent, false);
    // Attaching requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceTimerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id holding that view's id. The return at
    // the end needs all eight present.
    missingId: {
      id = R.id.activeServiceTimerLayout;
      ConstraintLayout activeServiceTimerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeServiceTimerLayout == null) {
        break missingId;
      }

      id = R.id.countDownTextView;
      AppCompatTextView countDownTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.serviceTimerPauseButton;
      AppCompatButton serviceTimerPauseButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (serviceTimerPauseButton == null) {
        break missingId;
      }

      id = R.id.serviceTimerStartButton;
      AppCompatButton serviceTimerStartButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (serviceTimerStartButton == null) {
        break missingId;
      }

      id = R.id.timerDisplayTimeTextView;
      AppCompatTextView timerDisplayTimeTextView =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timerDisplayTimeTextView == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      LinearLayout timerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.timerProductNameTextView;
      AppCompatTextView timerProductNameTextView =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timerProductNameTextView == null) {
        break missingId;
      }

      // The root cast requires the view given to bind to be a LinearLayout, as this layout's root
      // is.
      return new ServiceTimerLayoutBinding((LinearLayout) rootView, activeServiceTimerLayout,
          countDownTextView, icon, serviceTimerPauseButton, serviceTimerStartButton,
          timerDisplayTimeTextView, timerLayout, timerProductNameTextView);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
