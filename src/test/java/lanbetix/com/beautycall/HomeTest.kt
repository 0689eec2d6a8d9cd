/*
 * Opens the main bottom navigation screen on its Home tab against a local partner API server, then
 * checks what Home shows, which prompts or screens it raises, and how often it syncs. Between
 * steps a test edits the server's state in place through record() and status(), then makes Home
 * sync again by clearing homePageSyncKey and pausing and resuming the activity. Every wait depends
 * on that preference becoming non-zero, because the sync that sets it is the one that brings the
 * new data. Nothing is signed in by setUp; each test picks its partner through openHome.
 */
package lanbetix.com.beautycall

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.home.HomeFragment
import app.profile.confirm.ConfirmChangeFragment
import app.profile.confirm.PopUpDialogFragment
import app.profile.confirm.PreferenceStore
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.presentation.healthcheck.HealthCheckV2Activity
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import partnerapi.PartnerApiServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences get() = PreferenceStore(context)

    @Before
    fun setUp() {
        // Only the server starts here, because each test signs in its own partner through
        // openHome.
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Scans every partner in the server state for the one whose nested partner id matches; first()
     * throws if there is none, which fails the test.
     */
    private fun record(id: Int): JSONObject {
        val partners = server.state().getJSONArray("partners")
        return (0 until partners.length()).map { partners.getJSONObject(it) }.first { it.getJSONObject("partner").getInt("id") == id }
    }

    /**
     * Tests put changed fields into this object before a resync, so that the server's next answer
     * carries them.
     */
    private fun status(id: Int): JSONObject = record(id).getJSONObject("status")

    /** Signs partner [id] in (a server session and its key in the prefs, as the login leaves them) and opens Home. */
    private fun openHome(id: Int): ActivityController<BottomNavigationActivity> {
        // The key is built from the id, so partner 101 signs in as key101, the same key the other
        // tests use.
        server.signIn("key$id", record(id).getJSONObject("partner"))
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        // homePageSyncKey becomes non-zero once Home's first sync has finished.
        idleUntil { preferences.getLong("homePageSyncKey") != 0L }
        return controller
    }

    private fun home(controller: ActivityController<BottomNavigationActivity>) =
        controller.get().supportFragmentManager.findFragmentById(R.id.content) as HomeFragment

    private fun text(controller: ActivityController<BottomNavigationActivity>, id: Int) =
        home(controller).requireView().findViewById<TextView>(id)!!.text.toString()

    /** Comes back to Home once the throttle window has passed and waits for the sync. */
    private fun resync(controller: ActivityController<BottomNavigationActivity>) {
        // Clearing the key lets the next resume sync despite the one-minute throttle, and it gives
        // the wait below a value to watch.
        preferences.putLong("homePageSyncKey", 0)
        controller.pause().resume()
        idleUntil { preferences.getLong("homePageSyncKey") != 0L }
    }

    /** The screens Home started since the last look (permission requests name no screen). */
    private fun started(controller: ActivityController<BottomNavigationActivity>) =
        generateSequence { shadowOf(controller.get()).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    private fun prompts(controller: ActivityController<BottomNavigationActivity>): List<Fragment> {
        // Idling the main looper commits any pending fragment transactions before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get().supportFragmentManager.fragments.filter { it is ConfirmChangeFragment || it is PopUpDialogFragment }
    }

    @Test
    fun homeShowsTheSignedInPartnersBannersBonusAndCurrentTask() {
        val home = openHome(101)
        // Both texts are waited on, so the bonus and the current task are both bound before any
        // assertion runs.
        idleUntil { text(home, R.id.bookingCodeTextView).isNotEmpty() && text(home, R.id.valueTextView).isNotEmpty() }

        assertEquals(2, home(home).requireView().findViewById<ViewPager>(R.id.bannersViewPager)!!.adapter!!.count)
        assertEquals("Bonus Rp. 50.000", text(home, R.id.valueTextView))
        assertEquals("Selesaikan 3 Booking Potong Rambut, Creambath Hari Ini di Jam 09:00 - 17:00", text(home, R.id.requirementsTextView))
        // The requirement is 3 bookings, and 2 are still to go.
        assertEquals("2 Booking lagi", text(home, R.id.progressTextView))
        // The assigned booking wins over the completed one and the stand-by of today.
        assertEquals("BK-5001", text(home, R.id.bookingCodeTextView))
        assertEquals("13:00 - 14:30 (Siang)", text(home, R.id.timeTextView))
        assertTrue(text(home, R.id.checkupTimeTextView).startsWith("Rabu, 16 Desember 2026, Pkl "))
        assertEquals("", text(home, R.id.jobWarningTextView))
        // The sync stores this fee in the preferences, so it can be read there without the server.
        assertEquals(25000.0, preferences.getDouble("lateBookingCompletionFee"), 0.0)
    }

    @Test
    fun onlyOnePromptShowsAtATime_addressThenPhoneThenOverdueInvoicesThenTheDailyHealthCheck() {
        // Both preferences are set before Home opens, so the daily health check is eligible once
        // the other prompts are out of the way.
        preferences.putLong("showCheckupReminderNotification", System.currentTimeMillis())
        preferences.putBoolean("enable_health_check", true)
        val home = openHome(101)
        // Without location access no prompt shows.
        assertEquals(listOf<Fragment>(), prompts(home))
        assertEquals(listOf<String>(), started(home))

        shadowOf(home.get().application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        // Location permission alone is not enough; the GPS provider must also be enabled before
        // any prompt shows.
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        resync(home)
        // The address was never confirmed; "Tidak" saves the confirmation.
        val address = prompts(home).single() as ConfirmChangeFragment
        // The message is the screen text, so a failing run shows everything the prompt displayed.
        assertTrue(screenText(address.requireView()).toString(), screenText(address.requireView()).any { it.contains("Jl. Melati No. 12") })
        address.requireView().findViewById<View>(R.id.dismissButton)!!.performClick()
        // Dismissing still saves the confirmation, so the wait is for last_address_confirmation on
        // the server to become non-null.
        idleUntil { !status(101).isNull("last_address_confirmation") }

        // The phone was confirmed over 90 days ago; "Ya" opens the change screen and saves too.
        resync(home)
        // The phone prompt shows only after the address step is done, which proves prompts come
        // one at a time and in order.
        val phone = prompts(home).single() as ConfirmChangeFragment
        assertEquals("Konfirmasi Nomor HP", phone.requireView().findViewById<TextView>(R.id.titleTextView)!!.text)
        phone.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        // The change screen is a host activity that is told which fragment to show through the
        // fragmentName extra.
        assertEquals("ChangeMobileNumberFragment", shadowOf(home.get()).nextStartedActivity.getStringExtra("fragmentName"))
        // Waits until the server's stored confirmation time is past the threshold, which means the
        // save reached the server.
        idleUntil { status(101).getLong("last_mobile_number_confirmation") > 1765000000 }

        // Overdue invoices come before the health check.
        status(101).put("has_overdue_invoices", true)
        resync(home)
        // The invoice prompt is a fragment and not a new screen, so no activity is started.
        assertEquals("Bayar Invoice Sebelum Terlambat", prompts(home).single().requireView().findViewById<TextView>(R.id.titleTextView)!!.text)
        assertEquals(listOf<String>(), started(home))

        // With nothing else due, the health check opens once a day.
        status(101).put("has_overdue_invoices", false)
        resync(home)
        assertEquals(listOf<Fragment>(), prompts(home))
        assertEquals(listOf(HealthCheckV2Activity::class.java.name), started(home))
        // A lastHealthCheck of now marks today's check as done, so the next resync starts nothing.
        preferences.putLong("lastHealthCheck", System.currentTimeMillis())
        resync(home)
        assertEquals(listOf<String>(), started(home))
    }

    @Test
    fun homeSyncsAtMostOncePerMinuteUnlessANotificationAsks() {
        val home = openHome(102)
        // This sync time from openHome must stay the same while the throttle holds.
        val synced = preferences.getLong("homePageSyncKey")
        val cashWarning = "Anda tidak bisa menerima job dengan pembayaran cash. Hubungi CLT untuk informasi lebih lanjut."
        assertEquals(cashWarning, text(home, R.id.jobWarningTextView))
        // These changes show on screen only if Home asks the server again.
        status(102).put("can_accept_cash_bookings", true).put("equipment_is_ready", false)

        // Within the minute a resume does not ask the server.
        home.pause().resume()
        // Ten rounds of idling with 30 ms sleeps give any sync that should not have started time
        // to land before the key and warning are checked.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        assertEquals(synced, preferences.getLong("homePageSyncKey"))
        assertEquals(cashWarning, text(home, R.id.jobWarningTextView))

        // A booking notification skips the throttle once.
        home(home).arguments = bundleOf("bookingItemsUpdated" to true)
        home.pause().resume()
        val equipmentWarning = "Anda tidak bisa menerima job baru karena peralatan tidak lengkap/bermasalah. Hubungi CLT untuk informasi lebih lanjut."
        // The equipment warning replaces the cash warning, which shows that this resume did sync.
        idleUntil { text(home, R.id.jobWarningTextView) == equipmentWarning }
        // The flag is removed after use, so it skips the throttle only once.
        assertFalse(home(home).requireArguments().containsKey("bookingItemsUpdated"))

        // Once the minute has passed, the next resume syncs again.
        status(102).put("can_accept_new_bookings", false)
        // A sync time 60 000 ms ago counts as the minute having passed.
        preferences.putLong("homePageSyncKey", System.currentTimeMillis() - 60_000)
        home.pause().resume()
        idleUntil { text(home, R.id.jobWarningTextView).startsWith("Anda tidak bisa menerima job baru. ") }

        // Once every restriction is lifted the warning goes.
        status(102).put("can_accept_new_bookings", true).put("equipment_is_ready", true)
        resync(home)
        // Once every restriction is lifted, the whole warning layout is hidden, not just emptied.
        assertEquals(View.GONE, home(home).requireView().findViewById<View>(R.id.jobWarningLayout)!!.visibility)
    }
}
