// Stand-in for the chat core SDK's chat config: holds the FCM push flag and the listener that is told
// of comments arriving by push.
package com.qiscus.sdk.chat.core;

import android.content.Context;
import com.qiscus.sdk.chat.core.data.model.QiscusComment;

public final class QiscusCoreChatConfig {
    public interface NotificationListener { void onNewComment(Context context, QiscusComment comment); }

    private volatile boolean enableFcmPushNotification;
    private volatile NotificationListener notificationListener;

    public QiscusCoreChatConfig setEnableFcmPushNotification(boolean enable) { enableFcmPushNotification = enable; return this; }
    public QiscusCoreChatConfig setNotificationListener(NotificationListener listener) { notificationListener = listener; return this; }
    public boolean isEnableFcmPushNotification() { return enableFcmPushNotification; }
    public NotificationListener getNotificationListener() { return notificationListener; }
}
