/*
 * Turns incoming push messages into local data updates and a system notification, and reports
 * refreshed push tokens. Each message not filtered out is handled on its own IO coroutine. The
 * code reads the title and body, then routes on the keys in the data map. It may sync or store
 * records in the Room database or preferences, picks a target screen and a notification channel,
 * and then posts the notification.
 */
package lanbetix.com.beautycall.services

import android.content.Intent
import app.data.Booking
import app.data.BookingData
import app.data.LostBooking
import app.data.News
import app.data.PopUp
import app.profile.confirm.NotificationType
import app.profile.confirm.PreferenceStore
import app.profile.confirm.ToolbarHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.qiscus.sdk.chat.core.QiscusCore
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.core.SessionManager
import lanbetix.com.beautycall.database.AppRoomDatabase
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import lanbetix.com.beautycall.presentation.tabs.request.details.BookingRequestDetailsActivity
import lanbetix.com.beautycall.presentation.tabs.task.details.TaskDetailsV2Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import messaging.MessageFilter
import org.json.JSONObject

class FCMHandler : FirebaseMessagingService() {
    private lateinit var preferences: PreferenceStore
    private lateinit var appRoomDatabase: AppRoomDatabase

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (MessageFilter.shouldIgnore(remoteMessage)) return
        // Both fields are reassigned on every message, so each handling coroutine uses the
        // instance created just before it was launched.
        preferences = PreferenceStore(this)
        appRoomDatabase = AppRoomDatabase.getInstance(this)
        // A fresh scope per message keeps database and network work off the main thread. With
        // SupervisorJob, one failed child does not cancel a parent.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            var notificationIntent = Intent(this@FCMHandler, BottomNavigationActivity::class.java)
            var notificationChannelName = NotificationType.OTHERS.name
            // Title and body are required. If either is missing, the non-null assertion throws and
            // this message gets no notification. Both are read into locals before being removed
            // from the data map.
            var title = remoteMessage.data["title"]!!
            var content = remoteMessage.data["body"]!!
            remoteMessage.data.remove("title")
            remoteMessage.data.remove("body")
            // Branch order matters because a message can carry several routing keys. For example,
            // {type: new_booking, booking_id: "42"} matches this branch and never reaches the
            // generic booking_id branch below.
            if (remoteMessage.data.containsKey("type") && remoteMessage.data["type"] == "new_booking") {
                val bookingID = remoteMessage.data["booking_id"]!!.toInt()
                // The callback stores the parsed response as a LostBooking row.
                Booking.sendBookingRequest(bookingID, appRoomDatabase, { response, _ ->
                    appRoomDatabase.lostBookingDao().insert(LostBooking.factory.parse(response))
                })
                notificationIntent = Intent(this@FCMHandler, BookingRequestDetailsActivity::class.java)
                notificationIntent.putExtra("bookingID", bookingID)
                notificationChannelName = NotificationType.BOOKING_REQUEST_NOTIFICATION.name
                // toBoolean is true only for "true" in any letter case. A missing value gives
                // false and leaves the plain booking-request channel.
                if (remoteMessage.data.containsKey("is_favorite") && remoteMessage.data["is_favorite"].toBoolean()) {
                    notificationChannelName = NotificationType.FAVORITE_BOOKING_REQUEST_NOTIFICATION.name
                }
            } else if (remoteMessage.data.containsKey("type") && remoteMessage.data["type"] == "modify_payment_method_preference") {
                // The booking arrives as a JSON string inside the data map and is saved with its
                // details before the screen is opened.
                val booking = JSONObject(remoteMessage.data["booking"]!!.toString())
                BookingData.saveBookingData(Booking.fromJsonWithDetails(booking), appRoomDatabase)
                val bookingID = remoteMessage.data["booking_id"]!!.toInt()
                notificationIntent = Intent(this@FCMHandler, TaskDetailsV2Activity::class.java)
                notificationIntent.putExtra("bookingID", bookingID)
                notificationChannelName = NotificationType.BOOKING_NOTIFICATION_WITH_SOUND.name
                Booking.notifyBookingReceived(bookingID)
            } else if (remoteMessage.data.containsKey("booking_id")) {
                val bookingID = remoteMessage.data["booking_id"]!!.toInt()
                Booking.sendBookingRequest(bookingID, appRoomDatabase)
                notificationIntent = Intent(this@FCMHandler, TaskDetailsV2Activity::class.java)
                notificationIntent.putExtra("bookingID", bookingID)
                notificationChannelName = NotificationType.BOOKING_NOTIFICATION_WITH_SOUND.name
                Booking.notifyBookingReceived(bookingID)
            } else if (remoteMessage.data.containsKey("id")) {
                // This branch also stores the id in preferences under "bookingID", unlike the
                // booking_id branch above.
                val bookingID = remoteMessage.data["id"]!!.toInt()
                Booking.sendBookingRequest(bookingID, appRoomDatabase)
                notificationIntent = Intent(this@FCMHandler, TaskDetailsV2Activity::class.java)
                notificationIntent.putExtra("bookingID", bookingID)
                notificationChannelName = NotificationType.BOOKING_NOTIFICATION_WITH_SOUND.name
                preferences.putInt("bookingID", bookingID)
            } else if (remoteMessage.data.containsKey("popup_id")) {
                val popUpID = remoteMessage.data["popup_id"]!!.toInt()
                PopUp.syncPopUp(popUpID, appRoomDatabase)
                preferences.putInt("popupID", popUpID)
                val popUpCount = preferences.getInt("popup_unread_count")
                // The unread count goes up by one per popup message, for example from 2 to 3.
                preferences.putInt("popup_unread_count", popUpCount + 1)
            } else if (remoteMessage.data.containsKey("news_id")) {
                val newsID = remoteMessage.data["news_id"]!!.toInt()
                News.syncNews(newsID, appRoomDatabase)
                preferences.putInt("newsID", newsID)
            } else if (remoteMessage.data.containsKey("type") && remoteMessage.data["type"] == "revenue") {
                val intent = Intent(this@FCMHandler, FinanceActivity::class.java)
                intent.putExtra("fragmentName", "revenueFragment")
                notificationIntent = intent
            }

            // When hasStartedBooking returns true, this overrides whatever channel the branches
            // chose.
            val noBookingCurrentlyOngoing = Booking.hasStartedBooking(appRoomDatabase.bookingDao())
            if (noBookingCurrentlyOngoing) notificationChannelName = NotificationType.NO_SOUND.name
            // This runs for every message that passed the filter, including one that matched no
            // branch, which uses the defaults.
            ToolbarHelper.showNotification(this@FCMHandler, title, content, notificationIntent, notificationChannelName)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is submitted on a background coroutine. The chat SDK token below is set right
        // away without waiting for it, and only once that SDK reports it has been set up.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            SessionManager.submitFcmKey(this@FCMHandler, token)
        }
        if (QiscusCore.hasSetupQiscus()) QiscusCore.setPushNotifToken(token)
    }
}
