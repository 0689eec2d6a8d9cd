/*
 * Sends data messages straight to the push handler service and checks what each kind does to the
 * database, the preferences and the server, as well as which screen its notification opens. push
 * builds a message with a fixed title and body, passes it to a newly created handler, waits for
 * the notification list to grow and returns the new entry. The first test's steps share one server
 * and database, so later expectations, such as the received list, depend on the pushes before
 * them.
 */
package lanbetix.com.beautycall

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.profile.confirm.PreferenceStore
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import lanbetix.com.beautycall.presentation.tabs.request.details.BookingRequestDetailsActivity
import lanbetix.com.beautycall.presentation.tabs.task.details.TaskDetailsV2Activity
import lanbetix.com.beautycall.services.FCMHandler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import partnerapi.PartnerApiServer

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Getters instead of stored values, so each read returns the current state.
     */
    private val db get() = (context as App).database
    private val preferences get() = PreferenceStore(context)
    /**
     * Each read returns the notification manager's current list, which push compares with a
     * snapshot taken before delivery.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        server = startServer()
        server.signIn("push-session", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    /** Hands a data message to the push handler as the messaging service does, and waits for its notification. */
    private fun push(vararg data: Pair<String, String>): Notification {
        val before = notifications
        val message = RemoteMessage.Builder("app").addData("title", "Judul").addData("body", "Isi")
        data.forEach { (key, value) -> message.addData(key, value) }
        // A new service instance is built through Robolectric for each message, so its create step
        // runs before onMessageReceived.
        Robolectric.buildService(FCMHandler::class.java).create().get().onMessageReceived(message.build())
        idleUntil { notifications.size > before.size }
        // Returns the first notification that was not in the earlier snapshot. This is the one
        // this push posted as long as only one new notification appeared.
        return notifications.first { it !in before }
    }

    /**
     * The intent saved in the notification's content PendingIntent, read through its Robolectric
     * shadow.
     */
    private val Notification.target: Intent get() = shadowOf(contentIntent).savedIntent

    /**
     * JSON text of the partner's booking_notifications_received array, or null when the array is
     * absent. Because it is compared as a string, order and repeats count.
     */
    private fun received() = server.partnerByEmail("partner@example.com").optJSONArray("booking_notifications_received")?.toString()

    @Test
    fun eachPushKindDoesItsWorkAndItsNotificationOpensItsScreen() {
        // A new booking request: kept as a lost booking; the notification opens the request.
        val request = push("type" to "new_booking", "booking_id" to "5101").target
        assertEquals(BookingRequestDetailsActivity::class.java.name, request.component!!.className)
        assertEquals(5101, request.getIntExtra("bookingID", 0))
        idleUntil { runBlocking { db.lostBookingDao().findById(5101) } != null }

        // A job's news: fetched, its receipt reported; the notification opens the job.
        val job = push("booking_id" to "5001").target
        assertEquals(TaskDetailsV2Activity::class.java.name, job.component!!.className)
        assertEquals(5001, job.getIntExtra("bookingID", 0))
        // A single receipt for 5001 after the first job push.
        idleUntil { received() == "[5001]" }

        // The client changed the payment method: the booking sent along is stored as it is.
        val changed = server.booking(5001).put("payment_method_preference", 2)
        push("type" to "modify_payment_method_preference", "booking_id" to "5001", "booking" to changed.toString())
        // The list must become [5001,5001], so this push also reports a receipt for the same
        // booking, alongside the stored preference value of 2.
        idleUntil { runBlocking { db.bookingDao().getBookingWithRelations(5001) }?.booking?.paymentMethodPrefInt == 2 && received() == "[5001,5001]" }

        // A booking and a pop-up or news item to show at the next start, and the revenue.
        push("id" to "5002")
        assertEquals(5002, preferences.getInt("bookingID"))
        // Read before the pop-up push, so the check below is an increase of exactly one rather
        // than a fixed count.
        val unread = preferences.getInt("popup_unread_count")
        push("popup_id" to "54")
        assertEquals(54, preferences.getInt("popupID"))
        assertEquals(unread + 1, preferences.getInt("popup_unread_count"))
        push("news_id" to "21")
        assertEquals(21, preferences.getInt("newsID"))
        idleUntil { runBlocking { db.newsDao().getAll() }.any { it.newsId == 21 } }
        val revenue = push("type" to "revenue").target
        assertEquals(FinanceActivity::class.java.name, revenue.component!!.className)
        assertEquals("revenueFragment", revenue.getStringExtra("fragmentName"))
    }

    @Test
    fun aNewPushTokenIsSentToTheServer() {
        Robolectric.buildService(FCMHandler::class.java).create().get().onNewToken("token-baru")
        // Polls the server until the partner record holds the new token.
        idleUntil { server.partnerByEmail("partner@example.com").optString("fcm_token") == "token-baru" }
    }
}
