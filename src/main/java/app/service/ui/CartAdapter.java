/*
 * Renders a list of CartItem rows in a RecyclerView, where each row is either a category header or
 * a product line with add and deduct buttons. ListAdapter compares submitted lists through the
 * shared DiffCallback. onCreateViewHolder inflates one layout that holds both row shapes, and
 * bindItem shows the matching half and fills it. Taps on a product row go through
 * CartClickListener to the two callbacks given by the caller, carrying the CartItem bound to that
 * row; the adapter itself never changes items.
 */
package app.service.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.confirm.ItemType;
import app.profile.confirm.UiExtensionsKt;

import app.ui.binding.ProductSelectionItemBinding;

import lanbetix.com.beautycall.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CartAdapter extends ListAdapter {

    /**
     * Bundles the caller's two callbacks so the adapter needs only one constructor argument; each
     * notify method passes the tapped item straight to its callback and ignores the Unit it
     * returns.
     */
    public static final class CartClickListener {
        private final Function1<CartItem, Unit> addListener;
        private final Function1<CartItem, Unit> deductListener;

        public CartClickListener(Function1<CartItem, Unit> addOnClickListener,
                                 Function1<CartItem, Unit> deductOnClickListener) {
            Intrinsics.checkNotNullParameter(addOnClickListener, "addOnClickListener");
            Intrinsics.checkNotNullParameter(deductOnClickListener, "deductOnClickListener");
            addListener = addOnClickListener;
            deductListener = deductOnClickListener;
        }

        public final void notifyAdd(CartItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            addListener.invoke(data);
        }

        public final void notifyDeduct(CartItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            deductListener.invoke(data);
        }
    }

    /**
     * Tells ListAdapter how to diff two lists; the casts in the overrides assume every list entry
     * is a CartItem and throw ClassCastException otherwise.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback {
        public DiffCallback(DefaultConstructorMarker marker) { this(); }
        private DiffCallback() { super(); }
        /**
         * Two rows count as the same item only when product, selection, quantity and type all
         * match, so rows whose quantity or selection differs are not treated as the same item.
         */
        public boolean itemsMatch(CartItem oldItem, CartItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.equals(newItem);
        }
        public boolean contentsMatch(CartItem oldItem, CartItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Mask 15 sets bits 1, 2, 4 and 8, so each copy takes all four fields from its source
            // and the null, false and 0 arguments are ignored; the result matches comparing the
            // two items directly.
            return CartItem.copy(oldItem, null, false, 0, null, 15, null).equals(
                    CartItem.copy(newItem, null, false, 0, null, 15, null)
            );
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return contentsMatch((CartItem) oldItem, (CartItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return itemsMatch((CartItem) oldItem, (CartItem) newItem);
        }
    }

    /**
     * A single stateless instance shared by every CartAdapter and passed to ListAdapter in the
     * constructor.
     */
    public static final CartAdapter.DiffCallback diffCallback = new DiffCallback(null);

    public static final class CartViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding for the product selection layout, holding both the header section and the
         * product section of one row.
         */
        private final ProductSelectionItemBinding binding;

        public CartViewHolder(ProductSelectionItemBinding binding) {
            super(binding.getRootView());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ProductSelectionItemBinding getBinding() {
            return binding;
        }

    }

    private final CartClickListener listener;

    public CartAdapter(CartClickListener listener) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Runs for an add tap; data is the CartItem object captured when the row was last bound, and
     * it is handed to the caller's add callback.
     */
    private static final void onAddClicked(CartAdapter this$0, CartItem data, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CartClickListener clickListener = this$0.listener;
        Intrinsics.checkNotNullExpressionValue(data, "data");
        clickListener.notifyAdd(data);
    }

    /**
     * Same path as onAddClicked, but routed to the deduct callback.
     */
    private static final void onDeductClicked(CartAdapter this$0, CartItem data, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CartClickListener clickListener = this$0.listener;
        Intrinsics.checkNotNullExpressionValue(data, "data");
        clickListener.notifyDeduct(data);
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ProductSelectionItemBinding binding = ProductSelectionItemBinding.inflate(
                LayoutInflater
                        .from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");

        return new CartViewHolder(binding);
    }

    /**
     * Fills a recycled holder for the item at position. Because holders are reused between header
     * and product rows, each branch sets the visibility of both sections, and a product row sets
     * typeface and color in both selected states; otherwise a row could keep the look of the item
     * it showed before.
     */
    public void bindItem(CartViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CartItem data = (CartItem)getItem(position);

        ProductSelectionItemBinding binding = holder.getBinding();
        // Header rows show only the category name, read from the product the header row was built
        // from.
        if(data.getType() == ItemType.HEADER) {
            RelativeLayout headerLayout = binding.headerLayout;
            Intrinsics.checkNotNullExpressionValue(headerLayout, "headerLayout");
            UiExtensionsKt.showView(headerLayout);

            ConstraintLayout itemLayout = binding.itemLayout;
            Intrinsics.checkNotNullExpressionValue(itemLayout, "itemLayout");
            UiExtensionsKt.hideView(itemLayout);

            binding.categoryNameTextView.setText(data.getProduct().getCategoryName());
        }
        else {
            RelativeLayout headerLayout = binding.headerLayout;
            Intrinsics.checkNotNullExpressionValue(headerLayout, "headerLayout");
            UiExtensionsKt.hideView(headerLayout);

            ConstraintLayout itemLayout = binding.itemLayout;
            Intrinsics.checkNotNullExpressionValue(itemLayout, "itemLayout");
            UiExtensionsKt.showView(itemLayout);

            binding.productName.setText(data.getProduct().getName());

            binding.productQty.setText(String.valueOf(data.getQuantity()));

            // Selected products get a bold blue name and quantity; unselected ones get default
            // weight and gray.
            if (data.isSelected()) {
                binding.productName.setTypeface(Typeface.DEFAULT_BOLD);
                binding.productName
                        .setTextColor(
                                ContextCompat.getColor(
                                        binding
                                        .getRootView()
                                        .getContext(),
                                        R.color.blue
                                )
                        );

                binding.productQty.setTypeface(Typeface.DEFAULT_BOLD);
                binding.productQty
                        .setTextColor(
                                ContextCompat.getColor(
                                        binding
                                        .getRootView()
                                        .getContext(),
                                        R.color.blue
                                )
                        );
            }
            else {
                binding.productName.setTypeface(Typeface.DEFAULT);
                binding.productName
                        .setTextColor(
                                ContextCompat.getColor(
                                        binding
                                                .getRootView()
                                                .getContext(),
                                        R.color.text_gray
                                )
                        );

                binding.productQty.setTypeface(Typeface.DEFAULT);
                binding.productQty
                        .setTextColor(
                                ContextCompat.getColor(
                                        binding
                                                .getRootView()
                                                .getContext(),
                                        R.color.text_gray
                                )
                        );
            }

            // Listeners are replaced on each product bind so a recycled row reports the item now
            // at its position instead of an earlier one.
            final CartAdapter cartAdapter = this;
            binding.addButton.setOnClickListener(view -> onAddClicked(cartAdapter, data, view));
            binding.deductButton.setOnClickListener(view -> onDeductClicked(cartAdapter, data, view));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CartViewHolder.
        bindItem((CartViewHolder)holder, position);
    }
}
