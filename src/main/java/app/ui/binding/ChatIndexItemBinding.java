/*
 * Gives typed, direct access to the views of the chat_index_item layout. inflate builds that
 * layout's view tree and passes its root to bind. bind looks up each required child by id in a
 * fixed order and calls the private constructor only once all are found; the first id that comes
 * back null stops the lookups and raises a NullPointerException naming it. The fields point into
 * the inflated tree and are final.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ChatIndexItemBinding {
	

	@NonNull
	private final ConstraintLayout rootView;
			

	@NonNull
	public final LinearLayout attachmentMessageLayout;

	@NonNull
	public final AppCompatTextView displayNameTextView;

	@NonNull
	public final LinearLayout firstLayout;

	@NonNull
	public final AppCompatImageView userIcon;

	@NonNull
	public final AppCompatTextView normalMessageTextView;

	/**
	 * Not found by id: bind assigns the root view itself here, so this field and getRootView
	 * return the same ConstraintLayout.
	 */
	@NonNull
	public final ConstraintLayout containerLayout;

	@NonNull
	public final TextView timeTextView;

	@NonNull
	public final View unreadCounterView;

	@NonNull
	public ConstraintLayout getRootView() {
		return rootView;
	}

	@NonNull
	public static ChatIndexItemBinding bind(@NonNull View rootView) {
		int id;
		// Each step stores the id before looking it up, so a break leaves id naming the view that
		// came back null and skips every later lookup.
		missingId: {
			id = R.id.attachmentMessageLayout;
			LinearLayout attachmentMessageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (attachmentMessageLayout == null) {
				break missingId;
			}

			id = R.id.displayNameTextView;
			AppCompatTextView displayNameTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (displayNameTextView == null) {
				break missingId;
			}

			id = R.id.firstLayout;
			LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (firstLayout == null) {
				break missingId;
			}

			// The userIcon field is bound to the layout id icUser, so the layout must provide
			// icUser, not an id matching the field name.
			id = R.id.icUser;
			AppCompatImageView userIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (userIcon == null) {
				break missingId;
			}

			id = R.id.normalMessageTextView;
			AppCompatTextView normalMessageTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (normalMessageTextView == null) {
				break missingId;
			}

			ConstraintLayout containerLayout = (ConstraintLayout) rootView;

			id = R.id.timeTextView;
			TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (timeTextView == null) {
				break missingId;
			}

			id = R.id.unreadCounterView;
			View unreadCounterView = ViewBindings.findChildViewById(rootView, id);
			if (unreadCounterView == null) {
				break missingId;
			}

			return new ChatIndexItemBinding((ConstraintLayout) rootView, attachmentMessageLayout, displayNameTextView, firstLayout, userIcon, normalMessageTextView, containerLayout, timeTextView, unreadCounterView);
		}
		// getResourceName turns the int into a readable name, e.g. a missing timeTextView yields
		// "Missing required view with ID: <package>:id/timeTextView".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ChatIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false still lets a non-null parent supply layout parameters. Attaching is
		// done by hand, which needs parent to be non-null, and it happens before bind, so a failed
		// bind leaves the root already added.
		View root = inflater.inflate(R.layout.chat_index_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	private ChatIndexItemBinding(@NonNull ConstraintLayout rootView, LinearLayout attachmentMessageLayout, AppCompatTextView displayNameTextView, LinearLayout firstLayout, AppCompatImageView userIcon, AppCompatTextView normalMessageTextView, ConstraintLayout containerLayout, TextView timeTextView, View unreadCounterView) {
		this.rootView = rootView;
		this.attachmentMessageLayout = attachmentMessageLayout;
		this.displayNameTextView = displayNameTextView;
		this.firstLayout = firstLayout;
		this.userIcon = userIcon;
		this.normalMessageTextView = normalMessageTextView;
		this.containerLayout = containerLayout;
		this.timeTextView = timeTextView;
		this.unreadCounterView = unreadCounterView;
	}
}
