// Stand-in for the chat core SDK's server API. There is no chat server: rooms and comments are served
// from and stored into the in-memory QiscusDataStore; the calls run when their Observable is subscribed.
package com.qiscus.sdk.chat.core.data.remote;

import android.util.Pair;
import com.qiscus.sdk.chat.core.QiscusCore;
import com.qiscus.sdk.chat.core.data.local.QiscusDataStore;
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom;
import com.qiscus.sdk.chat.core.data.model.QiscusComment;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import rx.Observable;

public final class QiscusApi {
    public interface ProgressListener { void onProgress(long percent); }

    private static final QiscusApi INSTANCE = new QiscusApi();

    private QiscusApi() {}

    public static QiscusApi getInstance() { return INSTANCE; }

    private static QiscusDataStore store() { return QiscusCore.getDataStore(); }

    /** Rooms are made by the booking backend, so a positive room id not seen yet is an empty room. */
    private static synchronized QiscusChatRoom room(long roomId) {
        QiscusChatRoom room = store().getChatRoom(roomId);
        if (room == null && roomId > 0) store().addOrUpdate(room = new QiscusChatRoom(roomId, "", new JSONObject()));
        return room;
    }

    /**
     * Both flags are ignored here, and every known id is answered from the local store, while the
     * SDK sends the flags to the chat server with the request.
     */
    public Observable<List<QiscusChatRoom>> getChatRooms(List<Long> roomIds, boolean showRemoved, boolean showParticipant) {
        return Observable.fromCallable(() -> {
            List<QiscusChatRoom> list = new ArrayList<>();
            for (Long id : roomIds) { QiscusChatRoom r = room(id); if (r != null) list.add(r); }
            return list;
        });
    }

    public Observable<Pair<QiscusChatRoom, List<QiscusComment>>> getChatRoomWithMessages(long roomId) {
        return Observable.fromCallable(() -> {
            QiscusChatRoom r = room(roomId);
            if (r == null) throw new IllegalArgumentException("No chat room " + roomId);
            List<QiscusComment> list = store().getComments(roomId);
            return Pair.create(r, list.subList(0, Math.min(20, list.size())));
        });
    }

    /** Up to [limit] comments older than [messageId] (the newest ones when it is 0), newest first. */
    public Observable<QiscusComment> getPreviousMessagesById(long roomId, int limit, long messageId) {
        return Observable.defer(() -> {
            List<QiscusComment> list = new ArrayList<>();
            for (QiscusComment c : store().getComments(roomId))
                if ((messageId <= 0 || c.getId() < messageId) && list.size() < limit) list.add(c);
            return Observable.from(list);
        });
    }

    public Observable<QiscusComment> sendMessage(QiscusComment comment) { return Observable.fromCallable(() -> post(comment)); }

    /** The file stays where it is (nothing to upload to); progress is reported once, at 100. */
    public Observable<QiscusComment> sendFileMessage(QiscusComment comment, File file, ProgressListener progressListener) {
        return Observable.fromCallable(() -> {
            if (!file.isFile()) throw new FileNotFoundException(file.getPath());
            progressListener.onProgress(100);
            return post(comment);
        });
    }

    /** Delivery receipts are for the sender's devices; with no server there is nobody to tell. */
    public void markAsDelivered(long roomId, long commentId) {}

    private static QiscusComment post(QiscusComment comment) {
        if (!QiscusCore.hasSetupUser()) throw new IllegalStateException("No chat user is set");
        if (room(comment.getRoomId()) == null) throw new IllegalArgumentException("No chat room " + comment.getRoomId());
        if (comment.getId() <= 0) comment.setId(store().nextCommentId());
        store().addOrUpdate(comment);
        return comment;
    }
}
