package app.customers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Customer;

import app.ui.binding.CustomerItemBinding;

import ih.l_2;

import jh.g_2;
import jh.o_2;

public final class CustomerAdapter extends ListAdapter {

    private final CustomerClickListener clickListener;

    public static final class CustomerClickListener {
        private final l_2 onClickListener;

        public CustomerClickListener(l_2 actionCallback) {
            o_2.g(actionCallback, "onClickListener");
            this.onClickListener = actionCallback;
        }

        public final void click(Customer customer) {
            o_2.g(customer, "customer");
            this.onClickListener.invoke(customer);
        }
    }

    /**
     * The callback has no fields, so the one static DIFF_CALLBACK serves every adapter.
     */
    public static final class CustomerDiffCallback extends DiffUtil.ItemCallback {

        public CustomerDiffCallback(g_2 marker) {
            this();
        }

        private CustomerDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            return haveSameKeyFields((Customer) obj, (Customer) obj2);
        }

        /**
         * Item identity here is whole-object equality, so an edited customer is treated as a
         * removed item plus an inserted one.
         */
        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            return areEqualItems((Customer) obj, (Customer) obj2);
        }

        public boolean areEqualItems(Customer oldItem, Customer newItem) {
            o_2.g(oldItem, "oldItem");
            o_2.g(newItem, "newItem");
            // areContentsTheSame is consulted only for pairs this returns true for.
            return o_2.b(oldItem, newItem);
        }

        public boolean haveSameKeyFields(Customer oldItem, Customer newItem) {
            o_2.g(oldItem, "oldItem");
            o_2.g(newItem, "newItem");
            // The mask 31 is 0b11111, one bit for each of the five placeholder arguments passed
            // here.
            return o_2.b(Customer.copyDefaults$default(oldItem, 0, null, null, null, null, 31, null), Customer.copyDefaults$default(newItem, 0, null, null, null, null, 31, null));
        }
    }


    public static final class CustomerViewHolder extends RecyclerView.ViewHolder {
        private final CustomerItemBinding binding;

        public CustomerViewHolder(CustomerItemBinding binding) {
            super(binding.getRoot());
            o_2.g(binding, "binding");
            this.binding = binding;
        }

        public final CustomerItemBinding getBinding() {
            return this.binding;
        }
    }

    public CustomerAdapter(CustomerClickListener customerClickListener) {
        // DIFF_CALLBACK is declared further down but is static, so it is set before any adapter is
        // constructed.
        super(DIFF_CALLBACK);
        o_2.g(customerClickListener, "listener");
        this.clickListener = customerClickListener;
    }

    private static final void onItemClicked(CustomerAdapter customerAdapter, Customer customer, View view) {
        o_2.g(customerAdapter, "this$0");
        o_2.f(customer, "data");
        customerAdapter.clickListener.click(customer);
    }

    public void bindItem(CustomerViewHolder holder, int position) {
        o_2.g(holder, "holder");
        Customer customer = (Customer) getItem(position);
        CustomerItemBinding binding = holder.getBinding();
        binding.customerName.setText(customer.getName());
        binding.customerMobileNumber.setText(customer.getMobileNumber());
        // The listener captures the customer at bind time; rebinding a recycled holder replaces
        // it, so clicks never reach a stale customer.
        binding.customerLayout.setOnClickListener(view -> onItemClicked(this, customer, view));
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        o_2.g(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches the view itself; passing the
        // parent still gives correct layout params.
        CustomerItemBinding instance = CustomerItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        o_2.f(instance, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new CustomerViewHolder(instance);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates CustomerViewHolder.
        bindItem((CustomerViewHolder) viewHolder, i);
    }

    public static final CustomerDiffCallback DIFF_CALLBACK = new CustomerDiffCallback(null);

}
