/*
 * Binds the fragment_task_index layout. It exposes a set of floating action buttons with their
 * caption text views, a Compose host for the task list, a RecyclerView section for lost bookings,
 * and a nested binding for the empty state. inflate builds the tree and passes it to bind, which
 * looks up each ID in order. For the included empty-state layout, bind builds the nested binding
 * at once before continuing. The private constructor receives the found views together with that
 * nested binding, so the outer binding is built only after the nested one exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class TaskIndexBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton addBookingButton;

    @NonNull
    public final AppCompatTextView addBookingTextView;

    @NonNull
    public final FloatingActionButton addStandbyButton;

    @NonNull
    public final AppCompatTextView addStandbyTextView;

    @NonNull
    public final ConstraintRootBinding emptyState;

    @NonNull
    public final FloatingActionButton fabsButton;

    @NonNull
    public final FloatingActionButton leaveRequestButton;

    @NonNull
    public final AppCompatTextView leaveRequestTextView;

    @NonNull
    public final TextView lostBookingLabel;

    @NonNull
    public final LinearLayout lostBookingLayout;

    @NonNull
    public final RecyclerView lostBookingRecyclerView;

    @NonNull
    public final ComposeView taskRecyclerView;

    private TaskIndexBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton addBookingButton,
            @NonNull AppCompatTextView addBookingTextView,
            @NonNull FloatingActionButton addStandbyButton,
            @NonNull AppCompatTextView addStandbyTextView, @NonNull ConstraintRootBinding emptyState,
            @NonNull FloatingActionButton fabsButton, @NonNull FloatingActionButton leaveRequestButton,
            @NonNull AppCompatTextView leaveRequestTextView, @NonNull TextView lostBookingLabel,
            @NonNull LinearLayout lostBookingLayout,
            @NonNull RecyclerView lostBookingRecyclerView, @NonNull ComposeView taskRecyclerView) {
        this.rootView = rootView;
        this.addBookingButton = addBookingButton;
        this.addBookingTextView = addBookingTextView;
        this.addStandbyButton = addStandbyButton;
        this.addStandbyTextView = addStandbyTextView;
        this.emptyState = emptyState;
        this.fabsButton = fabsButton;
        this.leaveRequestButton = leaveRequestButton;
        this.leaveRequestTextView = leaveRequestTextView;
        this.lostBookingLabel = lostBookingLabel;
        this.lostBookingLayout = lostBookingLayout;
        this.lostBookingRecyclerView = lostBookingRecyclerView;
        this.taskRecyclerView = taskRecyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attach false, so the root gets layout params from parent.
        // The manual addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_task_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskIndexBinding bind(@NonNull View rootView) {
        int id;
        // IDs are searched in alphabetical order of name, and emptyLayout comes between
        // addStandbyTextView and fabsButton. If both addStandbyButton and fabsButton are missing,
        // only addStandbyButton is reported.
        missingId: {
            id = R.id.addBookingButton;
            FloatingActionButton addBookingButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (addBookingButton == null) {
                break missingId;
            }

            id = R.id.addBookingTextView;
            AppCompatTextView addBookingTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (addBookingTextView == null) {
                break missingId;
            }

            id = R.id.addStandbyButton;
            FloatingActionButton addStandbyButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (addStandbyButton == null) {
                break missingId;
            }

            id = R.id.addStandbyTextView;
            AppCompatTextView addStandbyTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (addStandbyTextView == null) {
                break missingId;
            }

            // The ID emptyLayout differs from the field name emptyState. The included root is
            // found as a plain View and handed to ConstraintRootBinding.bind, which throws if it
            // is not a ConstraintLayout.
            id = R.id.emptyLayout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // Bound immediately after its lookup, so a failure inside this call escapes from bind
            // before fabsButton and the later IDs are searched. It bypasses the missing-view
            // message below.
            ConstraintRootBinding emptyState = ConstraintRootBinding.bind(emptyLayout);

            id = R.id.fabsButton;
            FloatingActionButton fabsButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabsButton == null) {
                break missingId;
            }

            id = R.id.leaveRequestButton;
            FloatingActionButton leaveRequestButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (leaveRequestButton == null) {
                break missingId;
            }

            id = R.id.leaveRequestTextView;
            AppCompatTextView leaveRequestTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (leaveRequestTextView == null) {
                break missingId;
            }

            id = R.id.lostBookingLabel;
            TextView lostBookingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lostBookingLabel == null) {
                break missingId;
            }

            id = R.id.lostBookingLayout;
            LinearLayout lostBookingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lostBookingLayout == null) {
                break missingId;
            }

            id = R.id.lostBookingRecyclerView;
            RecyclerView lostBookingRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (lostBookingRecyclerView == null) {
                break missingId;
            }

            id = R.id.taskRecyclerView;
            // A view under this ID that is not a ComposeView throws ClassCastException here.
            ComposeView taskRecyclerView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (taskRecyclerView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeds and the nested binding has been built. The
            // root is then cast to ConstraintLayout.
            return new TaskIndexBinding((ConstraintLayout) rootView, addBookingButton,
                    addBookingTextView, addStandbyButton, addStandbyTextView, emptyState,
                    fabsButton, leaveRequestButton, leaveRequestTextView, lostBookingLabel,
                    lostBookingLayout, lostBookingRecyclerView, taskRecyclerView);
        }
        // id holds whichever lookup broke out, so the message names that single view, for example
        // one ending in id/lostBookingLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
