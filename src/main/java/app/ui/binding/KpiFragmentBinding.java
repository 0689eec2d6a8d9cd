/*
 * Gives typed, direct access to the views of the fragment_kpi layout, whose root is a
 * NestedScrollView. inflate builds the tree and passes its root to bind, which resolves every id
 * in the order written and constructs the object only when none is missing. A missing id ends the
 * process with a NullPointerException naming it; a view of the wrong type fails with
 * ClassCastException at its cast. The fields are final references into the inflated tree, so
 * setting text or visibility through them changes those views themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class KpiFragmentBinding {
	

	/**
	 * Top of the fragment_kpi tree; bind stores it after casting the view it was given, and
	 * getRootView returns it unchanged.
	 */
	@NonNull
	private final NestedScrollView rootView;
			

	@NonNull
	public final TextView averageRatingDetailsTextView;

	@NonNull
	public final TextView averageRatingTextView;

	/**
	 * Separators are kept as plain View, so bind casts nothing for them and any view type carrying
	 * the id is accepted.
	 */
	@NonNull
	public final View lastDateSeparator;

	@NonNull
	public final TextView lastDateTextView;

	@NonNull
	public final TextView leaveRequestTextView;

	@NonNull
	public final LinearLayout listOfViolationLayout;

	@NonNull
	public final TextView loyalCustomerTextView;

	@NonNull
	public final TextView onTimeDetailsTextView;

	@NonNull
	public final ImageView onTimeIcon;

	@NonNull
	public final TextView onTimePercentageTextView;

	@NonNull
	public final View onTimeSeparator;

	@NonNull
	public final TextView preferredDescriptionTextView;

	@NonNull
	public final ImageView preferredIcon;

	@NonNull
	public final View preferredSeparator;

	@NonNull
	public final LinearLayout ratingLayout;

	@NonNull
	public final TextView standByDetailsTextView;

	@NonNull
	public final ImageView standByIcon;

	@NonNull
	public final View standBySeparator;

	@NonNull
	public final TextView standByTextView;

	@NonNull
	public final ImageView starIcon;

	@NonNull
	public final View starSeparator;

	@NonNull
	public final LinearLayout tncStandbyLayout;

	@NonNull
	public final TextView totalStandbyHoursTextView;

	@NonNull
	public final TextView totalViolationTextView;

	@NonNull
	public final ImageView violationIcon;
	

	private KpiFragmentBinding(@NonNull NestedScrollView rootView, TextView averageRatingDetailsTextView, TextView averageRatingTextView, View lastDateSeparator, TextView lastDateTextView, TextView leaveRequestTextView, LinearLayout listOfViolationLayout, TextView loyalCustomerTextView, TextView onTimeDetailsTextView, ImageView onTimeIcon, TextView onTimePercentageTextView, View onTimeSeparator, TextView preferredDescriptionTextView, ImageView preferredIcon, View preferredSeparator, LinearLayout ratingLayout, TextView standByDetailsTextView, ImageView standByIcon, View standBySeparator, TextView standByTextView, ImageView starIcon, View starSeparator, LinearLayout tncStandbyLayout, TextView totalStandbyHoursTextView, TextView totalViolationTextView, ImageView violationIcon) {
		this.rootView = rootView;
		this.averageRatingDetailsTextView = averageRatingDetailsTextView;
		this.averageRatingTextView = averageRatingTextView;
		this.lastDateSeparator = lastDateSeparator;
		this.lastDateTextView = lastDateTextView;
		this.leaveRequestTextView = leaveRequestTextView;
		this.listOfViolationLayout = listOfViolationLayout;
		this.loyalCustomerTextView = loyalCustomerTextView;
		this.onTimeDetailsTextView = onTimeDetailsTextView;
		this.onTimeIcon = onTimeIcon;
		this.onTimePercentageTextView = onTimePercentageTextView;
		this.onTimeSeparator = onTimeSeparator;
		this.preferredDescriptionTextView = preferredDescriptionTextView;
		this.preferredIcon = preferredIcon;
		this.preferredSeparator = preferredSeparator;
		this.ratingLayout = ratingLayout;
		this.standByDetailsTextView = standByDetailsTextView;
		this.standByIcon = standByIcon;
		this.standBySeparator = standBySeparator;
		this.standByTextView = standByTextView;
		this.starIcon = starIcon;
		this.starSeparator = starSeparator;
		this.tncStandbyLayout = tncStandbyLayout;
		this.totalStandbyHoursTextView = totalStandbyHoursTextView;
		this.totalViolationTextView = totalViolationTextView;
		this.violationIcon = violationIcon;
	}

	@NonNull
	public NestedScrollView getRootView() {
		return rootView;
	}

	/**
	 * Accepts any view, including one the caller inflated itself, as long as every required id is
	 * found beneath it and the view itself is a NestedScrollView.
	 */
	@NonNull
	public static KpiFragmentBinding bind(@NonNull View rootView) {
		// id is set before each lookup, so after a break it names the view that was not found and
		// no later lookup runs.
		int id;
		missingId: {
			// Lookups run in the order written, and when several views are missing only the first
			// is reported. For example, with both starIcon and violationIcon absent, the message
			// names starIcon.
			id = R.id.averageRatingDetailsTextView;
			// The null test does not guard the cast: a view with this id that is not a TextView
			// throws ClassCastException here, not the NullPointerException at the end.
			TextView averageRatingDetailsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (averageRatingDetailsTextView == null) {
				break missingId;
			}

			id = R.id.averageRatingTextView;
			TextView averageRatingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (averageRatingTextView == null) {
				break missingId;
			}

			id = R.id.lastDateSeparator;
			View lastDateSeparator = ViewBindings.findChildViewById(rootView, id);
			if (lastDateSeparator == null) {
				break missingId;
			}

			id = R.id.lastDateTextView;
			TextView lastDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lastDateTextView == null) {
				break missingId;
			}

			id = R.id.leaveRequestTextView;
			TextView leaveRequestTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (leaveRequestTextView == null) {
				break missingId;
			}

			id = R.id.listOfViolationLayout;
			LinearLayout listOfViolationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (listOfViolationLayout == null) {
				break missingId;
			}

			id = R.id.loyalCustomerTextView;
			TextView loyalCustomerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (loyalCustomerTextView == null) {
				break missingId;
			}

			id = R.id.onTimeDetailsTextView;
			TextView onTimeDetailsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (onTimeDetailsTextView == null) {
				break missingId;
			}

			id = R.id.onTimeIcon;
			ImageView onTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (onTimeIcon == null) {
				break missingId;
			}

			id = R.id.onTimePercentageTextView;
			TextView onTimePercentageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (onTimePercentageTextView == null) {
				break missingId;
			}

			id = R.id.onTimeSeparator;
			View onTimeSeparator = ViewBindings.findChildViewById(rootView, id);
			if (onTimeSeparator == null) {
				break missingId;
			}

			id = R.id.preferredDescriptionTextView;
			TextView preferredDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (preferredDescriptionTextView == null) {
				break missingId;
			}

			id = R.id.preferredIcon;
			ImageView preferredIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (preferredIcon == null) {
				break missingId;
			}

			id = R.id.preferredSeparator;
			View preferredSeparator = ViewBindings.findChildViewById(rootView, id);
			if (preferredSeparator == null) {
				break missingId;
			}

			// The LinearLayout fields are cast to LinearLayout, so changing that container type in
			// the layout means changing this cast and the field type together.
			id = R.id.ratingLayout;
			LinearLayout ratingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (ratingLayout == null) {
				break missingId;
			}

			id = R.id.standByDetailsTextView;
			TextView standByDetailsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (standByDetailsTextView == null) {
				break missingId;
			}

			id = R.id.standByIcon;
			ImageView standByIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (standByIcon == null) {
				break missingId;
			}

			id = R.id.standBySeparator;
			View standBySeparator = ViewBindings.findChildViewById(rootView, id);
			if (standBySeparator == null) {
				break missingId;
			}

			id = R.id.standByTextView;
			TextView standByTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (standByTextView == null) {
				break missingId;
			}

			id = R.id.starIcon;
			ImageView starIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (starIcon == null) {
				break missingId;
			}

			id = R.id.starSeparator;
			View starSeparator = ViewBindings.findChildViewById(rootView, id);
			if (starSeparator == null) {
				break missingId;
			}

			id = R.id.tncStandbyLayout;
			LinearLayout tncStandbyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (tncStandbyLayout == null) {
				break missingId;
			}

			id = R.id.totalStandbyHoursTextView;
			TextView totalStandbyHoursTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (totalStandbyHoursTextView == null) {
				break missingId;
			}

			id = R.id.totalViolationTextView;
			TextView totalViolationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (totalViolationTextView == null) {
				break missingId;
			}

			// Last lookup; passing it means every local handed to the constructor is non-null.
			id = R.id.violationIcon;
			ImageView violationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (violationIcon == null) {
				break missingId;
			}

			// The root is cast only after all children are found, so a root that is not a
			// NestedScrollView fails here with ClassCastException even when every id exists.
			return new KpiFragmentBinding((NestedScrollView) rootView, averageRatingDetailsTextView, averageRatingTextView, lastDateSeparator, lastDateTextView, leaveRequestTextView, listOfViolationLayout, loyalCustomerTextView, onTimeDetailsTextView, onTimeIcon, onTimePercentageTextView, onTimeSeparator, preferredDescriptionTextView, preferredIcon, preferredSeparator, ratingLayout, standByDetailsTextView, standByIcon, standBySeparator, standByTextView, starIcon, starSeparator, tncStandbyLayout, totalStandbyHoursTextView, totalViolationTextView, violationIcon);
		}
		// getResourceName gives the package-qualified name, e.g. "Missing required view with ID:
		// <package>:id/ratingLayout" when ratingLayout is absent; each missing view ends in this
		// same NullPointerException.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static KpiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the inflater from attaching while still letting a non-null parent
		// provide layout parameters. attachToParent true requires a non-null parent for addView,
		// and the root is added before bind, so a failing bind leaves it attached.
		View root = inflater.inflate(R.layout.fragment_kpi, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
