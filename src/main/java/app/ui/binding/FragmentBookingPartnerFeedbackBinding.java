/*
 * Wraps a feedback form: name and subtitle text, a RatingBar, a comment edit text and a submit
 * button, all under a LinearLayout root. The file has a single inflate overload, which needs an
 * explicit parent and attach flag. bind resolves the five child views by id and builds the
 * binding, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import lanbetix.com.beautycall.R;

public final class FragmentBookingPartnerFeedbackBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText commentField;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView partnerFeedbackSubtitle;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * This is the same object that getRoot returns. bind fills it by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatButton submitButton;

  private FragmentBookingPartnerFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText commentField, @NonNull TextView nameTextView,
      @NonNull TextView partnerFeedbackSubtitle, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout rootLayout, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.commentField = commentField;
    this.nameTextView = nameTextView;
    this.partnerFeedbackSubtitle = partnerFeedbackSubtitle;
    this.ratingBar = ratingBar;
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingPartnerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when requested. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_booking_partner_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingPartnerFeedbackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.commentField;
      AppCompatEditText commentField = ViewBindings.findChildViewById(rootView, id);
      if (commentField == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.partner_feedback_subtitle;
      TextView partnerFeedbackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerFeedbackSubtitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Because this cast runs before the submit_button lookup, a
      // wrong root type throws ClassCastException even when submit_button is missing as well.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentBookingPartnerFeedbackBinding((LinearLayout) rootView, commentField,
          nameTextView, partnerFeedbackSubtitle, ratingBar, rootLayout, submitButton);
    }
    // The reported id is the one from the failed lookup. The checks stop at the first null, so
    // later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
