// Stand-in for the chat core SDK's chat room: id, name, options (JSON), last comment and unread count;
// Parcelable because it travels in Intent extras.
package com.qiscus.sdk.chat.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONException;
import org.json.JSONObject;

public class QiscusChatRoom implements Parcelable {
    private final long id;
    private final String name;
    private final JSONObject options;
    private QiscusComment lastComment;
    private int unreadCount;

    public QiscusChatRoom(long id, String name, JSONObject options) {
        this.id = id; this.name = name; this.options = options == null ? new JSONObject() : options;
    }

    public long getId() { return id; }
    public String getName() { return name; }
    public JSONObject getOptions() { return options; }
    public QiscusComment getLastComment() { return lastComment; }
    public void setLastComment(QiscusComment lastComment) { this.lastComment = lastComment; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id); out.writeString(name); out.writeString(options.toString()); out.writeInt(unreadCount);
        out.writeInt(lastComment == null ? 0 : 1);
        if (lastComment != null) lastComment.writeToParcel(out, flags);
    }

    public static final Creator<QiscusChatRoom> CREATOR = new Creator<QiscusChatRoom>() {
        @Override public QiscusChatRoom createFromParcel(Parcel in) {
            try {
                QiscusChatRoom r = new QiscusChatRoom(in.readLong(), in.readString(), new JSONObject(in.readString()));
                r.unreadCount = in.readInt();
                if (in.readInt() != 0) r.lastComment = QiscusComment.CREATOR.createFromParcel(in);
                return r;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        @Override public QiscusChatRoom[] newArray(int size) { return new QiscusChatRoom[size]; }
    };
}
