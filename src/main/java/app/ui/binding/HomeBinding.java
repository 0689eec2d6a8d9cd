/*
 * Binds the home layout: an antigen-check area, a checkup area, a banner ViewPager with a
 * CircleIndicator, a job warning row, a show-all button and three included sub-layouts. inflate
 * builds the tree and passes the root to bind. bind resolves each plain view by id. For each
 * sub-layout it finds the sub-layout's root by id, hands that to the sub-layout's own bind and
 * keeps the resulting binding. Failure can come from this class's missing-id exit or from an
 * exception raised inside a nested bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import lanbetix.com.beautycall.R;

import me.relex.circleindicator.CircleIndicator;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout antigenCheckLayout;

  @NonNull
  public final LinearLayout antigenDetails;

  @NonNull
  public final TextView antigenLabel;

  @NonNull
  public final TextView antigenStatusText;

  @NonNull
  public final TextView antigenTimeText;

  @NonNull
  public final ConstraintLayout bannerImageSlider;

  @NonNull
  public final ViewPager bannersViewPager;

  /**
   * A nested binding, not a view. It wraps the subtree found at id bonusTrackerLayout; the card,
   * progress bar and texts are reached through its fields, and the subtree root through its
   * getRoot.
   */
  @NonNull
  public final BonusTrackerItemBinding bonusTrackerBinding;

  @NonNull
  public final ImageView checkupIcon;

  @NonNull
  public final TextView checkupLabel;

  @NonNull
  public final ConstraintLayout checkupLayout;

  @NonNull
  public final TextView checkupTimeText;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RelativeLayout jobWarningLayout;

  @NonNull
  public final TextView jobWarningText;

  @NonNull
  public final AppCompatButton showAllButton;

  /**
   * Holds a SosButtonBinding for the subtree at id sosLayout, not the view itself.
   */
  @NonNull
  public final SosButtonBinding sosLayout;

  /**
   * Likewise, a BookingItemBinding wrapping the subtree found at id taskDataLayout.
   */
  @NonNull
  public final BookingItemBinding taskDataLayout;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Parameter order follows the field order. bind passes the nested bindings, not the found views,
   * in the bonusTrackerBinding, sosLayout and taskDataLayout positions.
   */
  private HomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout antigenCheckLayout, @NonNull LinearLayout antigenDetails,
      @NonNull TextView antigenLabel, @NonNull TextView antigenStatusText,
      @NonNull TextView antigenTimeText, @NonNull ConstraintLayout bannerImageSlider,
      @NonNull ViewPager bannersViewPager, @NonNull BonusTrackerItemBinding bonusTrackerBinding,
      @NonNull ImageView checkupIcon, @NonNull TextView checkupLabel,
      @NonNull ConstraintLayout checkupLayout, @NonNull TextView checkupTimeText,
      @NonNull ImageView imageIcon, @NonNull CircleIndicator indicator,
      @NonNull RelativeLayout jobWarningLayout, @NonNull TextView jobWarningText,
      @NonNull AppCompatButton showAllButton, @NonNull SosButtonBinding sosLayout,
      @NonNull BookingItemBinding taskDataLayout, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.antigenCheckLayout = antigenCheckLayout;
    this.antigenDetails = antigenDetails;
    this.antigenLabel = antigenLabel;
    this.antigenStatusText = antigenStatusText;
    this.antigenTimeText = antigenTimeText;
    this.bannerImageSlider = bannerImageSlider;
    this.bannersViewPager = bannersViewPager;
    this.bonusTrackerBinding = bonusTrackerBinding;
    this.checkupIcon = checkupIcon;
    this.checkupLabel = checkupLabel;
    this.checkupLayout = checkupLayout;
    this.checkupTimeText = checkupTimeText;
    this.imageIcon = imageIcon;
    this.indicator = indicator;
    this.jobWarningLayout = jobWarningLayout;
    this.jobWarningText = jobWarningText;
    this.showAllButton = showAllButton;
    this.sosLayout = sosLayout;
    this.taskDataLayout = taskDataLayout;
    this.warningIcon = warningIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false makes inflate return the fragment_home root, so bind sees it. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Breaking out of this block jumps to the throw with id still set to the lookup that failed.
    // Lookups run top to bottom in field order, so the first absent view is the one named.
    missingId: {
      id = R.id.antigenCheckLayout;
      ConstraintLayout antigenCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (antigenCheckLayout == null) {
        break missingId;
      }

      id = R.id.antigenDetails;
      LinearLayout antigenDetails = ViewBindings.findChildViewById(rootView, id);
      if (antigenDetails == null) {
        break missingId;
      }

      id = R.id.antigenLabel;
      TextView antigenLabel = ViewBindings.findChildViewById(rootView, id);
      if (antigenLabel == null) {
        break missingId;
      }

      // Several fields drop the suffix of their ids: antigenStatusText, antigenTimeText,
      // checkupTimeText and jobWarningText come from ids ending in TextView.
      id = R.id.antigenStatusTextView;
      TextView antigenStatusText = ViewBindings.findChildViewById(rootView, id);
      if (antigenStatusText == null) {
        break missingId;
      }

      id = R.id.antigenTimeTextView;
      TextView antigenTimeText = ViewBindings.findChildViewById(rootView, id);
      if (antigenTimeText == null) {
        break missingId;
      }

      id = R.id.bannerImageSlider;
      ConstraintLayout bannerImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageSlider == null) {
        break missingId;
      }

      id = R.id.bannersViewPager;
      ViewPager bannersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannersViewPager == null) {
        break missingId;
      }

      id = R.id.bonusTrackerLayout;
      View bonusTrackerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusTrackerLayout == null) {
        break missingId;
      }
      // BonusTrackerItemBinding.bind runs its own lookups inside this subtree and casts the
      // subtree root to ConstraintLayout. If an inner view is missing, it throws its own
      // NullPointerException naming the inner id, which bypasses this method's missingId exit. The
      // outer lookup only proves that the included root exists.
      BonusTrackerItemBinding bonusTrackerBinding = BonusTrackerItemBinding.bind(bonusTrackerLayout);

      id = R.id.checkupIcon;
      ImageView checkupIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkupIcon == null) {
        break missingId;
      }

      id = R.id.checkupLabel;
      TextView checkupLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkupLabel == null) {
        break missingId;
      }

      id = R.id.checkupLayout;
      ConstraintLayout checkupLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkupLayout == null) {
        break missingId;
      }

      id = R.id.checkupTimeTextView;
      TextView checkupTimeText = ViewBindings.findChildViewById(rootView, id);
      if (checkupTimeText == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.jobWarningLayout;
      RelativeLayout jobWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobWarningLayout == null) {
        break missingId;
      }

      id = R.id.jobWarningTextView;
      TextView jobWarningText = ViewBindings.findChildViewById(rootView, id);
      if (jobWarningText == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      AppCompatButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.sosLayout;
      View sosLayout = ViewBindings.findChildViewById(rootView, id);
      if (sosLayout == null) {
        break missingId;
      }
      // The binding is kept in sosBinding and passed to the constructor in place of the view. An
      // error inside SosButtonBinding.bind propagates directly out of this method.
      SosButtonBinding sosBinding = SosButtonBinding.bind(sosLayout);

      id = R.id.taskDataLayout;
      View taskDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskDataLayout == null) {
        break missingId;
      }
      // Same pattern as the SOS layout: the found view only serves as the root for
      // BookingItemBinding.bind, and only the binding is stored.
      BookingItemBinding taskDataBinding = BookingItemBinding.bind(taskDataLayout);

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root is cast only after all lookups and nested binds have succeeded, so a wrongly
      // typed root shows up as ClassCastException.
      return new HomeBinding((ConstraintLayout) rootView, antigenCheckLayout, antigenDetails,
          antigenLabel, antigenStatusText, antigenTimeText, bannerImageSlider, bannersViewPager,
          bonusTrackerBinding, checkupIcon, checkupLabel, checkupLayout, checkupTimeText, imageIcon,
          indicator, jobWarningLayout, jobWarningText, showAllButton, sosBinding, taskDataBinding,
          warningIcon);
    }
    // For example, a missing warningIcon gives "Missing required view with ID:
    // <package>:id/warningIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
