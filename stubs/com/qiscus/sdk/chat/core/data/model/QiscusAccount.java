// Stand-in for the chat core SDK's signed-in account (set by QiscusCore.setUser(...).save).
package com.qiscus.sdk.chat.core.data.model;

public final class QiscusAccount {
    private final String email, key, avatarUrl;
    final String username;

    public QiscusAccount(String email, String key, String username, String avatarUrl) {
        this.email = email; this.key = key; this.username = username; this.avatarUrl = avatarUrl;
    }

    public String getEmail() { return email; }
}
