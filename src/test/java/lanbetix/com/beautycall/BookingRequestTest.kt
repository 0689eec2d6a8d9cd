/*
 * Drives the booking-request screens and the add-booking flow under Robolectric against a local
 * partner API server that is started fresh for each test. Each test signs in as partner 101 and
 * may rewrite the server's seeded request through requestIn. It then opens the task list and
 * clicks through to a details, map or add screen, building that screen from the intent its
 * predecessor started. Progress is awaited with idleUntil on screen text or activity state, so
 * assertions on the server record and the device database run only after asynchronous loads and
 * calls have landed. Dialogs are answered by the text of their positive button, and one test swaps
 * the default time zone and restores it.
 */
package lanbetix.com.beautycall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.customers.ui.CustomerListFragment
import app.profile.confirm.DatePickerDialog2
import app.profile.confirm.TimePickerDialog
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.request.details.BookingRequestDetailsActivity
import lanbetix.com.beautycall.presentation.tabs.request.details.map.BookingRequestMapActivity
import com.google.android.gms.maps.SupportMapFragment
import booking2.BookingMapFragment
import lanbetix.com.beautycall.presentation.tabs.task.add.AddBookingActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import partnerapi.PartnerApiServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** Booking requests from the task list's lost bookings, and bookings the partner adds from it. */
@RunWith(RobolectricTestRunner::class)
class BookingRequestTest {

    /**
     * Assigned in setUp before every test and stopped in tearDown, so each test gets its own
     * server.
     */
    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, not a stored value, so each use calls partnerByEmail again and sees the record as
     * the test or the app last left it.
     */
    private val record get() = server.partnerByEmail("partner@example.com")

    @Before
    fun setUp() {
        // Sign-in happens in setUp, so it precedes every activity the tests build.
        server = startServer()
        server.signIn("request-session", JSONObject().put("id", 101))
    }

    /**
     * JUnit runs this after failed tests as well, so the server is stopped either way.
     */
    @After
    fun tearDown() = server.stop()

