/*
 * Binds the two required views of the bonus-list layout, a TextView and a RecyclerView under a
 * ConstraintLayout root. inflate inflates the layout detached, optionally adds it to a parent,
 * then calls bind. bind looks up noBonusTextView and then recyclerView, and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class MyBonusBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noBonusTextView;

    @NonNull
    public final RecyclerView recyclerView;

    private MyBonusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noBonusTextView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.noBonusTextView = noBonusTextView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static MyBonusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_bonus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both views are missing, only noBonusTextView is reported, because its lookup runs first
     * and breaks out before recyclerView is tried.
     */
    @NonNull
    public static MyBonusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.noBonusTextView;
            TextView noBonusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noBonusTextView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new MyBonusBinding((ConstraintLayout) rootView, noBonusTextView, recyclerView);
        }
        // Reached only via a break, so id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
