/*
 * Gives typed, direct access to the views of the fragment_leave_request layout under a ScrollView
 * root: date and time text views with their labels and separators, a reason Spinner, a notes
 * EditText, help and info areas, a warning icon and a submit Button. inflate creates the tree and
 * passes its root to bind, which resolves every id in the order written and builds the object only
 * when none comes back null; the first missing id aborts with a NullPointerException naming it.
 * Several fields carry names that differ from their layout ids, so the R.id constants in bind are
 * what the layout must provide. Fields are final references into the inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so bind, reached directly or through inflate, is the only way
 * an instance is made.
 */
public final class LeaveRequestFragmentBinding {
	

	/**
	 * The ScrollView at the top of the tree; getRoot and getRootView both return it.
	 */
	@NonNull
	private final ScrollView rootView;
			

	@NonNull
	public final TextView endDateLabel;

	@NonNull
	public final RelativeLayout endDateLayout;

	@NonNull
	public final View endDateLayoutSeparator;

	@NonNull
	public final TextView endDateTextView;

	/**
	 * Bound to the snake_case id end_time_label, unlike the camelCase ids of the neighbouring
	 * end-time views; startTimeLabel likewise uses start_time_label.
	 */
	@NonNull
	public final TextView endTimeLabel;

	@NonNull
	public final RelativeLayout endTimeLayout;

	@NonNull
	public final View endTimeLayoutSeparator;

	@NonNull
	public final TextView endTimeTextView;

	@NonNull
	public final ImageView helpTextInfoImageView;

	@NonNull
	public final ConstraintLayout helpTextInfoLayout;

	@NonNull
	public final TextView helpTextInfoTextView;

	@NonNull
	public final RelativeLayout infoLayout;

	@NonNull
	public final View infoLayoutSeparator;

	@NonNull
	public final TextView infoTextView;

	/**
	 * Bound to the layout id notes, not notesLayout.
	 */
	@NonNull
	public final RelativeLayout notesLayout;

	@NonNull
	public final EditText notesEditText;

	/**
	 * Bound to notes_label; the separator below uses notes_layout_separator.
	 */
	@NonNull
	public final TextView notesLabel;

	@NonNull
	public final View notesLayoutSeparator;

	/**
	 * Bound to the layout id reason; reasonLabel and reasonLayoutSeparator use reason_label and
	 * reason_layout_separator.
	 */
	@NonNull
	public final RelativeLayout reasonLayout;

	@NonNull
	public final TextView reasonLabel;

	@NonNull
	public final View reasonLayoutSeparator;

	@NonNull
	public final Spinner reasonSpinner;

