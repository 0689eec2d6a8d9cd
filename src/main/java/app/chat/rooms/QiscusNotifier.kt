/*
 * Turns an incoming chat comment into a device notification. It skips comments already stored
 * locally or sent by the signed-in account. Then, on a background coroutine, it saves the comment,
 * marks it delivered, and posts a notification whose tap intent targets
 * QiscusPushNotificationClickReceiver. The sound depends on booking state.
 */
package app.chat.rooms

import android.content.Context
import android.content.Intent
import com.qiscus.sdk.chat.core.data.model.QiscusComment
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import com.qiscus.sdk.chat.core.QiscusCore
import app.profile.confirm.NotificationType
import app.profile.confirm.PreferenceStore
import app.profile.confirm.ToolbarHelper
import app.data.Booking
import lanbetix.com.beautycall.database.AppRoomDatabase
import lanbetix.com.beautycall.presentation.tabs.profile.chat.qiscus.QiscusPushNotificationClickReceiver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object QiscusNotifier {

    fun notifyNewComment(context: Context, qiscusComment: QiscusComment){
        // This check must come before the save below, so a later repeat delivery of the same
        // comment returns here and is notified only once.
        if (QiscusCore.getDataStore().isContains(qiscusComment)) return  // if the message is already in the device

        // don't notify comment that came from you
        if (qiscusComment.senderEmail.equals(
                QiscusCore.getQiscusAccount().email,
                true
            )
        ) return

        // notifyNewComment returns at once; saving, delivery marking and the notification all
        // happen later on this coroutine.
        GlobalScope.launch {
            QiscusCore.getDataStore().addOrUpdate(qiscusComment) // save comment & room to local
            QiscusApi.getInstance().markAsDelivered(
                qiscusComment.roomId,
                qiscusComment.id,
            )

            val intent = Intent(context, QiscusPushNotificationClickReceiver::class.java)
            // The whole comment is attached to the tap intent under the "data" key.
            intent.putExtra("data", qiscusComment)
            val title = qiscusComment.sender
            val body = qiscusComment.message
            val chatNotification = NotificationType.CHAT_NOTIFICATION.name
            val db = AppRoomDatabase.instance(context).bookingDao()
            // no notification sound while a booking has started
            val sound = if (Booking.hasStartedBooking(db)) NotificationType.NO_SOUND.name else chatNotification
            // The unread flag is set on every notified comment and is never cleared here.
            PreferenceStore(context).put("hasUnreadQiscus", true)
            ToolbarHelper.showNotification(
                context,
                title,
                body,
                intent,
                sound,
                qiscusComment.roomId,
            )
        }
    }
}
