/*
 * Gives typed access to the views of the list_of_violation_item layout, whose root is a
 * ConstraintLayout. inflate creates the tree and hands its root to bind, which finds each required
 * child by id in order and constructs the object only when all exist. Otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ListOfViolationItemBinding {
	

	@NonNull
	private final ConstraintLayout rootView;
			

	@NonNull
	public final LinearLayout infoLayout;

	@NonNull
	public final TextView violationDateTextView;

	@NonNull
	public final TextView violationNameTextView;

	@NonNull
	public final TextView violationNotesTextView;

	@NonNull
	public final TextView violationTypeTextView;
	

	/**
	 * Private and unchecked; bind is its only caller and has already rejected every null.
	 */
	private ListOfViolationItemBinding(@NonNull ConstraintLayout rootView, LinearLayout infoLayout, TextView violationDateTextView, TextView violationNameTextView, TextView violationNotesTextView, TextView violationTypeTextView) {
		this.rootView = rootView;
		this.infoLayout = infoLayout;
		this.violationDateTextView = violationDateTextView;
		this.violationNameTextView = violationNameTextView;
		this.violationNotesTextView = violationNotesTextView;
		this.violationTypeTextView = violationTypeTextView;
	}

	@NonNull
	/** getRootView under the name Kotlin callers use (binding.root). */
	public ConstraintLayout getRoot() {
		return getRootView();
	}

	/**
	 * Returns the root stored by bind; getRoot above delegates here, so both give the same object.
	 */
	public ConstraintLayout getRootView() {
		return rootView;
	}

	@NonNull
	public static ListOfViolationItemBinding bind(@NonNull View rootView) {
		int id;
		// id is assigned before each lookup, so after a break it names the view that was missing
		// (e.g. violationNotesTextView if that lookup returned null), and no later lookup runs.
		missingId: {
			id = R.id.infoLayout;
			LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (infoLayout == null) {
				break missingId;
			}

			id = R.id.violationDateTextView;
			TextView violationDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (violationDateTextView == null) {
				break missingId;
			}

			id = R.id.violationNameTextView;
			TextView violationNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (violationNameTextView == null) {
				break missingId;
			}

			id = R.id.violationNotesTextView;
			TextView violationNotesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (violationNotesTextView == null) {
				break missingId;
			}

			id = R.id.violationTypeTextView;
			TextView violationTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (violationTypeTextView == null) {
				break missingId;
			}

			// The root is cast last, so a root that is not a ConstraintLayout throws
			// ClassCastException here even when every child exists.
			return new ListOfViolationItemBinding((ConstraintLayout) rootView, infoLayout, violationDateTextView, violationNameTextView, violationNotesTextView, violationTypeTextView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ListOfViolationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent true needs a non-null parent. The root is added before bind runs, so if
		// bind throws it remains attached.
		View root = inflater.inflate(R.layout.list_of_violation_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
