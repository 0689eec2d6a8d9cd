// Stand-in for the chat core SDK's comment (a chat message, optionally a reply or a file attachment);
// Parcelable because it travels in Intent extras.
package com.qiscus.sdk.chat.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.qiscus.sdk.chat.core.QiscusCore;
import java.util.Date;

public class QiscusComment implements Parcelable {
    private long id, roomId, replyToId, time;
    private String message, sender, senderEmail, attachmentUrl, attachmentName;
    private boolean downloading;

    /** A new, not yet sent comment (id 0) from the signed-in user. */
    public static QiscusComment generateMessage(long roomId, String message) {
        QiscusComment c = new QiscusComment();
        QiscusAccount me = QiscusCore.getQiscusAccount();
        c.roomId = roomId;
        c.message = message;
        c.time = System.currentTimeMillis();
        if (me != null) { c.sender = me.username; c.senderEmail = me.getEmail(); }
        return c;
    }

    public static QiscusComment generateReplyMessage(long roomId, String message, QiscusComment repliedComment) {
        QiscusComment c = generateMessage(roomId, message);
        c.replyToId = repliedComment.id;
        return c;
    }

    public static QiscusComment generateFileAttachmentMessage(long roomId, String fileUrl, String caption, String fileName) {
        QiscusComment c = generateMessage(roomId, caption);
        c.attachmentUrl = fileUrl;
        c.attachmentName = fileName;
        return c;
    }

    /** A comment as the chat server sends it: id, room_id, message, username, email, timestamp (ms, now if absent). */
    public static QiscusComment fromJson(org.json.JSONObject json) throws org.json.JSONException {
        QiscusComment c = new QiscusComment();
        c.id = json.getLong("id"); c.roomId = json.getLong("room_id"); c.message = json.getString("message");
        c.sender = json.optString("username", json.getString("email")); c.senderEmail = json.getString("email");
        c.time = json.optLong("timestamp", System.currentTimeMillis());
        return c;
    }

    public long getId() { return id; }
    public long getReplyToId() { return replyToId; }
    public void setId(long id) { this.id = id; }
    public long getRoomId() { return roomId; }
    public String getMessage() { return message; }
    public String getSender() { return sender; }
    public String getSenderEmail() { return senderEmail; }
    public Date getTime() { return new Date(time); }
    public boolean isAttachment() { return attachmentUrl != null; }
    public boolean isDownloading() { return downloading; }
    public void setDownloading(boolean downloading) { this.downloading = downloading; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id); out.writeLong(roomId); out.writeLong(replyToId); out.writeLong(time);
        out.writeString(message); out.writeString(sender); out.writeString(senderEmail);
        out.writeString(attachmentUrl); out.writeString(attachmentName); out.writeInt(downloading ? 1 : 0);
    }

    public static final Creator<QiscusComment> CREATOR = new Creator<QiscusComment>() {
        @Override public QiscusComment createFromParcel(Parcel in) {
            QiscusComment c = new QiscusComment();
            c.id = in.readLong(); c.roomId = in.readLong(); c.replyToId = in.readLong(); c.time = in.readLong();
            c.message = in.readString(); c.sender = in.readString(); c.senderEmail = in.readString();
            c.attachmentUrl = in.readString(); c.attachmentName = in.readString(); c.downloading = in.readInt() != 0;
            return c;
        }
        @Override public QiscusComment[] newArray(int size) { return new QiscusComment[size]; }
    };
}
