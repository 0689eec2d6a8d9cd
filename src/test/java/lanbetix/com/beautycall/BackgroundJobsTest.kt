/*
 * Drives the app's background work end to end under Robolectric against a local PartnerApiServer:
 * the repeating alarm and its reminder notifications, the location service, queued requests sent
 * by a worker, chat pushes and the approach report. Each test seeds booking 5001 on the server or
 * in Room, starts the main screen or sends a broadcast or push, then waits on server or
 * notification state. The db, preferences, notifications and partner getters look up current state
 * on every read. restartServer brings the same state back on the same port, so a test can act
 * while the app has no server.
 */
package lanbetix.com.beautycall

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.data.Booking
import app.data.QueuedRequest
import app.data.Task
import app.profile.confirm.DateUtils
import app.profile.confirm.LocationHelper
import app.profile.confirm.PreferenceStore
import app.profile.confirm.RequestStatus
import app.profile.confirm.RequestType
import app.profile.confirm.TaskType
import com.google.firebase.messaging.RemoteMessage
import com.qiscus.sdk.chat.core.QiscusCore
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.chat.qiscus.QiscusPushNotificationClickReceiver
import lanbetix.com.beautycall.services.FCMHandler
import lanbetix.com.beautycall.services.location.LocationService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import partnerapi.PartnerApiServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    /**
     * restartServer replaces this field, so anything reading the server must go through it rather
     * than keep an instance.
     */
    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Cast to App to reach the same Room database the app uses, so tests can seed and inspect rows
     * directly.
     */
    private val db get() = (context as App).database
    private val preferences get() = PreferenceStore(context)
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))
    /**
     * A getter, so each read asks whichever server is current, including one restartServer
     * started. This partner JSON holds location_updates, last_location and timer_logs.
     */
    private val partner get() = server.partnerByEmail("partner@example.com")

    @Before
    fun setUp() {
        // WorkManager outlives a Robolectric test as the database does: a fresh one, as in a new process
        listOf("sDefaultInstance", "sDelegatedInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        server = startServer()
        // Signs in partner id 101 under a fixed session key before any screen starts.
        server.signIn("background-session", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    /** The server's form of the time [minutes] from now. */
    private fun at(minutes: Int) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date(Date().time + minutes * 60_000L))

    /**
     * Null when no notification with that id is posted.
     */
    private fun title(id: Int) = notifications.getNotification(id)?.extras?.getString(Notification.EXTRA_TITLE)

    /**
     * Grants fine, coarse and background location and turns the GPS provider on. It returns the
     * manager so a test can simulate fixes through its shadow.
     */
    private fun allowLocation(): LocationManager {
        shadowOf(context as Application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        return context.getSystemService(LocationManager::class.java)!!.also { shadowOf(it).setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
    }

    /**
     * Counts the reports the server has received, 0 before the first. Tests take the count before
     * acting and wait for it to grow, because each alarm run ends with a report.
     */
    private fun locationUpdates() = partner.optJSONArray("location_updates")?.length() ?: 0

    @Test
    fun theAlarmTheMainScreenSetsRemindsOfABookingToConfirm() {
        // Two hours ahead falls inside the 24-hour window in which a booking to confirm is
        // reminded.
        server.booking(5001).put("time", at(120))
        // without location permission the checks end by reporting the last location
        LocationHelper.saveLocation(context, Location("").apply { latitude = -6.25; longitude = 106.81 })
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        // Waits until the main screen has stored booking 5001 in Room before the alarm is fired.
        idleUntil { runBlocking { db.bookingDao().getBookingWithRelations(5001) } != null }

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The alarm repeats every 60,000 ms, once a minute.
        assertEquals(60_000L, alarm.intervalMs)
        alarms.fireAlarm(alarm)
        // One report marks the end of the run's checks, so notification 1 has already been posted.
        idleUntil { locationUpdates() == 1 }
        assertEquals("Mohon konfirmasi Booking #BK-5001", title(1))
    }

    @Test
    fun theLocationServiceTheMainScreenStartsReportsAFix() {
        val locations = allowLocation()
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        // Robolectric only records the start, so the test builds the service from that intent and
        // delivers startCommand itself with flags 0 and start id 1.
        val start = shadowOf(context as Application).nextStartedService
        assertEquals(LocationService::class.java.name, start.component!!.className)
        Robolectric.buildService(LocationService::class.java, start).create().startCommand(0, 1)

        // A GPS fix with 12 m accuracy, which should reach the partner as last_location and also
        // be saved locally.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.3; longitude = 106.9; accuracy = 12f })
        idleUntil { partner.has("last_location") }
        val last = partner.getJSONObject("last_location")
        assertEquals(-6.3, last.getDouble("lat"), 1e-6)
        // The float accuracy 12 arrives as the integer 12.
        assertEquals(12, last.getInt("accuracy"))
        // The flag is true because allowLocation granted the permissions.
        assertTrue(last.getBoolean("permission"))
        assertEquals(-6.3, LocationHelper.getSavedLocation(context)!!.latitude, 1e-6)
    }

    /** Stops the server, then starts one on the same port with the same state. */
    private fun restartServer(offline: () -> Unit) {
        // For a base URL ending in ":8080/", substringAfterLast gives "8080/", trimEnd gives
        // "8080", and toInt gives 8080.
        val port = server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
        server.stop()
        offline()
        // The state is read after stop, so changes made before the restart carry over. The same
        // port keeps the app's base URL valid.
        server = PartnerApiServer(server.state(), port).also { it.start() }
    }

    @Test
    fun aStartKeptOfflineIsSentByTheWorkerTheMainScreenEnqueues() {
        // Status 3 and type 2 are the job's state before its start; once the queued start reaches
        // the server it reads 4.
        server.booking(5001).put("int_status", 3).put("type", 2)
        val job = server.openJob(5001)
        var queued: QueuedRequest? = null
        restartServer {
            job.findViewById<Button>(R.id.startedButton)!!.performClick()
            // Keeps the queued row, read while offline, for its date below.
            idleUntil { runBlocking { db.timerEventDao().findByBookingId(5001) }.also { queued = it } != null }
        }

        allowLocation()
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        // The worker that the main screen enqueues sends the row and marks it SUCCESSFUL.
        idleUntil { runBlocking { db.timerEventDao().findByBookingId(5001) }!!.status == RequestStatus.SUCCESSFUL }
        val booking = server.booking(5001)
        assertEquals(4, booking.getInt("int_status"))
        // the start is dated when it was kept, to the minute, as the app writes times
        val kept = DateUtils.formatIsoDateTime(Calendar.getInstance().apply { time = queued!!.date }, null)
        assertEquals(DateUtils.parseDateTime(kept), DateUtils.parseDateTime(booking.getString("started")))
    }

    @Test
    fun aQueuedTimerEventIsSentWithItsItem() {
        // A queued pause for item 6001, written straight to Room as if kept earlier, with no
        // screen involved.
        val paused = QueuedRequest.companion.createForLogUrl(RequestType.SERVICE_TIMER_PAUSED.value, 6001, Date())
        runBlocking { db.timerEventDao().update(paused) }
        allowLocation()
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        idleUntil { partner.has("timer_logs") }
        val log = partner.getJSONArray("timer_logs").getJSONObject(0)
        assertEquals("paused", log.getString("event"))
        assertEquals(6001, log.getInt("item"))
        // Statuses are stored by ordinal, and the queue is done when no PENDING row is left.
        idleUntil { runBlocking { db.timerEventDao().getByStatus(RequestStatus.PENDING.ordinal) }.isEmpty() }
    }

    /** A chat push as the chat server sends it, handed to the app's push handler. */
    private fun chatPush(id: Long, email: String, message: String) {
        // Room 7005001 stays fixed; the id, email and message vary per push.
        val payload = JSONObject().put("id", id).put("room_id", 7005001).put("message", message).put("username", "Ayu").put("email", email)
        // A new handler for each push gets the message with the payload JSON as a string under the
        // data key payload, next to the qiscus_sdk flag.
        Robolectric.buildService(FCMHandler::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").addData("qiscus_sdk", "true").addData("payload", payload.toString()).build())
    }

    @Test
    fun aChatPushIsNotified() {
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        chatPush(9001, "client@example.com", "Halo, saya sudah di rumah")
        idleUntil { notifications.allNotifications.isNotEmpty() }
        // single() fails the test unless exactly one notification was posted.
        val notification = notifications.allNotifications.single()
        assertEquals("Ayu", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Halo, saya sudah di rumah", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("CHAT_NOTIFICATION", notification.channelId)
        // A tap sends a broadcast to the chat click receiver rather than opening an activity
        // directly.
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isBroadcastIntent)
        assertEquals(QiscusPushNotificationClickReceiver::class.java.name, tap.savedIntent.component!!.className)
        // The push also raises the unread-chat flag in preferences.
        assertTrue(preferences.getBoolean("hasUnreadQiscus"))
    }

    @Test
    fun ownCommentsAndCommentsAlreadyStoredAreNotNotified() {
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        chatPush(9101, "client@example.com", "Pertama")
        idleUntil { notifications.allNotifications.size == 1 }

        // The same comment id again, already stored after the first push.
        chatPush(9101, "client@example.com", "Pertama")
        // A comment sent from the signed-in chat account's own email.
        chatPush(9102, QiscusCore.getQiscusAccount().email, "Dari saya")
        chatPush(9103, "client@example.com", "Ketiga")
        idleUntil { notifications.allNotifications.size >= 2 }
        // A notification for a skipped push, if any, could land after the second one. The pause
        // and the looper idle let it show before the exact list is checked.
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Sorted, so the order of posting does not matter.
        assertEquals(listOf("Ketiga", "Pertama"), notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TEXT)!! }.sorted())
    }

    @Test
    fun theApproachIsReportedOnlyWithin500mOfADepartedBookingAndOnce() {
        allowLocation()
        // Status 2 puts the booking in the departed state the test is about.
        server.booking(5001).put("int_status", 2)
        // Copies the server's booking into Room before any location is reported.
        runBlocking { Booking.sendBookingRequest(5001, db) }
        // booking 5001 lies at -6.2297, 106.8003
        fun report(latitude: Double) {
            val count = locationUpdates()
            LocationHelper.reportLocation(context, Location("").apply { this.latitude = latitude; longitude = 106.8003 })
            idleUntil { locationUpdates() > count }
        }

        // 0.0097 degrees of latitude at about 111 km per degree is roughly 1.08 km.
        report(-6.2200) // about 1.1 km away
        // There is no call to wait for here, so a fixed pause gives a late approach report time to
        // arrive.
        Thread.sleep(300)
        assertFalse(server.booking(5001).has("partner_approaching"))
        // 0.0027 degrees is about 300 m, inside the 500 m limit.
        report(-6.2270) // about 300 m away
        idleUntil { server.booking(5001).has("partner_approaching") }
        assertEquals(-6.2270, server.booking(5001).getJSONObject("partner_approaching").getDouble("lat"), 1e-9)

        // once reported (the app notes it when the server has answered), a nearer fix reports it no more
        idleUntil { preferences.getBoolean("partnerApproachingReported:5001") }
        // Cleared on the server so that a second report would show.
        server.booking(5001).remove("partner_approaching")
        // 0.0007 degrees, about 78 m, nearer still.
        report(-6.2290)
        Thread.sleep(300)
        assertFalse(server.booking(5001).has("partner_approaching"))
    }

    /** Fires the scheduled alarm and waits for its checks to end with the location report. */
    private fun runAlarm(): Set<Int> {
        // Clears earlier notifications, so the returned ids come from this run alone.
        context.getSystemService(NotificationManager::class.java)!!.cancelAll()
        val count = locationUpdates()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        // The run's last location report marks that its checks are done.
        idleUntil { locationUpdates() > count }
        return notifications.activeNotifications.map { it.id }.toSet()
    }

    /** Puts booking 5001 on the server and the device at [status], at [time] minutes from now, ending [end] minutes from now. */
    private fun bookingAt(status: Int, time: Int, end: Int = time + 90) {
        // started equals time, so a started booking began at its scheduled time, and end_time
        // defaults to 90 minutes after it.
        server.booking(5001).put("int_status", status).put("time", at(time)).put("end_time", at(end)).put("started", at(time))
        // Mirrors the server's booking into Room, so the alarm's run meets the new status.
        runBlocking { Booking.sendBookingRequest(5001, db) }
    }

    @Test
    fun whichAlarmReminderFiresWhen() {
        // without location permission each run reports the last location: the end of its checks
        LocationHelper.saveLocation(context, Location("").apply { latitude = -6.25; longitude = 106.81 })
        // A health check dated now keeps notification 2 away until the last step removes it.
        preferences.putLong("lastHealthCheck", Date().time)

        // a reboot sets the alarm again
        bookingAt(status = 0, time = 120)
        // After the boot broadcast, one location report arrives and an alarm is scheduled again.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idleUntil { locationUpdates() == 1 }
        assertNotNull(shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
        // Notification 6 appears only on the 25th of the month, so the expected set depends on
        // today. Later steps subtract 6 for the same reason.
        val day25 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 25
        assertEquals(if (day25) setOf(1, 6) else setOf(1), notifications.activeNotifications.map { it.id }.toSet())
        assertEquals(-6.25, partner.getJSONObject("last_location").getDouble("lat"), 1e-6)

        // a booking to confirm only within 24 h
        bookingAt(status = 0, time = 25 * 60)
        assertFalse(1 in runAlarm())

        // acknowledged but its travel began: late departure, then nothing for 5 minutes
        bookingAt(status = 1, time = 20)
        // A travel task for booking 5001 that began 600,000 ms (10 minutes) ago and ends 1,200,000
        // ms (20 minutes) from now.
        runBlocking { db.taskDao().insertTasks(Task(402, TaskType.TRAVEL.ordinal, Date(Date().time - 600_000), Date(Date().time + 1_200_000), 5001)) }
        // Removed before each case, so a throttle left by an earlier step cannot silence this one.
        preferences.remove("processBookingLateNotification")
        assertEquals(setOf(3), runAlarm() - 6)
        assertEquals("Booking #BK-5001 | Terlambat Berangkat.", title(3))
        // An immediate second run posts nothing, because the 5 minutes have not passed.
        assertEquals(emptySet<Int>(), runAlarm() - 6)

        // departed and due within 10 minutes: not arrived yet
        bookingAt(status = 2, time = 5)
        preferences.remove("processBookingLateNotification")
        assertEquals(setOf(4), runAlarm() - 6)

        // started and past its end: not finished, and silent while a booking runs
        bookingAt(status = 4, time = -120, end = -10)
        preferences.remove("processBookingLateNotification")
        assertEquals(setOf(5), runAlarm() - 6)
        assertEquals("NO_SOUND", notifications.getNotification(5).channelId)

        // the health check (on by default) from 06:00 when not done today
        preferences.remove("lastHealthCheck")
        // Before 06:00 the health check must not appear, so the expected result follows the
        // current hour.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 6, 2 in runAlarm())
    }
}
