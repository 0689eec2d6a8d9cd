/*
 * Feeds a RecyclerView with PopUp rows. submitList swaps in a new list and redraws,
 * onCreateViewHolder inflates one NotificationItemBinding per row, and onBindViewHolder hands each
 * row to bind. bind fills the title and body, styles the read state and attaches the click
 * handler. getItemCount and bind both read the items field, so they always agree on the list that
 * submitList last stored.
 */
package app.notification;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.PopUp;

import app.ui.binding.NotificationItemBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows PopUp rows; a click reports the item through onClick and marks the row read in place.
 */
public final class PopupAdapter extends RecyclerView.Adapter {
    /**
     * Receives the tapped PopUp; its Unit result is ignored.
     */
    private final Function1 onClick;
    /**
     * Holds PopUp objects and starts empty, so getItemCount is 0 until the first submitList.
     */
    private List items;

    public PopupAdapter(Function1<? super PopUp, Unit> onClick) {
        super();
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
        items = CollectionsKt.emptyList();
    }

    /**
     * onClick runs before the row is restyled, so if it throws, the row keeps its unread look.
     */
    private static final void onItemClick(PopupAdapter adapter, PopUp popup,
                                          NotificationItemBinding notificationItemBinding, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(popup, "$popup");
        Intrinsics.checkNotNullParameter(notificationItemBinding, "$this_apply");
        adapter.onClick.invoke(popup);
        // Visual read state only: plain title and badge hidden; the item's own read flag changes
        // only if onClick updates it.
        notificationItemBinding.titleText.setTypeface((Typeface) null, Typeface.NORMAL);
        notificationItemBinding.notifBadge.setVisibility(View.GONE);
    }

    public void bind(PopupViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be in 0..items.size()-1, or List.get throws IndexOutOfBoundsException.
        PopUp item = (PopUp) items.get(position);
        NotificationItemBinding binding = holder.getBinding();

        binding.titleText.setText(item.getTitle());
        binding.bodyText.setText(item.getContent());

        // Both read and unread cases are styled here, so a recycled view always matches the item
        // it is rebound to.
        if (item.isRead()) {
            binding.titleText.setTypeface((Typeface) null, Typeface.NORMAL);
            binding.notifBadge.setVisibility(View.GONE);
        } else {
            binding.titleText.setTypeface((Typeface) null, Typeface.BOLD);
            binding.notifBadge.setVisibility(View.VISIBLE);
        }
        // Each bind sets a new listener that replaces the old one, so a recycled row reports the
        // item it shows now rather than an earlier one.
        binding.contentLayout.setOnClickListener(view -> {
            onItemClick(this, item, binding, view);
        });
    }

    @Override
    public PopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        NotificationItemBinding binding = NotificationItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new PopupViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PopupViewHolder instances.
        bind((PopupViewHolder) holder, position);
    }

    public final void submitList(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The given list is stored by reference, not copied.
        items = data;
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public final class PopupViewHolder extends RecyclerView.ViewHolder {
        private final NotificationItemBinding binding;

        public PopupViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final NotificationItemBinding getBinding() {
            return this.binding;
        }
    }
}
