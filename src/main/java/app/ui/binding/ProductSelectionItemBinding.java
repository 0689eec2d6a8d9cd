/*
 * Binds the 11 required views of the product selection item layout, whose root is a LinearLayout,
 * to typed fields. inflate inflates the layout detached, optionally attaches it, and hands the
 * root to bind. bind finds each view under that root in a fixed order, records the ID before each
 * attempt, and calls the private constructor only when all are present. getRootView and getRoot
 * return the same stored root, so either can be used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ProductSelectionItemBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageView, like deductButton, so bind's cast accepts ImageView or a subclass such
     * as ImageButton and rejects other widgets.
     */
    @NonNull
    public final ImageView addButton;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final TextView categoryNameTextView;

    @NonNull
    public final ImageView deductButton;

    /**
     * Unlike addButton and deductButton, this one is cast to AppCompatButton.
     */
    @NonNull
    public final AppCompatButton editButton;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ConstraintLayout modificationQtyLayout;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productQty;

    @NonNull
    public final TextView totalCurrentQtyLabel;

    /**
     * Private, so every instance comes from bind with all 11 views already found and non-null.
     */
    private ProductSelectionItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView addButton, @NonNull ConstraintLayout buttonLayout,
            @NonNull TextView categoryNameTextView, @NonNull ImageView deductButton,
            @NonNull AppCompatButton editButton, @NonNull RelativeLayout headerLayout,
            @NonNull ConstraintLayout itemLayout,
            @NonNull ConstraintLayout modificationQtyLayout, @NonNull TextView productName,
            @NonNull TextView productQty, @NonNull TextView totalCurrentQtyLabel) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.buttonLayout = buttonLayout;
        this.categoryNameTextView = categoryNameTextView;
        this.deductButton = deductButton;
        this.editButton = editButton;
        this.headerLayout = headerLayout;
        this.itemLayout = itemLayout;
        this.modificationQtyLayout = modificationQtyLayout;
        this.productName = productName;
        this.productQty = productQty;
        this.totalCurrentQtyLabel = totalCurrentQtyLabel;
    }

    /**
     * Has the same result as getRoot(): it calls it and returns the stored LinearLayout unchanged.
     */
    @NonNull
    /** The cart rows' name for {@link #getRoot()}. */
    public LinearLayout getRootView() {
        return getRoot();
    }

    /**
     * Returns the LinearLayout that bind cast and stored.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates product_selection_item detached; a true attachToParent with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static ProductSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the item's own root rather than parent, which
        // is the view bind needs to search.
        View root = inflater.inflate(R.layout.product_selection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, suppose all views are present except modificationQtyLayout. The first seven
     * lookups succeed, the eighth returns null, and id is left as R.id.modificationQtyLayout. The
     * exception message then ends with "id/modificationQtyLayout", and productName, productQty and
     * totalCurrentQtyLabel are never looked up.
     */
    @NonNull
    public static ProductSelectionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that the shared error path can name the view that
            // was not found.
            id = R.id.addButton;
            ImageView addButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.buttonLayout;
            ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.categoryNameTextView;
            TextView categoryNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (categoryNameTextView == null) {
                break missingId;
            }

            id = R.id.deductButton;
            ImageView deductButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deductButton == null) {
                break missingId;
            }

            id = R.id.editButton;
            AppCompatButton editButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.modificationQtyLayout;
            ConstraintLayout modificationQtyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (modificationQtyLayout == null) {
                break missingId;
            }

            id = R.id.productName;
            TextView productName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.productQty;
            TextView productQty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (productQty == null) {
                break missingId;
            }

            id = R.id.totalCurrentQtyLabel;
            TextView totalCurrentQtyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalCurrentQtyLabel == null) {
                break missingId;
            }

            // Reached only after all 11 lookups returned views. The root cast to LinearLayout
            // comes last and throws ClassCastException if the item's top view is another type.
            return new ProductSelectionItemBinding((LinearLayout) rootView, addButton, buttonLayout,
                    categoryNameTextView, deductButton, editButton, headerLayout, itemLayout,
                    modificationQtyLayout, productName, productQty, totalCurrentQtyLabel);
        }
        // Converts the ID of the failed lookup into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
