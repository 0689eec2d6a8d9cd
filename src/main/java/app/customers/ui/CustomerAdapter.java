/*
 * Shows a list of Customer records in a RecyclerView, one row per customer, and reports a tapped
 * row's customer to a callback. ListAdapter holds the current list and uses CustomerDiffCallback
 * to tell which rows changed. onCreateViewHolder inflates a row binding and onBindViewHolder
 * forwards to bindItem, which fills in the name and mobile number and wires the row's click
 * through to CustomerClickListener.
 */
package app.customers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Customer;

import app.ui.binding.CustomerItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerAdapter extends ListAdapter {

    private final CustomerClickListener clickListener;

    /**
     * Wraps a Kotlin one-argument function so that a row click can hand it the chosen Customer;
     * the function's return value is discarded.
     */
    public static final class CustomerClickListener {
        private final Function1 onClickListener;

        public CustomerClickListener(Function1 actionCallback) {
            Intrinsics.checkNotNullParameter(actionCallback, "onClickListener");
            this.onClickListener = actionCallback;
        }

        public final void click(Customer customer) {
            Intrinsics.checkNotNullParameter(customer, "customer");
            this.onClickListener.invoke(customer);
        }
    }

    public static final class CustomerDiffCallback extends DiffUtil.ItemCallback {

        /**
         * The marker argument is ignored and the call goes on to the private constructor;
         * DIFF_CALLBACK builds its instance through this overload by passing null.
         */
        public CustomerDiffCallback(DefaultConstructorMarker marker) {
            this();
        }

        private CustomerDiffCallback() {
        }

        /**
         * Both checks come down to Customer equality, so a row counts as the same item only when
         * its contents are also equal; any change to an equality-relevant field makes DiffUtil
         * treat the row as a removal plus an insertion rather than an in-place update.
         */
        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            return haveSameKeyFields((Customer) obj, (Customer) obj2);
        }

        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            return areEqualItems((Customer) obj, (Customer) obj2);
        }

        public boolean areEqualItems(Customer oldItem, Customer newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean haveSameKeyFields(Customer oldItem, Customer newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }


    /**
     * Keeps the inflated row binding so that bindItem can reach the row's views without looking
     * them up again.
     */
    public static final class CustomerViewHolder extends RecyclerView.ViewHolder {
        private final CustomerItemBinding binding;

        public CustomerViewHolder(CustomerItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final CustomerItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * DIFF_CALLBACK is a static field, so it is already set when this super call runs.
     */
    public CustomerAdapter(CustomerClickListener customerClickListener) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(customerClickListener, "listener");
        this.clickListener = customerClickListener;
    }

    /**
     * Called from the click lambda in bindItem, with the adapter itself as the first argument; it
     * forwards the customer captured at bind time.
     */
    private static final void onItemClicked(CustomerAdapter customerAdapter, Customer customer, View view) {
        Intrinsics.checkNotNullParameter(customerAdapter, "this$0");
        Intrinsics.checkNotNullExpressionValue(customer, "data");
        customerAdapter.clickListener.click(customer);
    }

    public void bindItem(CustomerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads from the list last submitted to the ListAdapter, so position must be
        // within that list's size.
        Customer customer = (Customer) getItem(position);
        CustomerItemBinding binding = holder.getBinding();
        binding.customerName.setText(customer.getName());
        binding.customerMobileNumber.setText(customer.getMobileNumber());
        // The lambda captures this row's Customer, and each rebind replaces the previous listener,
        // so a recycled row reports the customer it currently shows.
        binding.customerLayout.setOnClickListener(view -> onItemClicked(this, customer, view));
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so the row's layout parameters come from it.
        CustomerItemBinding instance = CustomerItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(instance, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new CustomerViewHolder(instance);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates CustomerViewHolder instances.
        bindItem((CustomerViewHolder) viewHolder, i);
    }

    public static final CustomerDiffCallback DIFF_CALLBACK = new CustomerDiffCallback(null);

}
