/*
 * Checks the main screen with its bottom navigation, against the partner server with a session
 * already signed in. Each tab places its fragment in the content container, and
 * showBookingFragment brings back the task list from another tab. The task list shows the server's
 * jobs and lost bookings and opens a tapped job's details. checkPermissions first only asks for
 * location and notification permission, and once location is granted it starts LocationService and
 * enqueues the booking update worker.
 */
package lanbetix.com.beautycall

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.work.WorkManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.commission.FinanceFragment
import app.session.ProfileFragment
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.presentation.tabs.task.TaskIndexFragment
import lanbetix.com.beautycall.presentation.tabs.task.details.TaskDetailsV2Activity
import lanbetix.com.beautycall.services.location.LocationService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import partnerapi.PartnerApiServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = startServer()
        server.signIn("main-session", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The fragment currently attached to the content container, which the tabs swap.
     */
    private fun BottomNavigationActivity.shown() = supportFragmentManager.findFragmentById(R.id.content)

    @Test
    fun theTabsSwitchAndShowBookingFragmentOpensTheTaskList() {
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // Setting selectedItemId on the bottom navigation selects that tab as a tap would.
        val navigation = activity.binding.bottomNavigation
        // Task comes last, so the final return to the task list from Finance is made by
        // showBookingFragment rather than by a tab.
        listOf(
            R.id.navigation_finance to FinanceFragment::class.java,
            R.id.navigation_profile to ProfileFragment::class.java,
            R.id.navigation_task to TaskIndexFragment::class.java
        ).forEach { (item, fragment) ->
            navigation.selectedItemId = item
            idleUntil { true }
            // Compares exact classes, so a subclass of the expected fragment would fail.
            assertEquals(fragment, activity.shown()!!.javaClass)
        }
        navigation.selectedItemId = R.id.navigation_finance
        activity.showBookingFragment()
        idleUntil { true }
        assertTrue(activity.shown() is TaskIndexFragment)
    }

    @Test
    fun theTaskListShowsTheServersJobsAndLostBookings() {
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        activity.showBookingFragment()
        // Both lists are awaited because either may fill first; the lost booking is counted
        // through the adapter rather than through laid-out rows.
        idleUntil {
            screenText(activity).any { it.contains("BK-5001") } &&
                activity.findViewById<RecyclerView>(R.id.lostBookingRecyclerView)?.adapter?.itemCount == 1
        }

        val text = screenText(activity)
        assertTrue(text.toString(), text.any { it.contains("Job · Booking #BK-5001 · Ayu Pelanggan") })
        assertTrue(text.toString(), text.containsAll(listOf("Tugas", "Jl. Mawar No. 3, Jakarta Selatan")))

        // a tapped job opens its booking's details
        assertTrue(clickComposeText(activity.window.decorView, "BK-5001"))
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(TaskDetailsV2Activity::class.java.name, details.component!!.className)
        // 0 as the default makes a missing bookingID extra fail the check.
        assertEquals(5001, details.getIntExtra("bookingID", 0))
    }

    @Test
    fun checkPermissionsAsksForLocationThenStartsTheLocationServiceAndTheQueueWorker() {
        val application = context as Application
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        activity.checkPermissions()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
            .containsAll(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)))
        // Without granted permissions only the request is made, and no service starts.
        assertNull(shadowOf(application).nextStartedService)

        // Background location is granted too, but notifications are not, and the service still
        // starts below.
        shadowOf(application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        activity.checkPermissions()
        val service = shadowOf(application).nextStartedService
        assertEquals(LocationService::class.java.name, service.component!!.className)
        assertEquals("startService", service.action)
        // The worker is enqueued as unique work, so its name alone finds it.
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("UpdateBookingWorker").get().isNotEmpty())
    }
}
