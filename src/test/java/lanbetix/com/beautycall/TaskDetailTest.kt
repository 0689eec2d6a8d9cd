/*
 * Works booking 5001 through the job details screen under Robolectric against a local partner API
 * server. Each test first shapes the booking on the server with prepare and then opens it with
 * openJob. Step buttons are tapped and idleUntil waits until the server's int_status and the next
 * visible button both move on; as driven here, confirm, depart, arrive, start and complete lead to
 * statuses 1 to 5. Device state is set or read directly through the app database (health check,
 * queued timer events, service timers) and through PreferenceStore for the mock-location flag.
 * Screens the job starts are read from the shadow's started intents with nextScreen, and dialogs
 * are answered through their positive button by confirm.
 */
package lanbetix.com.beautycall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import app.booking.viewmodel.BookingViewModel
import app.data.ServiceTimer
import app.photo.PhotoCaptureFragment
import app.profile.confirm.PreferenceStore
import app.profile.confirm.RequestStatus
import app.profile.confirm.ServiceTimerStatus
import booking.BookingItemsFragment
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.activities.bookings.AntigenResultActivity
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.healthcheck.HealthCheckV2Activity
import lanbetix.com.beautycall.presentation.tabs.profile.chat.room.ChatRoomActivity
import lanbetix.com.beautycall.presentation.tabs.task.details.TaskDetailsV2Activity
import lanbetix.com.beautycall.presentation.tabs.task.details.completion.BookingCompletionActivity
import lanbetix.com.beautycall.presentation.utils.CameraActivity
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
import org.robolectric.shadows.ShadowDialog
import partnerapi.PartnerApiServer

