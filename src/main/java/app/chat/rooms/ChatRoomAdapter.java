package app.chat.rooms;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.confirm.DateUtils;
import app.ui.binding.ChatIndexItemBinding;

import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom;

import lanbetix.com.beautycall.presentation.tabs.profile.chat.room.ChatRoomActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ChatRoomAdapter extends RecyclerView.Adapter {
    private List chatRooms;

    public ChatRoomAdapter(List chatRooms) {
        this.chatRooms = chatRooms;
    }

    private static final void openChatRoom(QiscusChatRoom qiscusChatRoom, Context context, View view) {
        Intent intent = new Intent(view.getContext(), ChatRoomActivity.class);
        intent.putExtra("chat_room_data", qiscusChatRoom);
        context.startActivity(intent);
    }

    private final void bindUnreadBadge(ChatIndexItemBinding binding, Context context, int unreadCount) {
        BadgeDrawable badge = BadgeDrawable.create(context);
        BadgeUtils.attachBadgeDrawable(badge, binding.unreadCounterView);
        badge.setBounds(new Rect(0, 0, badge.getIntrinsicWidth(), badge.getIntrinsicHeight()));
        binding.unreadCounterView.getOverlay().add(badge);
        badge.setNumber(unreadCount);
        badge.setVisible(unreadCount > 0);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        try {
            QiscusChatRoom qiscusChatRoom = (QiscusChatRoom) chatRooms.get(position);
            Context context = holder.itemView.getContext();
            if (qiscusChatRoom.getOptions().has("client_name")) {
                String clientName = qiscusChatRoom.getOptions().getString("client_name");
                String bookingCode = qiscusChatRoom.getOptions().getString("booking_code");
                TextView displayNameView = holder.getBinding().displayNameTextView;
                displayNameView.setText(clientName + " - Booking #" + bookingCode);
            } else {
                holder.getBinding().displayNameTextView.setText("Tim CLT");
            }
            if (qiscusChatRoom.getLastComment().isAttachment()) {
                holder.getBinding().attachmentMessageLayout.setVisibility(View.VISIBLE);
                holder.getBinding().normalMessageTextView.setVisibility(View.GONE);
            } else {
                holder.getBinding().attachmentMessageLayout.setVisibility(View.GONE);
                holder.getBinding().normalMessageTextView.setVisibility(View.VISIBLE);
                holder.getBinding().normalMessageTextView.setText(qiscusChatRoom.getLastComment().getMessage());
            }
            DateUtils dateUtils = DateUtils.INSTANCE;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_WEEK, -1);
            Date time = calendar.getTime();
            String string = dateUtils.formatDayFirstDate(time);
            Date time2 = qiscusChatRoom.getLastComment().getTime();
            TextView timeView = holder.getBinding().timeTextView;
            timeView.setText(Objects.equals(dateUtils.formatDayFirstDate(time2), string) ? "Kemarin" : dateUtils.formatTime(time2));
            holder.getBinding().containerLayout.setOnClickListener((view) -> {
                openChatRoom(qiscusChatRoom, context, view);
            });
            ChatIndexItemBinding binding = holder.getBinding();
            bindUnreadBadge(binding, context, qiscusChatRoom.getUnreadCount());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatIndexItemBinding binding = ChatIndexItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.chatRooms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ChatIndexItemBinding binding;

        public ViewHolder(ChatIndexItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public final ChatIndexItemBinding getBinding() {
            return this.binding;
        }
    }
}
