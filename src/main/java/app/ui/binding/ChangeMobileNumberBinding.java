/*
 * Binds the fragment_change_mobile_number layout to typed fields for the number input, its
 * surrounding layout, a text view and the submit button. inflate builds the tree and delegates to
 * bind. bind can also wrap a tree that already exists, and it is the only path to the private
 * constructor. bind checks the four IDs in order and builds a binding only when all four are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ChangeMobileNumberBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText mobileNumberEditText;

    @NonNull
    public final LinearLayout mobileNumberLayout;

    @NonNull
    public final AppCompatTextView mobileNumberTextView;

    @NonNull
    public final AppCompatButton submitButton;

    private ChangeMobileNumberBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText mobileNumberEditText,
            @NonNull LinearLayout mobileNumberLayout,
            @NonNull AppCompatTextView mobileNumberTextView,
            @NonNull AppCompatButton submitButton) {
        this.rootView = rootView;
        this.mobileNumberEditText = mobileNumberEditText;
        this.mobileNumberLayout = mobileNumberLayout;
        this.mobileNumberTextView = mobileNumberTextView;
        this.submitButton = submitButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root parent's layout params. The
        // manual addView that follows requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_mobile_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeMobileNumberBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id still set to that lookup's ID. That
        // is how the error path below knows which view to name.
        missingId: {
            id = R.id.mobileNumberEditText;
            // A view found under this ID but of a class other than AppCompatEditText throws
            // ClassCastException, not the missing-view exception.
            AppCompatEditText mobileNumberEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (mobileNumberEditText == null) {
                break missingId;
            }

            id = R.id.mobileNumberLayout;
            LinearLayout mobileNumberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mobileNumberLayout == null) {
                break missingId;
            }

            id = R.id.mobileNumberTextView;
            AppCompatTextView mobileNumberTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (mobileNumberTextView == null) {
                break missingId;
            }

            id = R.id.submitButton;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Runs only when none of the four lookups broke out. The root is cast to
            // ConstraintLayout at this point, after the children have already been found.
            return new ChangeMobileNumberBinding((ConstraintLayout) rootView, mobileNumberEditText,
                    mobileNumberLayout, mobileNumberTextView, submitButton);
        }
        // For example, if only mobileNumberTextView is absent, id equals R.id.mobileNumberTextView
        // here, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