@RunWith(RobolectricTestRunner::class)
class TaskDetailTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use builds a new PreferenceStore over the application context.
     */
    private val preferences get() = PreferenceStore(context)

    @Before
    fun setUp() {
        server = startServer()
        server.signIn("job-session", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    /** Puts booking 5001 at [status] as the server holds it, optionally as a [type] job of massages (skill 1). */
    private fun prepare(status: Int, type: Int = 0, massage: Boolean = false) {
        // The tests call this before openJob, so the screen loads the edited booking.
        val booking = server.booking(5001).put("int_status", status).put("type", type)
        // Statuses 4 and above are started jobs, so they receive a start time of now; lower
        // statuses keep whatever the booking already held.
        if (status >= 4) booking.put("started", java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(java.util.Date()))
        // Only the first item's product is given skill 1.
        if (massage) booking.getJSONArray("items").getJSONObject(0).getJSONObject("product").put("skill_id", 1)
    }

    /** The next screen this one started (permission requests aside), waiting for it. */
    private fun Activity.nextScreen(): Intent {
        var next: Intent? = null
        idleUntil {
            // generateSequence drains the started intents until one names a component; those
            // without one, such as permission requests, are skipped and dropped.
            next = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component != null }
            next != null
        }
        return next!!
    }

    private fun Activity.button(id: Int) = findViewById<Button>(id)!!

    /** Taps the step's button and waits until the server holds [status] and the screen shows [next]. */
    private fun TaskDetailsV2Activity.step(button: Int, status: Int, next: Int) {
        button(button).performClick()
        // Waiting on both the server status and the next button confirms that the screen has
        // caught up with the server.
        idleUntil { server.booking(5001).getInt("int_status") == status && button(next).isShown }
    }

    /** The checklist dialog the step opened: its title and items, then "YA" on its confirmation. */
    private fun TaskDetailsV2Activity.checklist(): List<String> {
        // Both the departure and the arrival steps show their checklist under the tag "departure".
        idleUntil { supportFragmentManager.findFragmentByTag("departure") != null }
        val dialog = (supportFragmentManager.findFragmentByTag("departure") as DialogFragment).requireDialog()
        // Idling lets the dialog's content lay out before its text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val text = screenText(dialog.window!!.decorView)
        // Dismissing the checklist leads to a confirmation dialog, which confirm then answers.
        dialog.findViewById<Button>(R.id.dismissButton)!!.performClick()
        confirm()
        return text
    }

    private fun confirm() {
        // Clicks the positive button of the newest AlertDialog shown, then idles so the click's
        // effects run.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun lastMessage() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        .findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    /** Records on the device that the partner passed the health check for booking 5001, and waits for the screen to know. */
    private fun TaskDetailsV2Activity.passHealthCheck() {
        // Stores a copy with passedHealthCheck set; the !! fails if the device has not stored
        // booking 5001 yet.
        runBlocking { db.bookingDao().save(db.bookingDao().getBookingWithRelations(5001)!!.booking.copy(passedHealthCheck = true)) }
        // Waits until the activity's own view model sees the stored flag.
        idleUntil { ViewModelProvider(this)[BookingViewModel::class.java].booking?.passedHealthCheck == true }
    }

    /**
     * Grants both location permissions and enables GPS; the returned manager lets the test feed
     * positions.
     */
    private fun allowLocation(): LocationManager {
        shadowOf(context as App).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return context.getSystemService(LocationManager::class.java)!!.also {
            shadowOf(it).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
    }

    @Test
    fun aJobIsWorkedStepByStepFromConfirmationToPayment() {
        val locations = allowLocation()
        val job = server.openJob(5001)
        job.passHealthCheck()
        assertTrue(screenText(job).containsAll(listOf("Ayu Pelanggan", "1x Potong Rambut", "1x Creambath", "Konfirmasi")))
        assertFalse(screenText(job).contains("Ubah Produk"))

        job.step(R.id.confirmButton, 1, R.id.departedButton)
        job.button(R.id.departedButton).performClick()
        // The comparison leaves out the dialog's last text.
        assertEquals(listOf("Jangan lupa bawa ini", "Gunting", "Sisir", "Kain penutup", "Krim creambath", "Handuk"), job.checklist().dropLast(1))
        idleUntil { server.booking(5001).getInt("int_status") == 2 && job.button(R.id.arrivedButton).isShown }

        job.button(R.id.arrivedButton).performClick()
        // The arrival checklist opens with a different first line from the departure one.
        assertEquals("Saya Sudah Membawa", job.checklist().first())
        // The fix at -6.23, 106.8 is the position the server then stores as the arrival point.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.23; longitude = 106.8 })
        idleUntil { server.booking(5001).getInt("int_status") == 3 && job.button(R.id.startedButton).isShown }
        assertEquals(-6.23, server.booking(5001).getJSONObject("arrival").getDouble("lat"), 0.0)
        // "Ubah Produk" was absent before arrival and appears only after it.
        idleUntil { screenText(job).contains("Ubah Produk") }

        job.step(R.id.startedButton, 4, R.id.completedButton)
        assertTrue(server.booking(5001).getString("started").isNotEmpty())
        job.button(R.id.completedButton).performClick()
        val completion = job.nextScreen()
        assertEquals(BookingCompletionActivity::class.java.name, completion.component!!.className)
        assertEquals(5001, completion.getIntExtra("bookingID", 0))
    }

    /** Takes a photo with the camera screen the photo screen started and hands it back. */
    private fun TaskDetailsV2Activity.takePhoto(front: Boolean) {
        val request = nextScreen()
        assertEquals(CameraActivity::class.java.name, request.component!!.className)
        // The default is !front, so a missing extra fails the check.
        assertEquals(front, request.getBooleanExtra("isFrontCameraDefault", !front))
        // The camera permission is granted before the activity is built.
        shadowOf(context as App).grantPermissions(Manifest.permission.CAMERA)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request).setup()
        // The shutter waits for the camera's binding, which ends here without a camera.
        idleUntil { ProcessCameraProvider.getInstance(context).isDone }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        camera.get().findViewById<ImageButton>(R.id.takePhotoButton)!!.performClick()
        val result = shadowOf(camera.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Hands the camera's result back to the job screen, as the system would after the camera
        // finished.
        shadowOf(this).receiveResult(request, result.resultCode, result.resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun photosAreTakenAndSentBeforeAHomeVisitStarts() {
        // Status 3 with a skill-1 product, so pressing start asks for photos first.
        prepare(status = 3, massage = true)
        val job = server.openJob(5001)
        job.button(R.id.startedButton).performClick()
        // Tapping start opens the photo capture fragment instead of moving the status on.
        idleUntil { job.supportFragmentManager.fragments.any { it is PhotoCaptureFragment } }
        val submit = job.findViewById<Button>(R.id.submitButton)!!

        // at least one photo of each kind
        submit.performClick()
        // Submitting with no photos asks for a selfie first, and with only a selfie it asks for
        // the kit photo.
        assertEquals("Mohon tambah foto selfie Anda.", lastMessage())
        job.findViewById<ImageButton>(R.id.addSelfPhotoButton)!!.performClick()
        job.takePhoto(front = true)
        submit.performClick()
        assertEquals("Mohon tambah foto barang yang akan digunakan.", lastMessage())
        job.findViewById<ImageButton>(R.id.addStarterKitPhotoButton)!!.performClick()
        job.takePhoto(front = false)
        // One photo sits in each list, two in all.
        assertEquals(2, job.findViewById<android.view.ViewGroup>(R.id.listOfSelfPhotoLayout)!!.childCount +
            job.findViewById<android.view.ViewGroup>(R.id.listOfStarterKitPhotoLayout)!!.childCount)

        submit.performClick()
        assertEquals("Foto sudah sesuai?", lastMessage())
        confirm()
        idleUntil { server.booking(5001).optBoolean("photos_taken_before_start") && lastMessage() == "Foto telah berhasil dikirim" }
        val photos = server.booking(5001).getJSONObject("photos")
        assertEquals(1, photos.getJSONArray("self_photos").length())
        assertEquals(1, photos.getJSONArray("sk_photos").length())
        // A positive size shows that image bytes reached the server.
        assertTrue(photos.getJSONArray("self_photos").getJSONObject(0).getInt("size") > 0)
        // Dismisses the success dialog, after which the photo fragment closes.
        confirm()
        idleUntil { job.supportFragmentManager.fragments.none { it is PhotoCaptureFragment } }

        // with the photos sent, the same button starts the job
        job.step(R.id.startedButton, 4, R.id.completedButton)
    }

    private val db get() = (context as App).database

    @Test
    fun leavingNeedsTheHealthCheckAndARealLocation() {
        prepare(status = 1)
        val job = server.openJob(5001)
        // the health check is on by default and the booking has none yet
        job.button(R.id.departedButton).performClick()
        val check = job.nextScreen()
        assertEquals(HealthCheckV2Activity::class.java.name, check.component!!.className)
        assertEquals(5001, check.getIntExtra("bookingID", 0))

        job.passHealthCheck()
        // With the mock flag set, departing is refused after the checklist is confirmed.
        preferences.putBoolean("isMockLocation", true)
        job.button(R.id.departedButton).performClick()
        job.checklist()
        assertEquals("Lokasi palsu terdeteksi. Mohon matikan aplikasi lokasi palsu untuk melanjutkan.", lastMessage())
        // Status stays at 1, so the refusal reached no server step.
        assertEquals(1, server.booking(5001).getInt("int_status"))
    }

    @Test
    fun withoutAConnectionOnlyTheStartIsKeptOnTheDeviceAndQueued() {
        prepare(status = 3, type = 2)
        val job = server.openJob(5001)
        // The server stops after the job has loaded, so later taps have no connection.
        server.stop()
        job.button(R.id.startedButton).performClick()
        idleUntil { job.button(R.id.completedButton).isShown }
        // The start is saved as a PENDING timer event aimed at the started endpoint.
        val queued = runBlocking { db.timerEventDao().findByBookingIdAndStatus(5001, RequestStatus.PENDING.ordinal) }
        assertEquals("api/bookings/started", queued!!.url)
        assertNotNull(runBlocking { db.bookingDao().getBookingWithRelations(5001)!!.booking.started })

        // any other step needs the server
        job.button(R.id.completedButton).performClick()
        idleUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } && lastMessage().startsWith("Tidak terhubung dengan internet") }
        assertTrue(job.button(R.id.completedButton).isShown)
        // The server still holds status 3, because it never received the queued start.
        assertEquals(3, server.booking(5001).getInt("int_status"))
    }

    @Test
    fun finishingDependsOnTheKindOfJob() {
        // a cleaning job is completed on the external service
        prepare(status = 4, type = 2)
        var job = server.openJob(5001)
        job.button(R.id.completedButton).performClick()
        // For type 2, completion sets status 5 and relabels the same button for rating.
        idleUntil { server.booking(5001).getInt("int_status") == 5 && job.button(R.id.completedButton).text == "Beri Rating" }

        // a laboratory job first needs its antigen result
        prepare(status = 4, type = 1)
        job = server.openJob(5001)
        job.button(R.id.completedButton).performClick()
        // For type 1, completion opens the antigen result screen instead.
        assertEquals(AntigenResultActivity::class.java.name, job.nextScreen().component!!.className)
    }

    @Test
    fun aStartedHomeVisitsServiceTimersStartAndPause() {
        prepare(status = 4, massage = true)
        // earlier jobs' timers hold the ids 1 to 10000; the new ones take other ids
        val earlier = (1..10000).map { ServiceTimer(it, "Pijat", 4000, 1, null, null, null, 1, 0, 0, 0, 1) }
        runBlocking { db.serviceTimerDao().insertAll(*earlier.toTypedArray()) }
        val job = server.openJob(5001)
        val timers = job.findViewById<RecyclerView>(R.id.serviceTimerLayout)!!
        idleUntil { timers.adapter!!.itemCount == 2 && timers.childCount == 2 }
        // All 10000 are still found under booking 4000 after the job's own timers load, so none of
        // them was replaced.
        assertEquals(10000, runBlocking { db.serviceTimerDao().findByBookingId(4000) }.size)
        assertTrue(screenText(timers).containsAll(listOf("Potong Rambut", "45 menit", "45:00")))

        timers.getChildAt(0).findViewById<Button>(R.id.serviceTimerStartButton)!!.performClick()
        // has("timer_logs") becomes true with the first log, the start event.
        idleUntil { server.partnerByEmail("partner@example.com").has("timer_logs") && timers.getChildAt(0).findViewById<Button>(R.id.serviceTimerPauseButton)!!.isShown }
        timers.getChildAt(0).findViewById<Button>(R.id.serviceTimerPauseButton)!!.performClick()
        idleUntil { server.partnerByEmail("partner@example.com").getJSONArray("timer_logs").length() == 2 }
        val logs = server.partnerByEmail("partner@example.com").getJSONArray("timer_logs")
        assertEquals(listOf("started", "paused"), (0 until 2).map { logs.getJSONObject(it).getString("event") })
        // The start event is logged against item 6001.
        assertEquals(6001, logs.getJSONObject(0).getInt("item"))
        // A paused timer's time stands still.
        val paused = runBlocking { db.serviceTimerDao().findByBookingId(5001) }.first { it.status == ServiceTimerStatus.PAUSED }
        // After a 50 ms wait, a paused timer's computed time must still equal its stored elapsed
        // time.
        Thread.sleep(50)
        assertEquals(paused.elapsedTime, paused.computeElapsedTime())
    }

    @Test
    fun theChatButtonOpensTheBookingsRoom() {
        val job = server.openJob(5001)
        job.button(R.id.chatButton).performClick()
        val chat = job.nextScreen()
        assertEquals(ChatRoomActivity::class.java.name, chat.component!!.className)
        assertEquals(7005001L, (chat.extras!!.get("chat_room_data") as com.qiscus.sdk.chat.core.data.model.QiscusChatRoom).id)
    }

    /** Opens the job's products from its details and waits for their rows. */
    private fun TaskDetailsV2Activity.openItems(): RecyclerView {
        // The entry is Compose text; clickComposeText returns whether it was found and clicked.
        assertTrue(clickComposeText(window.decorView, "Ubah Produk"))
        idleUntil { findViewById<RecyclerView>(R.id.recyclerView)?.let { screenText(it).contains("Pijat Refleksi") } == true }
        return findViewById(R.id.recyclerView)!!
    }

    /** Taps [button] (+ or -) on the row of [product] and waits until the row shows [count]. */
    private fun RecyclerView.tap(product: String, button: Int, count: Int) {
        // row() looks the row up again on each call, since a click can rebind the views.
        fun row() = (0 until childCount).map { getChildAt(it) }.first { screenText(it).contains(product) }
        row().findViewById<android.view.View>(button)!!.performClick()
        // The row's texts must be exactly the name, the quantity label and the count, in that
        // order.
        idleUntil { screenText(row()) == listOf(product, "Jumlah", "$count") }
    }

    private fun TaskDetailsV2Activity.saveItems() = button(R.id.actionButton).performClick()

    private fun TaskDetailsV2Activity.itemsShown() = supportFragmentManager.fragments.any { it is BookingItemsFragment }

    /**
     * Builds "quantity x name" strings in the server's item order.
     */
    private fun serverItems(): List<String> = server.booking(5001).getJSONArray("items").let { items ->
        (0 until items.length()).map { items.getJSONObject(it).let { item -> "${item.getInt("quantity")}x ${item.getJSONObject("product").getString("name")}" } }
    }

    @Test
    fun aJobsProductsAreChangedWhileItIsUnderWay() {
        prepare(status = 4)
        val job = server.openJob(5001)
        val rows = job.openItems()
        rows.tap("Creambath", R.id.addButton, 2)
        rows.tap("Pijat Refleksi", R.id.addButton, 1)
        job.saveItems()
        // back on the job's details, which show the new products and price
        idleUntil { !job.itemsShown() && screenText(job).containsAll(listOf("1x Potong Rambut", "2x Creambath", "1x Pijat Refleksi", "Rp. 415.000", "Booking #BK-5001")) }
        assertEquals(listOf("1x Potong Rambut", "2x Creambath", "1x Pijat Refleksi"), serverItems())
        // 85,000 + 2 × 120,000 + 90,000 = 415,000, with the unit prices worked out from the totals
        // in these tests.
        assertEquals(415000.0, server.booking(5001).getDouble("price"), 0.0)
        // past the booking's original price, its time follows the products: 45 + 2 x 60 + 60 minutes
        assertEquals(225, server.booking(5001).getInt("duration"))
    }

    @Test
    fun aJobsTwoProductsAreReplacedByTwoOthers() {
        prepare(status = 4)
        val catalog = server.partnerByEmail("partner@example.com").getJSONArray("products")
        // The round trip through toString copies the first product, so the catalog's original
        // entry is left unchanged.
        catalog.put(JSONObject(catalog.getJSONObject(0).toString()).put("id", 304).put("name", "Masker Wajah").put("price", 70000).put("category_name", "Wajah"))
        val job = server.openJob(5001)
        val rows = job.openItems()
        rows.tap("Potong Rambut", R.id.deductButton, 0)
        rows.tap("Creambath", R.id.deductButton, 0)
        rows.tap("Pijat Refleksi", R.id.addButton, 1)
        // the new product's row stands below the others, past the screen's end
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        // Each poll advances the looper by one 16 ms frame, so the scroll settles and the new row
        // binds.
        idleUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); screenText(rows).contains("Masker Wajah") }
        rows.tap("Masker Wajah", R.id.addButton, 1)
        job.saveItems()
        // each chosen product is held once, in the place of one item taken off
        idleUntil { !job.itemsShown() && screenText(job).containsAll(listOf("1x Pijat Refleksi", "1x Masker Wajah", "Rp. 160.000")) }
        assertEquals(listOf("1x Pijat Refleksi", "1x Masker Wajah"), serverItems())
        assertEquals(160000.0, server.booking(5001).getDouble("price"), 0.0)
    }

    @Test
    fun aJobsProductIsRemovedAndARefusalIsShown() {
        prepare(status = 3)
        val job = server.openJob(5001)
        var rows = job.openItems()
        rows.tap("Potong Rambut", R.id.deductButton, 0)
        job.saveItems()
        // Only the Creambath remains, at 120,000.
        idleUntil { !job.itemsShown() && screenText(job).let { "1x Potong Rambut" !in it && it.containsAll(listOf("1x Creambath", "Rp. 120.000")) } }
        assertEquals(listOf("1x Creambath"), serverItems())
        // under the original price the booking keeps its time
        assertEquals(90, server.booking(5001).getInt("duration"))

        // an item the server no longer holds is refused, and the screen stays with the refusal
        rows = job.openItems()
        // After the first save only the Creambath is left, so removing index 0 makes the row
        // tapped next refer to an item the server lacks.
        server.booking(5001).getJSONArray("items").remove(0)
        rows.tap("Creambath", R.id.deductButton, 0)
        job.saveItems()
        idleUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } && lastMessage() == "Item tidak ditemukan di booking ini" }
        // The products screen stays open after the refusal.
        assertTrue(job.itemsShown())
    }
}
