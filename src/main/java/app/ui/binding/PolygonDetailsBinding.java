/*
 * Binds the activity_polygon_details layout, which needs a single child: the coverage-area submit
 * button. Two inflate entry points lead to bind, which checks that button and builds the binding,
 * or throws if the button is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class PolygonDetailsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton submitCoverageAreaButton;

    private PolygonDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton submitCoverageAreaButton) {
        this.rootView = rootView;
        this.submitCoverageAreaButton = submitCoverageAreaButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PolygonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout params from any parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PolygonDetailsBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the attach is done with a
        // direct addView call.
        View root = inflater.inflate(R.layout.activity_polygon_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PolygonDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup in this bind. If it fails, the error path below names
            // submitCoverageAreaButton.
            id = R.id.submitCoverageAreaButton;
            AppCompatButton submitCoverageAreaButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitCoverageAreaButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after the button has been found.
            return new PolygonDetailsBinding((ConstraintLayout) rootView, submitCoverageAreaButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
