// Stand-in for the chat core SDK: no chat server; the app id, the signed-in account, the chat config
// and the local data store are kept in memory.
package com.qiscus.sdk.chat.core;

import android.app.Application;
import com.qiscus.sdk.chat.core.data.model.QiscusComment;
import com.qiscus.sdk.chat.core.data.local.QiscusDataStore;
import com.qiscus.sdk.chat.core.data.model.QiscusAccount;

public final class QiscusCore {
    private static final QiscusCoreChatConfig chatConfig = new QiscusCoreChatConfig();
    private static final QiscusDataStore dataStore = new QiscusDataStore();
    private static volatile String appId, pushToken;
    /**
     * Lost when the process ends, so hasSetupUser is false after a restart; the SDK keeps the
     * signed-in account on the device across restarts.
     */
    private static volatile QiscusAccount account;
    private static volatile Application apps;

    private QiscusCore() {}

    public static void setup(Application application, String qiscusAppId) { apps = application; appId = qiscusAppId; }
    public static Application getApps() { return apps; }
    public static boolean hasSetupQiscus() { return appId != null; }
    public static QiscusCoreChatConfig getChatConfig() { return chatConfig; }
    public static QiscusDataStore getDataStore() { return dataStore; }
    public static boolean hasSetupUser() { return account != null; }
    public static QiscusAccount getQiscusAccount() { return account; }
    public static void setPushNotifToken(String token) { pushToken = token; }
    /** Signs the user out and, as the SDK does, wipes the chats kept on the device. */
    public static void clearUser() { account = null; dataStore.clear(); }
    public static SetUserBuilder setUser(String userId, String userKey) { return new SetUserBuilder(userId, userKey); }

    /** A comment that reached this device: the notification listener stores it (else the store itself). */
    public static void receive(QiscusComment comment) {
        QiscusCoreChatConfig.NotificationListener listener = chatConfig.getNotificationListener();
        if (listener != null && chatConfig.isEnableFcmPushNotification()) listener.onNewComment(apps, comment);
        else dataStore.addOrUpdate(comment);
    }

    public interface SetUserListener {
        void onSuccess(QiscusAccount account);
        void onError(Throwable throwable);
    }

    public static final class SetUserBuilder {
        private final String userId, userKey;
        private String username, avatarUrl;

        SetUserBuilder(String userId, String userKey) { this.userId = userId; this.userKey = userKey; }
        public SetUserBuilder withUsername(String username) { this.username = username; return this; }
        public SetUserBuilder withAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; return this; }

        /** Signs the user in at once: there is no server to check the key against. */
        public void save(SetUserListener listener) {
            if (!hasSetupQiscus()) { listener.onError(new IllegalStateException("setup() has not been called")); return; }
            if (userId == null || userId.isEmpty()) { listener.onError(new IllegalArgumentException("empty user id")); return; }
            account = new QiscusAccount(userId, userKey, username == null ? userId : username, avatarUrl);
            listener.onSuccess(account);
        }
    }
}
