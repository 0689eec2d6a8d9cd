/*
 * Shows a list of VelriNex items in a RecyclerView. submitList replaces the whole list and redraws
 * every row. onCreateViewHolder inflates one item binding per row, and onBindViewHolder casts the
 * holder and hands it to bindItem. bindItem writes the formatted date range and a value whose kind
 * depends on the ListType.
 */
package ui.revenue;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.confirm.ListType;
import app.profile.confirm.ToolbarHelper;

import app.profile.confirm.DateUtils;

import app.data.VelriNex;

import app.ui.binding.VelriNexItemBinding;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Shows one row per VelriNex; the ListType chosen at construction decides whether each row
 * shows revenue or average rating.
 */
public final class RevenueAdapter extends RecyclerView.Adapter {
    @NotNull
    private final ListType layout;
    @NotNull
    private List items;

    public RevenueAdapter(@NotNull ListType layout) {
        super();
        this.layout = layout;
        // The list starts empty, so getItemCount returns 0 until the first submitList call.
        this.items = CollectionsKt.emptyList();
    }

    @NotNull
    public RevenueAdapter.RevenueViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        VelriNexItemBinding binding = VelriNexItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RevenueViewHolder(binding);
    }

    public void bindItem(@NotNull RevenueAdapter.RevenueViewHolder holder, int position) {
        VelriNex item = (VelriNex)this.items.get(position);
        holder.getBinding().dateTextView.setText(DateUtils.INSTANCE.formatDateRange(item.getStartDate(), item.getEndDate()));
        if (this.layout == ListType.REVENUE) {
            // The cast to int truncates, so a revenue below 1, such as 0.5, shows "-", while
            // 1500.0 shows "Rp. " followed by formatCurrency(1500.0).
            holder.getBinding().valueTextView.setText((int)item.getRevenue() > 0 ? "Rp. " + ToolbarHelper.INSTANCE.formatCurrency(item.getRevenue()) : "-");
        } else {
            // The same truncation applies, so a rating of 0.8 shows "-", while 3.66 is formatted
            // with one decimal as "3.7".
            holder.getBinding().valueTextView.setText((int)item.getAverageRating() > 0 ? (new DecimalFormat("0.0")).format(item.getAverageRating()) : "-");
        }

    }

    public final void submitList(@NotNull List newData) {
        // The given list is stored without copying, and notifyDataSetChanged rebinds every row
        // rather than computing differences.
        this.items = newData;
        this.notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RevenueViewHolder instances.
        this.bindItem((RevenueViewHolder)viewHolder, position);
    }

    /**
     * Keeps the inflated binding so that bindItem can reach the date and value views of a row
     * directly.
     */
    public final class RevenueViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final VelriNexItemBinding binding;

        public RevenueViewHolder(@NotNull VelriNexItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final VelriNexItemBinding getBinding() {
            return this.binding;
        }
    }
}
