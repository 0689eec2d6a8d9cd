/*
 * Binds the activity_request_standby_hours layout, which holds three rows for day, start time and
 * end time. Each row is a RelativeLayout with a label, a value view and a separator, and a submit
 * button sits below them. inflate passes a null parent to inflateWithParent, which inflates the
 * tree and hands it to bind. bind resolves the thirteen child IDs in a fixed order and constructs
 * the binding only when every one of them is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class RequestStandbyHoursBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout day;

    @NonNull
    public final TextView dayLabel;

    @NonNull
    public final View dayLayoutSeparator;

    @NonNull
    public final Spinner daySpinner;

    @NonNull
    public final RelativeLayout endTime;

    @NonNull
    public final TextView endTimeLabel;

    @NonNull
    public final View endTimeLayoutSeparator;

    @NonNull
    public final TextView endTimeTextView;

    @NonNull
    public final RelativeLayout startTime;

    @NonNull
    public final TextView startTimeLabel;

    @NonNull
    public final View startTimeLayoutSeparator;

    @NonNull
    public final TextView startTimeTextView;

    @NonNull
    public final AppCompatButton submitButton;

    private RequestStandbyHoursBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout day, @NonNull TextView dayLabel,
            @NonNull View dayLayoutSeparator, @NonNull Spinner daySpinner,
            @NonNull RelativeLayout endTime, @NonNull TextView endTimeLabel,
            @NonNull View endTimeLayoutSeparator, @NonNull TextView endTimeTextView,
            @NonNull RelativeLayout startTime, @NonNull TextView startTimeLabel,
            @NonNull View startTimeLayoutSeparator, @NonNull TextView startTimeTextView,
            @NonNull AppCompatButton submitButton) {
        this.rootView = rootView;
        this.day = day;
        this.dayLabel = dayLabel;
        this.dayLayoutSeparator = dayLayoutSeparator;
        this.daySpinner = daySpinner;
        this.endTime = endTime;
        this.endTimeLabel = endTimeLabel;
        this.endTimeLayoutSeparator = endTimeLayoutSeparator;
        this.endTimeTextView = endTimeTextView;
        this.startTime = startTime;
        this.startTimeLabel = startTimeLabel;
        this.startTimeLayoutSeparator = startTimeLayoutSeparator;
        this.startTimeTextView = startTimeTextView;
        this.submitButton = submitButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RequestStandbyHoursBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithParent with a null parent and no attach, so the root receives no
        // parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RequestStandbyHoursBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView. With
        // false, parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_request_standby_hours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequestStandbyHoursBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical order of ID name: day, dayLabel, dayLayoutSeparator,
        // daySpinner, then the endTime and startTime groups, then submitButton. If both dayLabel
        // and endTime are missing, id stops at dayLabel.
        missingId: {
            id = R.id.day;
            RelativeLayout day = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.dayLabel;
            TextView dayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayLabel == null) {
                break missingId;
            }

            id = R.id.dayLayoutSeparator;
            // There is no cast here, so only a missing ID can fail this step. The same holds for
            // the other two separators.
            View dayLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
            if (dayLayoutSeparator == null) {
                break missingId;
            }

            id = R.id.daySpinner;
            Spinner daySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (daySpinner == null) {
                break missingId;
            }

            id = R.id.endTime;
            RelativeLayout endTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.endTimeLabel;
            TextView endTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endTimeLabel == null) {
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

            id = R.id.startTime;
            RelativeLayout startTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.startTimeLabel;
            TextView startTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startTimeLabel == null) {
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
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. The root cast to ConstraintLayout
            // is the last check that can fail.
            return new RequestStandbyHoursBinding((ConstraintLayout) rootView, day, dayLabel,
                    dayLayoutSeparator, daySpinner, endTime, endTimeLabel, endTimeLayoutSeparator,
                    endTimeTextView, startTime, startTimeLabel, startTimeLayoutSeparator,
                    startTimeTextView, submitButton);
        }
        // Converts the ID that failed into its resource name for the message. That ID is whichever
        // one was assigned just before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
