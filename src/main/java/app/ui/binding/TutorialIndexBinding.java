/*
 * Binds the fragment_tutorial_index layout to a pull-to-refresh container, a RecyclerView and a
 * nested empty-state binding. inflate builds the tree and delegates to bind. bind builds the
 * nested binding first and then finds the two list views, and only after both lookups succeed does
 * it call the private constructor. Any missing ID ends in an exception, so no binding is ever
 * partly filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_tutorial_index. The empty state is a nested ConstraintRootBinding built from an
 * included layout.
 */
public final class TutorialIndexBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintRootBinding emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private TutorialIndexBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintRootBinding emptyState, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView. With
        // false, parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_tutorial_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialIndexBinding bind(@NonNull View rootView) {
        int id;
        // noDataLayout is searched first, then recyclerView and swipeRefreshLayout, in
        // alphabetical order. If both recyclerView and swipeRefreshLayout are missing, only
        // recyclerView is reported.
        missingId: {
            id = R.id.noDataLayout;
            View noDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }
            // ConstraintRootBinding.bind throws if the included root is not a ConstraintLayout, before
            // the remaining views are looked up.
            ConstraintRootBinding emptyState = ConstraintRootBinding.bind(noDataLayout);

            id = R.id.recyclerView;
            // A view under this ID that is not a RecyclerView throws ClassCastException instead of
            // reaching the missing-view path.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new TutorialIndexBinding((ConstraintLayout) rootView, emptyState, recyclerView,
                    swipeRefreshLayout);
        }
        // id still holds the lookup that broke out, so the message names exactly one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