    /** Moves request 5101 to [minutes] from now, [km] kilometres north of the partner. */
    private fun requestIn(minutes: Int, km: Double = 1.0) {
        // Formats the current time plus the given minutes in the default zone with a numeric
        // offset; the 60000L literal makes the product a Long, so 180 minutes gives 10,800,000 ms
        // without Int overflow.
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date(System.currentTimeMillis() + minutes * 60000L))
        // Only the first booking request is edited; adding km / 111 degrees of latitude uses about
        // 111 km per degree, so km = 30.0 moves the request about 0.27 degrees north of the
        // partner.
        record.getJSONArray("booking_requests").getJSONObject(0).put("time", time).put("lat", record.getJSONObject("partner").getDouble("lat") + km / 111)
        // The lost booking receives the same time string but keeps its own position.
        record.getJSONArray("lost_bookings").getJSONObject(0).put("time", time)
    }

    /** The task list tab of the main screen, once it shows [text]. */
    private fun taskList(text: String): BottomNavigationActivity {
        // setup() runs the activity through create, start and resume before the booking tab is
        // shown.
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        main.showBookingFragment()
        // Polls until any text on the main screen contains the given string, so callers receive a
        // list that has already loaded.
        idleUntil { screenText(main).any { it.contains(text) } }
        return main
    }

    /** Opens the lost booking as its row on the task list does, and waits for its details. */
    private fun openRequest(): BookingRequestDetailsActivity {
        val main = taskList("Jl. Mawar No. 3, Jakarta Selatan")
        // Under Robolectric the click only records the started intent, so the details activity is
        // built by hand from that intent on the next line.
        main.findViewById<RecyclerView>(R.id.lostBookingRecyclerView)!!.getChildAt(0).performClick()
        val request = Robolectric.buildActivity(BookingRequestDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Waits for a note that only the loaded details carry.
        idleUntil { screenText(request).contains("Parkir di depan rumah") }
        return request
    }

    /**
     * ShadowDialog keeps every dialog ever shown; filtering on isShowing drops dismissed ones, so
     * the last element is the newest live dialog.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }

    /**
     * Throws if no AlertDialog is showing, because last() fails on an empty list.
     */
    private fun message() = dialogs().last().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Taps the newest dialog's button showing [text]. */
    private fun tap(text: String) {
        // Waits first, since the dialog may appear only after an asynchronous step; only the
        // positive button's text is compared.
        idleUntil { dialogs().any { it.getButton(DialogInterface.BUTTON_POSITIVE).text == text } }
        // If several showing dialogs match, the newest one is tapped.
        dialogs().last { it.getButton(DialogInterface.BUTTON_POSITIVE).text == text }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * runBlocking calls the suspend DAO from the test thread; a null result means the device no
     * longer stores lost booking 5101.
     */
    private fun lostBookingOnDevice() = runBlocking { (context as App).database.lostBookingDao().findById(5101) }

    /**
     * The !! makes a missing view fail at once rather than later with a null.
     */
    private fun Activity.view(id: Int) = findViewById<View>(id)!!

    @Test
    fun aRequestIsAcceptedAndJoinsThePartnersJobs() {
        // Three hours ahead and 1 km away, unlike the 20 minutes and 30 km used in the rushed case
        // below.
        requestIn(minutes = 180)
        val request = openRequest()
        assertTrue(screenText(request).containsAll(listOf("Jl. Mawar No. 3, Jakarta Selatan", "Grogol", "1x Potong Rambut")))
        assertTrue(request.view(R.id.clientFavoriteLayout).isShown)

        request.view(R.id.acceptButton).performClick()
        tap("Terima Job")
        // Finishing marks the end of the accept flow; the server status, the server's lost list
        // and the device store are checked after it.
        idleUntil { request.isFinishing }
        assertEquals("Assigned", server.booking(5101).getString("status"))
        assertEquals(0, record.getJSONArray("lost_bookings").length())
        assertNull(lostBookingOnDevice())
        // Re-opens the main screen and waits until the accepted booking is listed as a job.
        taskList("Booking #BK-5101")
    }

    @Test
    fun aRequestIsRejected() {
        // Keeps the seeded request time, since requestIn is not called.
        val request = openRequest()
        request.view(R.id.declineButton).performClick()
        tap("Ya, Tolak Job")
        idleUntil { request.isFinishing }
        // The rejection is recorded under the request id 7101, not under booking 5101.
        assertEquals(7101, record.getJSONArray("rejected_booking_requests").getInt(0))
        assertEquals(0, record.getJSONArray("booking_requests").length())
        assertNull(lostBookingOnDevice())
    }

    @Test
    fun aRequestWithTooLittleTimeToGetThereIsAcceptedOnlyAfterASecondYes() {
        // Twenty minutes to cover 30 km is the case that needs the second confirmation.
        requestIn(minutes = 20, km = 30.0)
        val request = openRequest()
        request.view(R.id.acceptButton).performClick()
        tap("Terima Job")
        // After the second yes, the newest showing dialog's message is checked for the travel-time
        // wording.
        tap("Ya, terima")
        assertTrue(message().startsWith("Anda hanya memiliki waktu perjalanan "))
        idleUntil { request.isFinishing }
        assertEquals("Assigned", server.booking(5101).getString("status"))
    }

    @Test
    fun theRequestsMapShowsThePartnersCoverage() {
        // Location permissions and a last known GPS fix give the map screen a device position.
        shadowOf(context as App).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.24; longitude = 106.8 })
        val request = openRequest()
        request.view(R.id.mapLayer).performClick()
        val intent = shadowOf(request).nextStartedActivity
        assertEquals(5101, intent.getIntExtra("bookingID", 0))
        val map = Robolectric.buildActivity(BookingRequestMapActivity::class.java, intent).setup().get()
        idleUntil { screenText(map).contains("Jl. Mawar No. 3, Jakarta Selatan") }
        // single() fails unless exactly one map fragment is attached.
        val fragment = map.supportFragmentManager.fragments.filterIsInstance<BookingMapFragment>().single()
        // Filled in from inside the map callback and read only after the looper has been idled.
        var circles = 0
        (fragment.childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync { googleMap ->
            // the request's marker, the partner's own, and the standby circle of 5 km
            assertEquals(2, googleMap.markers.size)
            // Counts only circles whose radius is 5000 metres, the 5 km standby area.
            circles = googleMap.circles.count { it.radius == 5000.0 }
        }
        // getMapAsync delivers its callback through the main looper; if it never ran, circles
        // would stay 0 and the next assertion would fail.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, circles)
    }

    /** Opens adding a booking as the task list's add button does; its first step lists the partner's three customers. */
    private fun addBooking(): AddBookingActivity {
        // Waits for an existing job's text, so the main screen has loaded before its buttons are
        // used.
        val main = taskList("BK-5001")
        // The add button is reached by clicking the fabs button first.
        main.view(R.id.fabsButton).performClick()
        main.view(R.id.addBookingButton).performClick()
        val add = Robolectric.buildActivity(AddBookingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { add.customerRows().size == 3 }
        return add
    }

    /**
     * Returns only the children currently attached, so rows scrolled out of view are not counted.
     */
    private fun AddBookingActivity.customerRows(): List<View> {
        val rows = findViewById<RecyclerView>(R.id.recylerView)!!
        return (0 until rows.childCount).map { rows.getChildAt(it) }
    }

    /** Searches the customer step for [query], taps the one customer found, [name], and waits for the services. */
    private fun AddBookingActivity.chooseCustomer(query: String, name: String) {
        // Typing the query starts the search; the wait then requires exactly one remaining row.
        findViewById<EditText>(R.id.queryEditText)!!.setText(query)
        idleUntil { customerRows().size == 1 }
        val row = customerRows().single()
        assertTrue(screenText(row).contains(name))
        row.findViewById<View>(R.id.customerLayout)!!.performClick()
        idleUntil { screenText(this).contains("Potong Rambut") }
    }

    /** Adds one "Potong Rambut" and goes on to the date step. */
    private fun AddBookingActivity.chooseService() {
        val rows = findViewById<RecyclerView>(R.id.recyclerView)!!
        // first() throws if no attached row shows the service.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { screenText(it).contains("Potong Rambut") }
        row.findViewById<View>(R.id.addButton)!!.performClick()
        idleUntil { screenText(rows).contains("1") }
        view(R.id.submitButton).performClick()
        // The date layout appearing marks the move to the date step.
        idleUntil { findViewById<View>(R.id.dateLayout) != null }
    }

    /** Picks tomorrow at [hour]:00 in the date step. */
    private fun AddBookingActivity.chooseTime(hour: Int) {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        view(R.id.dateLayout).performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog2
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects.
        date.findViewById<DatePicker>(R.id.datePicker)!!.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        date.findViewById<View>(R.id.done)!!.performClick()
        // Worked example: at 09:07 the extra hour gives 10:07, and 45 - 7 % 15 = 38 minutes more
        // gives 10:45; at 09:30, adding 45 - 0 gives 11:15. Dividing the minute by 15 gives the
        // minute picker's value, so 3 or 1.
        val ahead = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1); add(Calendar.MINUTE, 45 - get(Calendar.MINUTE) % 15) }
        view(R.id.timeLayout).performClick()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        // a first pick opens on the quarter hour after the next hour
        assertEquals(listOf(ahead.get(Calendar.HOUR_OF_DAY), ahead.get(Calendar.MINUTE) / 15),
            listOf(R.id.hourNumberPicker, R.id.minuteNumberPicker).map { time.findViewById<NumberPicker>(it)!!.value })
        // Only the hour is changed; the minute stays at the picker's preset.
        time.findViewById<NumberPicker>(R.id.hourNumberPicker)!!.value = hour
        time.findViewById<View>(R.id.done)!!.performClick()
    }

    /** A booking for a customer found by search; on a device outside UTC+7 (here on UTC) it lands at the time chosen. */
    @Test
    fun aBookingIsAddedForACustomerFoundBySearchAndShownOnTheTaskList() {
        val zone = TimeZone.getDefault()
        // The zone is saved first and restored in finally, so later tests in the same JVM are not
        // left on UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val add = addBooking()
            add.chooseCustomer("citra", "Citra Lestari")
            add.chooseService()
            add.chooseTime(hour = 10)
            add.view(R.id.confirmBooking).performClick()
            idleUntil { screenText(add).contains("Jl. Flamboyan No. 21, Jakarta Selatan") }
            assertTrue(screenText(add).containsAll(listOf("Citra Lestari", "1x Potong Rambut")))

            add.view(R.id.create_booking).performClick()
            idleUntil { add.isFinishing }
            // The toast is read before the server record, once the add screen is finishing.
            assertEquals("Booking berhasil dibuat", ShadowToast.getTextOfLatestToast())
            val added = server.booking(5102)
            // Booking 5102 is the one just created: price 85000, 45 minutes, for customer 9003.
            assertEquals(85000.0, added.getDouble("price"), 0.0)
            assertEquals(45, added.getInt("duration"))
            assertEquals(9003, added.getJSONObject("user").getInt("id"))
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
            val at = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(added.getString("time"))!!
            // The server time is re-formatted in the default zone, UTC here, so picking hour 10
            // must yield tomorrow's date followed by " 10".
            assertEquals(SimpleDateFormat("yyyy-MM-dd").format(tomorrow.time) + " 10", SimpleDateFormat("yyyy-MM-dd HH").format(at))
            taskList("Booking #BK-5102 · Citra Lestari")
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun eachStepRefusesWhatCannotBeBooked() {
        val add = addBooking()
        // a query that matches nobody: an empty list, still the customer step
        add.findViewById<EditText>(R.id.queryEditText)!!.setText("Tidak Ada")
        // An unmatched query leaves the list empty while the customer fragment stays in place.
        idleUntil { add.customerRows().isEmpty() }
        assertTrue(add.supportFragmentManager.findFragmentById(android.R.id.content) is CustomerListFragment)
        // This customer is found by a query that is not part of the name.
        add.chooseCustomer("0000004", "Dedi Kurniawan")
        // no service
        add.view(R.id.submitButton).performClick()
        assertEquals("Anda harus memilih minimal satu layanan", message())
        add.chooseService()
        // no date yet
        add.view(R.id.confirmBooking).performClick()
        assertEquals("Mohon masukkan tanggal terlebih dahulu", message())

        // a time on today's jobs clashes; the clash is told and the step goes back
        record.getJSONArray("tasks").getJSONObject(2).put("start", "2000-01-01T00:00:00+0000").put("end", "2100-01-01T00:00:00+0000")
        add.chooseTime(hour = 10)
        add.view(R.id.confirmBooking).performClick()
        // The summary is recognised by the customer's name.
        idleUntil { screenText(add).contains("Dedi Kurniawan") }

        // an unknown promotion code is refused in the promo dialog itself
        add.view(R.id.addPromoButton).performClick()
        val promo = ShadowDialog.getLatestDialog()
        promo.findViewById<EditText>(R.id.promoCodeEditText)!!.setText("TIDAKADA")
        promo.findViewById<View>(R.id.validateButton)!!.performClick()
        idleUntil { promo.findViewById<TextView>(R.id.errorMessage)!!.isShown }
        assertEquals("Kode promo tidak ditemukan", promo.findViewById<TextView>(R.id.errorMessage)!!.text.toString())
        // The promo dialog is closed before booking is attempted.
        promo.findViewById<View>(R.id.closeIcon)!!.performClick()

        add.view(R.id.create_booking).performClick()
        // isNotEmpty guards message(), which would throw while no dialog is showing.
        idleUntil { dialogs().isNotEmpty() && message() == "Anda tidak bisa membuat job baru karena ada job yang bentrok." }
        tap("OKE")
        // The ?. and == true tolerate the date layout being absent while the flow returns to that
        // step.
        idleUntil { add.findViewById<View>(R.id.dateLayout)?.isShown == true }
        // Nothing was added under BK-5102 on the server.
        assertFalse(server.partnerByEmail("partner@example.com").getJSONArray("bookings").toString().contains("BK-5102"))
    }
}
