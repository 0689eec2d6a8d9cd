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
import views.ViewFinder;

/**
 * Binds fragment_tutorial_index. The empty state is a nested ServiceItem binding built from an
 * included layout.
 */
public final class TutorialIndexBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ServiceItem emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private TutorialIndexBinding(@NonNull ConstraintLayout rootView,
            @NonNull ServiceItem emptyState, @NonNull RecyclerView recyclerView,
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
        // The view is inflated unattached and added only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tutorial_index, parent, false);
        if (attachToParent) {
            // This throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialIndexBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ID noDataLayout differs from the field emptyState. A null result breaks out so
            // this ID is the one reported.
            id = R.id.noDataLayout;
            View noDataLayout = ViewFinder.findChild(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }
            // ServiceItem.bind runs its own checks on the included layout and may throw before the
            // remaining views are looked up.
            ServiceItem emptyState = ServiceItem.bind(noDataLayout);

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChild(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout.
            return new TutorialIndexBinding((ConstraintLayout) rootView, emptyState, recyclerView,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