	/**
	 * A ConstraintLayout found by id below the ScrollView, a different view from rootView.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextView startDateLabel;

	@NonNull
	public final RelativeLayout startDateLayout;

	@NonNull
	public final View startDateLayoutSeparator;

	@NonNull
	public final TextView startDateTextView;

	@NonNull
	public final TextView startTimeLabel;

	@NonNull
	public final RelativeLayout startTimeLayout;

	@NonNull
	public final View startTimeLayoutSeparator;

	@NonNull
	public final TextView startTimeTextView;

	@NonNull
	public final Button submitButton;

	@NonNull
	public final ImageView warningIcon;
	

	private LeaveRequestFragmentBinding(@NonNull ScrollView rootView, TextView endDateLabel, RelativeLayout endDateLayout, View endDateLayoutSeparator, TextView endDateTextView, TextView endTimeLabel, RelativeLayout endTimeLayout, View endTimeLayoutSeparator, TextView endTimeTextView, ImageView helpTextInfoImageView, ConstraintLayout helpTextInfoLayout, TextView helpTextInfoTextView, RelativeLayout infoLayout, View infoLayoutSeparator, TextView infoTextView, RelativeLayout notesLayout, EditText notesEditText, TextView notesLabel, View notesLayoutSeparator, RelativeLayout reasonLayout, TextView reasonLabel, View reasonLayoutSeparator, Spinner reasonSpinner, ConstraintLayout rootLayout, TextView startDateLabel, RelativeLayout startDateLayout, View startDateLayoutSeparator, TextView startDateTextView, TextView startTimeLabel, RelativeLayout startTimeLayout, View startTimeLayoutSeparator, TextView startTimeTextView, Button submitButton, ImageView warningIcon) {
		this.rootView = rootView;
		this.endDateLabel = endDateLabel;
		this.endDateLayout = endDateLayout;
		this.endDateLayoutSeparator = endDateLayoutSeparator;
		this.endDateTextView = endDateTextView;
		this.endTimeLabel = endTimeLabel;
		this.endTimeLayout = endTimeLayout;
		this.endTimeLayoutSeparator = endTimeLayoutSeparator;
		this.endTimeTextView = endTimeTextView;
		this.helpTextInfoImageView = helpTextInfoImageView;
		this.helpTextInfoLayout = helpTextInfoLayout;
		this.helpTextInfoTextView = helpTextInfoTextView;
		this.infoLayout = infoLayout;
		this.infoLayoutSeparator = infoLayoutSeparator;
		this.infoTextView = infoTextView;
		this.notesLayout = notesLayout;
		this.notesEditText = notesEditText;
		this.notesLabel = notesLabel;
		this.notesLayoutSeparator = notesLayoutSeparator;
		this.reasonLayout = reasonLayout;
		this.reasonLabel = reasonLabel;
		this.reasonLayoutSeparator = reasonLayoutSeparator;
		this.reasonSpinner = reasonSpinner;
		this.rootLayout = rootLayout;
		this.startDateLabel = startDateLabel;
		this.startDateLayout = startDateLayout;
		this.startDateLayoutSeparator = startDateLayoutSeparator;
		this.startDateTextView = startDateTextView;
		this.startTimeLabel = startTimeLabel;
		this.startTimeLayout = startTimeLayout;
		this.startTimeLayoutSeparator = startTimeLayoutSeparator;
		this.startTimeTextView = startTimeTextView;
		this.submitButton = submitButton;
		this.warningIcon = warningIcon;
	}

	/**
	 * getRoot and getRootView return the same ScrollView, so callers may use either.
	 */
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}

	@NonNull
	public ScrollView getRootView() {
		return rootView;
	}

	/**
	 * rootView must itself be a ScrollView, and it is cast only after all children are found.
	 */
	@NonNull
	public static LeaveRequestFragmentBinding bind(@NonNull View rootView) {
		int id;
		// id is set before each lookup, so a break leaves it naming the view that came back null
		// and skips every later lookup.
		missingId: {
			// The first missing id in this order is the one reported. For example, if
			// helpTextInfoLayout and submitButton are both absent, the message names
			// helpTextInfoLayout.
			id = R.id.endDateLabel;
			TextView endDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (endDateLabel == null) {
				break missingId;
			}

			id = R.id.endDateLayout;
			RelativeLayout endDateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (endDateLayout == null) {
				break missingId;
			}

			id = R.id.endDateLayoutSeparator;
			View endDateLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
			if (endDateLayoutSeparator == null) {
				break missingId;
			}

			id = R.id.endDateTextView;
			TextView endDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (endDateTextView == null) {
				break missingId;
			}

			// A view with this id that is not a TextView fails the cast with ClassCastException;
			// the null check after it only catches an absent id.
			id = R.id.end_time_label;
			TextView endTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (endTimeLabel == null) {
				break missingId;
			}

			id = R.id.endTimeLayout;
			RelativeLayout endTimeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (endTimeLayout == null) {
				break missingId;
			}

			id = R.id.endTimeLayoutSeparator;
			View endTimeLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
			if (endTimeLayoutSeparator == null) {
				break missingId;
			}

			id = R.id.endTimeTextView;
			TextView endTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (endTimeTextView == null) {
				break missingId;
			}

			id = R.id.helpTextInfoImageView;
			ImageView helpTextInfoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (helpTextInfoImageView == null) {
				break missingId;
			}

			id = R.id.helpTextInfoLayout;
			ConstraintLayout helpTextInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (helpTextInfoLayout == null) {
				break missingId;
			}

			id = R.id.helpTextInfoTextView;
			TextView helpTextInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (helpTextInfoTextView == null) {
				break missingId;
			}

			id = R.id.infoLayout;
			RelativeLayout infoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (infoLayout == null) {
				break missingId;
			}

			id = R.id.infoLayoutSeparator;
			View infoLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
			if (infoLayoutSeparator == null) {
				break missingId;
			}

			id = R.id.infoTextView;
			TextView infoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (infoTextView == null) {
				break missingId;
			}

			id = R.id.notes;
			// The lookup uses R.id.notes, so a view carrying a notesLayout id would not satisfy
			// it.
			RelativeLayout notesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (notesLayout == null) {
				break missingId;
			}

			id = R.id.notesEditText;
			// The notes view must be an EditText or a subclass of it in the layout; otherwise this
			// cast throws ClassCastException before the null check runs.
			EditText notesEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
			if (notesEditText == null) {
				break missingId;
			}

			id = R.id.notes_label;
			TextView notesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (notesLabel == null) {
				break missingId;
			}

			id = R.id.notes_layout_separator;
			View notesLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
			if (notesLayoutSeparator == null) {
				break missingId;
			}

			id = R.id.reason;
			RelativeLayout reasonLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (reasonLayout == null) {
				break missingId;
			}

			id = R.id.reason_label;
			TextView reasonLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (reasonLabel == null) {
				break missingId;
			}

			id = R.id.reason_layout_separator;
			View reasonLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
			if (reasonLayoutSeparator == null) {
				break missingId;
			}

			id = R.id.reasonSpinner;
			// Likewise the view with id reasonSpinner must be a Spinner for this cast to succeed.
			Spinner reasonSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
			if (reasonSpinner == null) {
				break missingId;
			}

			id = R.id.rootLayout;
			// findChildViewById searches beneath rootView, so this matches an inner
			// ConstraintLayout carrying rootLayout, not the ScrollView itself.
			ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (rootLayout == null) {
				break missingId;
			}

			id = R.id.startDateLabel;
			TextView startDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (startDateLabel == null) {
				break missingId;
			}

			id = R.id.startDateLayout;
			RelativeLayout startDateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (startDateLayout == null) {
				break missingId;
			}

			id = R.id.startDateLayoutSeparator;
			View startDateLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
			if (startDateLayoutSeparator == null) {
				break missingId;
			}

			id = R.id.startDateTextView;
			TextView startDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (startDateTextView == null) {
				break missingId;
			}

			id = R.id.start_time_label;
			TextView startTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (startTimeLabel == null) {
				break missingId;
			}

			id = R.id.startTimeLayout;
			RelativeLayout startTimeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (startTimeLayout == null) {
				break missingId;
			}

			id = R.id.startTimeLayoutSeparator;
			View startTimeLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
			if (startTimeLayoutSeparator == null) {
				break missingId;
			}

			id = R.id.startTimeTextView;
			TextView startTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (startTimeTextView == null) {
				break missingId;
			}

			id = R.id.submitButton;
			Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (submitButton == null) {
				break missingId;
			}

			// Last lookup; reaching the return means every required view was found.
			id = R.id.warningIcon;
			ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (warningIcon == null) {
				break missingId;
			}

			// A root that is not a ScrollView fails this cast with ClassCastException even when
			// every child exists.
			return new LeaveRequestFragmentBinding((ScrollView) rootView, endDateLabel, endDateLayout, endDateLayoutSeparator, endDateTextView, endTimeLabel, endTimeLayout, endTimeLayoutSeparator, endTimeTextView, helpTextInfoImageView, helpTextInfoLayout, helpTextInfoTextView, infoLayout, infoLayoutSeparator, infoTextView, notesLayout, notesEditText, notesLabel, notesLayoutSeparator, reasonLayout, reasonLabel, reasonLayoutSeparator, reasonSpinner, rootLayout, startDateLabel, startDateLayout, startDateLayoutSeparator, startDateTextView, startTimeLabel, startTimeLayout, startTimeLayoutSeparator, startTimeTextView, submitButton, warningIcon);
		}
		// For example, an absent warningIcon gives "Missing required view with ID:
		// <package>:id/warningIcon".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static LeaveRequestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the inflater from attaching while a non-null parent still supplies
		// layout parameters. attachToParent true requires a non-null parent, and the root is added
		// before bind runs, so a failing bind leaves it attached.
		View root = inflater.inflate(R.layout.fragment_leave_request, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
