/*
 * Binds the fragment_time_selection layout. It exposes a date row and a time row, each a
 * RelativeLayout with an icon, a label, a value text view and a separator, plus the confirm
 * button, all as typed fields. inflate builds the tree and passes it to bind, and bind also
 * accepts a tree built elsewhere. bind resolves eleven IDs in order and builds the binding only
 * when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class TimeSelectionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton confirmBookingButton;

    @NonNull
    public final ImageView dateImageView;

    @NonNull
    public final RelativeLayout dateLayout;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView labelSetDate;

    @NonNull
    public final TextView labelSetTime;

    @NonNull
    public final View separatorDate;

    @NonNull
    public final View separatorTime;

    @NonNull
    public final ImageView timeImageView;

    @NonNull
    public final RelativeLayout timeLayout;

    @NonNull
    public final TextView timeTextView;

    private TimeSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton confirmBookingButton, @NonNull ImageView dateImageView,
            @NonNull RelativeLayout dateLayout, @NonNull TextView dateTextView,
            @NonNull TextView labelSetDate, @NonNull TextView labelSetTime,
            @NonNull View separatorDate, @NonNull View separatorTime,
            @NonNull ImageView timeImageView, @NonNull RelativeLayout timeLayout,
            @NonNull TextView timeTextView) {
        this.rootView = rootView;
        this.confirmBookingButton = confirmBookingButton;
        this.dateImageView = dateImageView;
        this.dateLayout = dateLayout;
        this.dateTextView = dateTextView;
        this.labelSetDate = labelSetDate;
        this.labelSetTime = labelSetTime;
        this.separatorDate = separatorDate;
        this.separatorTime = separatorTime;
        this.timeImageView = timeImageView;
        this.timeLayout = timeLayout;
        this.timeTextView = timeTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root its layout params. The manual attach
        // then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_time_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so breaking out of this block carries
        // the failed ID to the error path.
        missingId: {
            id = R.id.confirmBooking;
            AppCompatButton confirmBookingButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmBookingButton == null) {
                break missingId;
            }

            id = R.id.dateImageView;
            ImageView dateImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dateImageView == null) {
                break missingId;
            }

            id = R.id.dateLayout;
            RelativeLayout dateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            // Lookups go in alphabetical order of ID name, so label_set_date sorts after
            // dateTextView and before separator_date. If both label_set_date and timeLayout are
            // missing, only label_set_date is reported.
            id = R.id.label_set_date;
            TextView labelSetDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSetDate == null) {
                break missingId;
            }

            id = R.id.label_set_time;
            TextView labelSetTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSetTime == null) {
                break missingId;
            }

            id = R.id.separator_date;
            // Only a missing ID can fail here, since the result is never cast.
            View separatorDate = ViewBindings.findChildViewById(rootView, id);
            if (separatorDate == null) {
                break missingId;
            }

            id = R.id.separator_time;
            View separatorTime = ViewBindings.findChildViewById(rootView, id);
            if (separatorTime == null) {
                break missingId;
            }

            id = R.id.timeImageView;
            ImageView timeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (timeImageView == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            RelativeLayout timeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.timeTextView;
            TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The root cast to
            // ConstraintLayout is the last check before the binding exists.
            return new TimeSelectionBinding((ConstraintLayout) rootView, confirmBookingButton,
                    dateImageView, dateLayout, dateTextView, labelSetDate, labelSetTime,
                    separatorDate, separatorTime, timeImageView, timeLayout, timeTextView);
        }
        // Builds the message from the failed ID's resource name, for example one ending in
        // id/label_set_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
