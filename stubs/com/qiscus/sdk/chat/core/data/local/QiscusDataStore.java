// Stand-in for the chat core SDK's local data store: comments, rooms and attachment paths in memory.
// With no chat server, QiscusApi serves its rooms and comments from here too. Each comment new to the store
// (sent or received) is posted to the room's listeners on the main thread through the default EventBus, as the
// app's copy of the event type, chat.realtime.CommentReceived.
package com.qiscus.sdk.chat.core.data.local;

import android.os.Handler;
import android.os.Looper;
import chat.realtime.CommentReceived;
import com.qiscus.sdk.chat.core.QiscusCore;
import org.greenrobot.eventbus.EventBus;
import com.qiscus.sdk.chat.core.data.model.QiscusAccount;
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom;
import com.qiscus.sdk.chat.core.data.model.QiscusComment;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QiscusDataStore {
    private final Map<Long, QiscusComment> comments = new HashMap<>();
    private final Map<Long, QiscusChatRoom> rooms = new HashMap<>();
    private final Map<Long, String> localPaths = new HashMap<>();
    private long lastCommentId;

    public synchronized boolean isContains(QiscusComment comment) { return comments.containsKey(comment.getId()); }

    /** Stores the comment; a newer one becomes its room's last comment, a new one from someone else counts as unread. */
    public synchronized void addOrUpdate(QiscusComment comment) {
        boolean isNew = comments.put(comment.getId(), comment) == null;
        lastCommentId = Math.max(lastCommentId, comment.getId());
        if (isNew) new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new CommentReceived(comment)));
        QiscusChatRoom room = rooms.get(comment.getRoomId());
        if (room == null) return;
        if (room.getLastComment() == null || room.getLastComment().getId() <= comment.getId()) room.setLastComment(comment);
        QiscusAccount me = QiscusCore.getQiscusAccount();
        if (isNew && (me == null || !me.getEmail().equalsIgnoreCase(comment.getSenderEmail())))
            room.setUnreadCount(room.getUnreadCount() + 1);
    }

    public synchronized void addOrUpdate(QiscusChatRoom room) { rooms.put(room.getId(), room); }

    public synchronized void addOrUpdateLocalPath(long roomId, long commentId, String localPath) { localPaths.put(commentId, localPath); }

    /** Up to [limit] rooms, the one with the latest comment first. */
    public synchronized List<QiscusChatRoom> getChatRooms(int limit) {
        List<QiscusChatRoom> list = new ArrayList<>(rooms.values());
        list.sort(Comparator.comparingLong((QiscusChatRoom r) -> r.getLastComment() == null ? 0 : r.getLastComment().getTime().getTime()).reversed());
        return new ArrayList<>(list.subList(0, Math.min(limit, list.size())));
    }

    public synchronized QiscusChatRoom getChatRoom(long roomId) { return rooms.get(roomId); }

    /** The room's comments, newest (highest id) first. */
    public synchronized List<QiscusComment> getComments(long roomId) {
        List<QiscusComment> list = new ArrayList<>();
        for (QiscusComment c : comments.values()) if (c.getRoomId() == roomId) list.add(c);
        list.sort(Comparator.comparingLong(QiscusComment::getId).reversed());
        return list;
    }

    public synchronized long nextCommentId() { return ++lastCommentId; }

    public synchronized void clear() { comments.clear(); rooms.clear(); localPaths.clear(); }
}
