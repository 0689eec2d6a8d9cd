// Stand-in for the chat core SDK's push helper: a push whose data carries "qiscus_sdk" is a chat comment
// (its JSON under "payload": id, room_id, message, username, email); it is handed to the chat core and
// the app's push handler skips it.
package com.qiscus.sdk.chat.core.util;

import com.google.firebase.messaging.RemoteMessage;
import com.qiscus.sdk.chat.core.QiscusCore;
import com.qiscus.sdk.chat.core.data.model.QiscusComment;
import org.json.JSONException;
import org.json.JSONObject;

public final class QiscusFirebaseMessagingUtil {
    private QiscusFirebaseMessagingUtil() {}

    public static boolean handleMessageReceived(RemoteMessage remoteMessage) {
        if (!remoteMessage.getData().containsKey("qiscus_sdk")) return false;
        try {
            JSONObject payload = new JSONObject(remoteMessage.getData().get("payload"));
            QiscusCore.receive(QiscusComment.fromJson(payload));
        } catch (JSONException | NullPointerException e) {
            // a malformed chat push is dropped, as the chat core does
        }
        return true;
    }
}
