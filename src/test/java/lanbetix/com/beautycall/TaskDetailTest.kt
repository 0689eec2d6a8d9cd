package lanbetix.com.beautycall

import android.content.Context
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.presentation.tabs.task.details.TaskDetailsV2Activity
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
class TaskDetailTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = startServer()
        server.signIn("job-session", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    private fun serverBooking(id: Int): JSONObject {
        val bookings = server.state().getJSONArray("partners").getJSONObject(0).getJSONArray("bookings")
        return (0 until bookings.length()).map { bookings.getJSONObject(it) }.first { it.getInt("id") == id }
    }

    /** Opens the job's details as the task list does when the job is tapped. */
    private fun openJob(code: String): TaskDetailsV2Activity {
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        main.showBookingFragment()
        idleUntil { screenText(main).any { it.contains(code) } }
        assertTrue(clickComposeText(main.window.decorView, code))
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(TaskDetailsV2Activity::class.java, intent).setup().get()
    }

    @Test
    fun smoke() {
        val job = openJob("BK-5001")
        idleUntil { job.findViewById<Button>(R.id.confirmButton)!!.isShown }
        println(screenText(job))
        job.findViewById<Button>(R.id.confirmButton)!!.performClick()
        Thread.sleep(2000); shadowOf(android.os.Looper.getMainLooper()).idle()
        println("STATUS " + serverBooking(5001).getInt("int_status"))
        val d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        println("DIALOG " + (d?.let { shadowOf(it).message }))
        val vm = androidx.lifecycle.ViewModelProvider(job)[app.booking.viewmodel.BookingViewModel::class.java]
        println("STATE " + vm.uiState.value + " " + vm.booking?.bookingStatus)
        idleUntil { serverBooking(5001).getInt("int_status") == 1 && job.findViewById<Button>(R.id.departedButton)!!.isShown }
        println(screenText(job))
    }
}
