/*
 * Holds typed references to the 19 required views of the standby-task form layout, whose top view
 * is a ConstraintLayout. inflate builds the layout without attaching it, optionally adds it to a
 * parent, then passes the new root to bind; bind can also be called on a root inflated elsewhere.
 * bind looks up the views one by one under the root, each time storing the ID it is about to try.
 * It builds the binding through the private constructor only when all are found. A missing view
 * ends the search and throws a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class AddTaskStandbyBinding {
    /**
     * Returned by getRoot(). bind casts the incoming root to ConstraintLayout, so a layout with
     * another top-level type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateLabel;

    /**
     * Like the other RelativeLayout fields, this is cast to RelativeLayout in bind, so changing
     * the container class in the layout needs the field type changed too. Separators are plain
     * View and take no cast.
     */
    @NonNull
    public final RelativeLayout dateLayout;

    @NonNull
    public final View dateLayoutSeparator;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView endTimeLabel;

    @NonNull
    public final RelativeLayout endTimeLayout;

    @NonNull
    public final View endTimeLayoutSeparator;

    @NonNull
    public final TextView endTimeTextView;

    @NonNull
    public final TextView helpTextInfoTextView;

    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final View infoLayoutSeparator;

    @NonNull
    public final TextView infoTextView;

    @NonNull
    public final TextView startTimeLabel;

    @NonNull
    public final RelativeLayout startTimeLayout;

    @NonNull
    public final View startTimeLayoutSeparator;

    @NonNull
    public final TextView startTimeTextView;

    /**
     * Typed as android.widget.Button; an AppCompatButton also passes the cast, since it extends
     * Button.
     */
    @NonNull
    public final Button submitButton;

    @NonNull
    public final View submitLayoutSeparator;

    @NonNull
    public final ImageView warningIcon;

    /**
     * Private, so instances come only from bind, which passes only views it has already found; no
     * argument can be null.
     */
    private AddTaskStandbyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dateLabel, @NonNull RelativeLayout dateLayout,
            @NonNull View dateLayoutSeparator, @NonNull TextView dateTextView,
            @NonNull TextView endTimeLabel, @NonNull RelativeLayout endTimeLayout,
            @NonNull View endTimeLayoutSeparator, @NonNull TextView endTimeTextView,
            @NonNull TextView helpTextInfoTextView, @NonNull RelativeLayout infoLayout,
            @NonNull View infoLayoutSeparator, @NonNull TextView infoTextView,
            @NonNull TextView startTimeLabel, @NonNull RelativeLayout startTimeLayout,
            @NonNull View startTimeLayoutSeparator, @NonNull TextView startTimeTextView,
            @NonNull Button submitButton, @NonNull View submitLayoutSeparator,
            @NonNull ImageView warningIcon) {
        this.rootView = rootView;
        this.dateLabel = dateLabel;
        this.dateLayout = dateLayout;
        this.dateLayoutSeparator = dateLayoutSeparator;
        this.dateTextView = dateTextView;
        this.endTimeLabel = endTimeLabel;
        this.endTimeLayout = endTimeLayout;
        this.endTimeLayoutSeparator = endTimeLayoutSeparator;
        this.endTimeTextView = endTimeTextView;
        this.helpTextInfoTextView = helpTextInfoTextView;
        this.infoLayout = infoLayout;
        this.infoLayoutSeparator = infoLayoutSeparator;
        this.infoTextView = infoTextView;
        this.startTimeLabel = startTimeLabel;
        this.startTimeLayout = startTimeLayout;
        this.startTimeLayoutSeparator = startTimeLayoutSeparator;
        this.startTimeTextView = startTimeTextView;
        this.submitButton = submitButton;
        this.submitLayoutSeparator = submitLayoutSeparator;
        this.warningIcon = warningIcon;
    }

    /**
     * Gives back the root passed to bind, as the same object held in the field.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses fragment_add_task_standby. A true attachToParent with a null parent throws
     * NullPointerException at addView, so attaching needs a real parent. When attachToParent is
     * false, parent only supplies layout parameters to the inflater.
     */
    @NonNull
    public static AddTaskStandbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the returned view is the layout root itself.
        // With true, the inflater would return parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_add_task_standby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Worked case: the layout has every view up to infoLayoutSeparator but no infoTextView. Twelve
     * lookups run and the twelfth returns null. The break leaves id equal to R.id.infoTextView,
     * and the thrown message ends with "id/infoTextView". The remaining seven views are never
     * tried.
     */
    @NonNull
    public static AddTaskStandbyBinding bind(@NonNull View rootView) {
        int id;
        // Every null check breaks out of this block to the shared error path below. Falling off
        // the block's end cannot happen, because it finishes with a return.
        missingId: {
            // Assigning id before each lookup lets the error path report exactly the view that
            // failed. Reordering these steps changes which ID is named when more than one view is
            // absent.
            id = R.id.date_label;
            TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.dateLayout;
            RelativeLayout dateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.date_layout_separator;
            // No cast for separators, so any view class with this ID is accepted.
            View dateLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
            if (dateLayoutSeparator == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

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

            id = R.id.end_time_layout_separator;
            View endTimeLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
            if (endTimeLayoutSeparator == null) {
                break missingId;
            }

            id = R.id.endTimeTextView;
            TextView endTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endTimeTextView == null) {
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

            id = R.id.start_time_layout_separator;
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

            id = R.id.submit_layout_separator;
            View submitLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
            if (submitLayoutSeparator == null) {
                break missingId;
            }

            id = R.id.warningIcon;
            ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (warningIcon == null) {
                break missingId;
            }

            // Only reached when all 19 lookups succeeded; the root cast to ConstraintLayout comes
            // last, after every child check.
            return new AddTaskStandbyBinding((ConstraintLayout) rootView, dateLabel, dateLayout,
                    dateLayoutSeparator, dateTextView, endTimeLabel, endTimeLayout,
                    endTimeLayoutSeparator, endTimeTextView, helpTextInfoTextView, infoLayout,
                    infoLayoutSeparator, infoTextView, startTimeLabel, startTimeLayout,
                    startTimeLayoutSeparator, startTimeTextView, submitButton,
                    submitLayoutSeparator, warningIcon);
        }
        // getResourceName expands the numeric ID into package:type/entry form so the failure
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
