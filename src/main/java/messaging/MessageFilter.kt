/*
 * The whole decision rests with the Qiscus chat core; asking it also hands the message over when
 * it is a chat message.
 */
package messaging

import com.google.firebase.messaging.RemoteMessage
import com.qiscus.sdk.chat.core.util.QiscusFirebaseMessagingUtil

/** Push messages that are not the app's own: the chat core's are handed to it and skipped here. */
object MessageFilter {
    fun shouldIgnore(remoteMessage: RemoteMessage): Boolean = QiscusFirebaseMessagingUtil.handleMessageReceived(remoteMessage)
}
