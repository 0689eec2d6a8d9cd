/*
 * Binds the fragment_change_address layout, exposing the current-address display, the new-address
 * input with its label, the image upload and delete controls, and the submit button as typed
 * fields. inflate builds the view tree and passes it to bind, and bind can also take a tree
 * inflated elsewhere. bind looks up ten IDs in a fixed order, and only after all of them resolve
 * does it call the private constructor, which stores the fields. A tree lacking any one ID
 * produces an exception instead of a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ChangeAddressBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView currentAddressLabel;

    @NonNull
    public final AppCompatTextView currentAddressTextView;

    /**
     * Typed and cast as AppCompatImageView, not as a button class. A layout that declares some
     * other view class under this ID fails the cast in bind with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView deleteImageButton;

    @NonNull
    public final TextView imagePhotoTextView;

    /**
     * The only editable field in this binding. Its text is what a caller would read as the entered
     * address.
     */
    @NonNull
    public final AppCompatEditText newAddressEditText;

    @NonNull
    public final AppCompatTextView newAddressLabel;

    /**
     * A ScrollView found under the ID rootLayout inside the tree. It is not the same view as
     * rootView, and getRoot never returns it.
     */
    @NonNull
    public final ScrollView rootLayout;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * Like deleteImageButton, this is an AppCompatImageView rather than a button type.
     */
    @NonNull
    public final AppCompatImageView uploadImageButton;

    @NonNull
    public final TextView uploadImageTextView;

    private ChangeAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView currentAddressLabel,
            @NonNull AppCompatTextView currentAddressTextView,
            @NonNull AppCompatImageView deleteImageButton, @NonNull TextView imagePhotoTextView,
            @NonNull AppCompatEditText newAddressEditText,
            @NonNull AppCompatTextView newAddressLabel, @NonNull ScrollView rootLayout,
            @NonNull AppCompatButton submitButton, @NonNull AppCompatImageView uploadImageButton,
            @NonNull TextView uploadImageTextView) {
        this.rootView = rootView;
        this.currentAddressLabel = currentAddressLabel;
        this.currentAddressTextView = currentAddressTextView;
        this.deleteImageButton = deleteImageButton;
        this.imagePhotoTextView = imagePhotoTextView;
        this.newAddressEditText = newAddressEditText;
        this.newAddressLabel = newAddressLabel;
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.uploadImageButton = uploadImageButton;
        this.uploadImageTextView = uploadImageTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent so the root gets layout params from it, but attaching is
        // left to the branch below. That branch calls addView directly, so attachToParent true
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_change_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeAddressBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the error code after the block.
        // Because id is set before each search, it always holds the ID that was last tried.
        missingId: {
            id = R.id.currentAddressLabel;
            // A view that exists under this ID but has another class throws ClassCastException
            // here. It does not reach the missing-view message.
            AppCompatTextView currentAddressLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (currentAddressLabel == null) {
                break missingId;
            }

            id = R.id.currentAddressTextView;
            AppCompatTextView currentAddressTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (currentAddressTextView == null) {
                break missingId;
            }

            id = R.id.deleteImageButton;
            AppCompatImageView deleteImageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteImageButton == null) {
                break missingId;
            }

            id = R.id.imagePhotoTextView;
            TextView imagePhotoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imagePhotoTextView == null) {
                break missingId;
            }

            id = R.id.newAddressEditText;
            AppCompatEditText newAddressEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (newAddressEditText == null) {
                break missingId;
            }

            id = R.id.newAddressLabel;
            AppCompatTextView newAddressLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (newAddressLabel == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            // Searched like every other child. The name rootLayout gives it no special role in
            // binding.
            ScrollView rootLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.submitButton;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.uploadImageButton;
            AppCompatImageView uploadImageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (uploadImageButton == null) {
                break missingId;
            }

            id = R.id.uploadImageTextView;
            TextView uploadImageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (uploadImageTextView == null) {
                break missingId;
            }

            // Reached only when all ten lookups return non-null views. Arguments follow the
            // constructor's parameter order, which matches the field declarations.
            return new ChangeAddressBinding((ConstraintLayout) rootView, currentAddressLabel,
                    currentAddressTextView, deleteImageButton, imagePhotoTextView, newAddressEditText,
                    newAddressLabel, rootLayout, submitButton, uploadImageButton, uploadImageTextView);
        }
        // Lookups run alphabetically by ID name, so if both newAddressLabel and submitButton are
        // missing, this names only newAddressLabel. The exception type is NullPointerException,
        // not a resource exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
