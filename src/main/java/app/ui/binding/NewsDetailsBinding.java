/*
 * Holds typed references to the eleven views of fragment_news_details, rooted in a
 * NestedScrollView. These are: title, creation and body text views; a single image view; a
 * ViewPager with a CircleIndicator; two ConstraintLayout containers; a plain View named
 * gradientView; a RecyclerView; and a web-link button. inflate creates the tree and passes its
 * root to bind. bind resolves each id in turn, casts it and builds the holder, or throws with the
 * resource name of the first id it cannot find. Callers reach the scrolling root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import lanbetix.com.beautycall.R;

import me.relex.circleindicator.CircleIndicator;

import androidx.viewbinding.ViewBindings;

public final class NewsDetailsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView bodyNews;

  @NonNull
  public final AppCompatTextView createdNews;

  /**
   * Typed only as View, so callers get no subclass methods. Its lookup in bind has no cast and
   * therefore cannot fail on type.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final ConstraintLayout imagesLayout;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, so any adapter given to it must
   * extend PagerAdapter.
   */
  @NonNull
  public final ViewPager imagesViewPager;

  /**
   * A third-party indicator view. Linking it to imagesViewPager, so that it tracks the pages, is
   * left to the caller.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final AppCompatImageView newsImageView;

  @NonNull
  public final ConstraintLayout newsMultipleImageView;

  @NonNull
  public final AppCompatTextView titleNews;

  @NonNull
  public final RecyclerView topPartnerRecyclerView;

  @NonNull
  public final AppCompatButton webLinkButton;

  /**
   * Reached only from bind once all eleven views are found, so every assigned field is non-null.
   */
  private NewsDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView bodyNews, @NonNull AppCompatTextView createdNews,
      @NonNull View gradientView, @NonNull ConstraintLayout imagesLayout,
      @NonNull ViewPager imagesViewPager, @NonNull CircleIndicator indicator,
      @NonNull AppCompatImageView newsImageView, @NonNull ConstraintLayout newsMultipleImageView,
      @NonNull AppCompatTextView titleNews, @NonNull RecyclerView topPartnerRecyclerView,
      @NonNull AppCompatButton webLinkButton) {
    this.rootView = rootView;
    this.bodyNews = bodyNews;
    this.createdNews = createdNews;
    this.gradientView = gradientView;
    this.imagesLayout = imagesLayout;
    this.imagesViewPager = imagesViewPager;
    this.indicator = indicator;
    this.newsImageView = newsImageView;
    this.newsMultipleImageView = newsMultipleImageView;
    this.titleNews = titleNews;
    this.topPartnerRecyclerView = topPartnerRecyclerView;
    this.webLinkButton = webLinkButton;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand only when attachToParent is true, so
    // bind always gets the layout's root. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id first and breaks out of this block on null. The exception after
    // the block therefore always names the view that stopped binding.
    missingId: {
      id = R.id.bodyNews;
      AppCompatTextView bodyNews = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyNews == null) {
        break missingId;
      }

      id = R.id.createdNews;
      AppCompatTextView createdNews = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (createdNews == null) {
        break missingId;
      }

      id = R.id.gradientView;
      // No cast here, since the field is a plain View; only a missing id can fail this step.
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      ConstraintLayout imagesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.imagesViewPager;
      ViewPager imagesViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (imagesViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.newsImageView;
      AppCompatImageView newsImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.newsMultipleImageView;
      ConstraintLayout newsMultipleImageView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (newsMultipleImageView == null) {
        break missingId;
      }

      id = R.id.titleNews;
      AppCompatTextView titleNews = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNews == null) {
        break missingId;
      }

      id = R.id.topPartnerRecyclerView;
      RecyclerView topPartnerRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topPartnerRecyclerView == null) {
        break missingId;
      }

      id = R.id.webLinkButton;
      AppCompatButton webLinkButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (webLinkButton == null) {
        break missingId;
      }

      // Casting to NestedScrollView requires bind to receive the layout's own root, not some inner
      // view.
      return new NewsDetailsBinding((NestedScrollView) rootView, bodyNews, createdNews, gradientView,
          imagesLayout, imagesViewPager, indicator, newsImageView, newsMultipleImageView, titleNews,
          topPartnerRecyclerView, webLinkButton);
    }
    // The resource name, such as one ending in id/webLinkButton, makes the failure identify the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
