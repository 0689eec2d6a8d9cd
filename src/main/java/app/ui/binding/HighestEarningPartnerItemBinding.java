/*
 * Binds the highest_earning_partner_item layout: a ConstraintLayout root with two TextViews, an
 * AppCompatImageView and a LinearLayout. inflate builds the tree, optionally attaching it, and
 * passes the root to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class HighestEarningPartnerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Matched by layout ID earningsTextView, not by the field name.
   */
  @NonNull
  public final TextView earningsText;

  /**
   * Matched by layout ID partnerNameTextView.
   */
  @NonNull
  public final TextView partnerNameText;

  @NonNull
  public final AppCompatImageView partnerPhoto;

  /**
   * Looked up separately from partnerPhoto, and the search covers the whole subtree. The code
   * therefore requires neither view to sit inside the other.
   */
  @NonNull
  public final LinearLayout profileLayout;

  private HighestEarningPartnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView earningsText, @NonNull TextView partnerNameText,
      @NonNull AppCompatImageView partnerPhoto, @NonNull LinearLayout profileLayout) {
    this.rootView = rootView;
    this.earningsText = earningsText;
    this.partnerNameText = partnerNameText;
    this.partnerPhoto = partnerPhoto;
    this.profileLayout = profileLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighestEarningPartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.highest_earning_partner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighestEarningPartnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.earningsTextView;
      TextView earningsText = ViewBindings.findChildViewById(rootView, id);
      if (earningsText == null) {
        break missingId;
      }

      id = R.id.partnerNameTextView;
      TextView partnerNameText = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameText == null) {
        break missingId;
      }

      id = R.id.partnerPhoto;
      AppCompatImageView partnerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (partnerPhoto == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed. Any other root
      // type throws ClassCastException.
      return new HighestEarningPartnerItemBinding((ConstraintLayout) rootView, earningsText,
          partnerNameText, partnerPhoto, profileLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
