/*
 * Tests the chat screens built on the Qiscus SDK against the local partner API server: the room
 * list, push delivery through FCMHandler, and a room's paging, sending and replying. Rooms and
 * comments are written straight into the SDK's data store. setUp stores booking BK-5001 on the
 * device, so room 7005001 is the partner's own, while a room for another booking must stay hidden.
 * The list and the room are opened by building the activities from the intents the app fires.
 */
package lanbetix.com.beautycall

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.data.Booking
import app.profile.confirm.PreferenceStore
import com.google.firebase.messaging.RemoteMessage
import com.qiscus.sdk.chat.core.QiscusCore
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import com.qiscus.sdk.chat.core.data.model.QiscusComment
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import lanbetix.com.beautycall.presentation.tabs.profile.chat.room.ChatRoomActivity
import lanbetix.com.beautycall.services.FCMHandler
import org.json.JSONObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import partnerapi.PartnerApiServer

@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store get() = QiscusCore.getDataStore()

    @Before
    fun setUp() {
        // The SDK's user is static, so it is cleared before each test and nothing from an earlier
        // test carries over.
        QiscusCore.clearUser()
        server = startServer()
        server.signIn("chat-session", JSONObject().put("id", 101).put("name", "Rina Santoso"))
        // Job BK-5001 (chat room 7005001) is on the device, as the task list leaves it.
        runBlocking { Booking.sendBookingRequest(5001, (context as App).database) }
        // Waits until the device holds exactly one room id, 7005001, read back through the booking
        // DAO.
        idleUntil { runBlocking { (context as App).database.bookingDao().getQiscusRoomIds(0) } == listOf(7005001L) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds the comment with the SDK's own JSON parser. The sender defaults to the client of
     * booking 5001.
     */
    private fun comment(id: Long, room: Long, message: String, from: String = "client-5001") =
        QiscusComment.fromJson(JSONObject().put("id", id).put("room_id", room).put("message", message).put("email", from).put("username", "Bu Sari"))

    /** Opens the chat list as the Profile tab's chat entry does. */
    private fun chatList(): ProfileActivity =
        Robolectric.buildActivity(ProfileActivity::class.java, Intent(context, ProfileActivity::class.java).putExtra("fragmentName", "ChatIndexFragment")).setup().get()

    @Test
    fun theRoomListShowsThePartnersRoomsAndFollowsIncomingComments() {
        // Three rooms are set up: the partner's booking room, a support room with empty options,
        // and another client's booking room that must not be listed.
        store.addOrUpdate(QiscusChatRoom(7005001, "BK-5001", JSONObject().put("client_name", "Bu Sari").put("booking_code", "BK-5001")))
        store.addOrUpdate(QiscusChatRoom(7000001, "Support", JSONObject()))
        store.addOrUpdate(QiscusChatRoom(7009999, "BK-9999", JSONObject().put("client_name", "Orang Lain").put("booking_code", "BK-9999")))
        store.addOrUpdate(comment(1, 7005001, "Halo, saya di rumah"))
        store.addOrUpdate(comment(2, 7000001, "Selamat pagi", from = "clt"))
        store.addOrUpdate(comment(3, 7009999, "Bukan untuk Anda"))

        val list = chatList()
        idleUntil { screenText(list).containsAll(listOf("Bu Sari - Booking #BK-5001", "Halo, saya di rumah", "Tim CLT", "Selamat pagi")) }
        // The list text goes into the failure message, so a wrongly listed room can be seen.
        assertFalse(screenText(list).toString(), screenText(list).any { it.contains("Orang Lain") })

        // The client writes again: the chat push reaches the app, which notifies and the list shows it.
        val payload = JSONObject().put("id", 4).put("room_id", 7005001).put("message", "Sudah dekat?").put("email", "client-5001").put("username", "Bu Sari")
        // Robolectric builds and creates the service, which then receives a message flagged for
        // the chat SDK with the comment as its JSON payload.
        Robolectric.buildService(FCMHandler::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").addData("qiscus_sdk", "true").addData("payload", payload.toString()).build())
        idleUntil { screenText(list).contains("Sudah dekat?") }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        // Exactly one notification is posted, titled with the sender's username, and the unread
        // flag is stored in the preferences.
        assertEquals("Bu Sari", notifications.allNotifications.single().extras.getString("android.title"))
        assertTrue(PreferenceStore(context).getBoolean("hasUnreadQiscus"))
    }

    @Test
    fun aRoomLoadsOlderCommentsAndSendsTextsAndReplies() {
        store.addOrUpdate(QiscusChatRoom(7005001, "BK-5001", JSONObject().put("client_name", "Bu Sari").put("booking_code", "BK-5001")))
        (1L..25L).forEach { store.addOrUpdate(comment(it, 7005001, "Pesan $it")) }
        val list = chatList()
        idleUntil { screenText(list).contains("Pesan 25") }
        list.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).findViewById<View>(R.id.containerLayout)!!.performClick()
        val room = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(list).nextStartedActivity).setup().visible().get()
        val comments = room.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The room first shows 20 of the 25 stored comments.
        idleUntil { comments.adapter!!.itemCount == 20 }

        // Scrolling up past the middle to the oldest comment shown loads the five before it.
        comments.scrollToPosition(10)
        // A short idle between the two scrolls lets the list's scroll handling notice the
        // movement. Reaching position 19, the oldest comment shown, then loads the five before it,
        // giving 20 + 5 = 25 items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        comments.scrollToPosition(19)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); comments.adapter!!.itemCount == 25 }

        room.findViewById<EditText>(R.id.inputtedMessageEditText)!!.setText("Saya berangkat sekarang")
        room.findViewById<View>(R.id.button_send)!!.performClick()
        idleUntil { store.getComments(7005001).first().message == "Saya berangkat sekarang" }
        // The store returns the newest comment first. Its sender is the signed-in name, and its
        // email is built from partner id 101.
        assertEquals(listOf("Rina Santoso", "Partner-101"), store.getComments(7005001).first().let { listOf(it.sender, it.senderEmail) })

        // A long press on the client's last comment, then reply: the answer goes out as a reply to it.
        comments.scrollToPosition(0)
        // After the send the list holds 26 items. Scrolling to position 0 lays out the client's
        // last comment so its row can be found by its text.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); comments.adapter!!.itemCount == 26 && screenText(comments).contains("Pesan 25") }
        (0 until comments.childCount).map { comments.getChildAt(it) }.first { screenText(it).contains("Pesan 25") }.performLongClick()
        room.findViewById<View>(R.id.btn_action_reply)!!.performClick()
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.rootViewSender)!!.visibility)
        room.findViewById<EditText>(R.id.inputtedMessageEditText)!!.setText("Baik, Bu")
        room.findViewById<View>(R.id.button_send)!!.performClick()
        idleUntil { store.getComments(7005001).first().message == "Baik, Bu" }
        // The reply points to comment 25, and its row shows the quoted text after an arrow.
        assertEquals(25L, store.getComments(7005001).first().replyToId)
        idleUntil { screenText(comments).any { it.startsWith("↪ Pesan 25") } }
    }
}
