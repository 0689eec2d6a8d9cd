/*
 * Opens the task list on the main screen against a local server, then uses its + menu to reach the
 * standby form. The activity controller main is a field, so a test can later pause and resume the
 * same activity to reload its list. openStandbyForm checks the menu's three entries and starts the
 * form from the intent the main screen started. The tests check that a valid standby is added and
 * that invalid input is refused.
 */
package lanbetix.com.beautycall

import android.view.View
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.presentation.tabs.task.standby.AddStandbyActivity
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
import partnerapi.PartnerApiServer
import java.util.Calendar

/** The task list's "+" menu, and adding a standby from it. */
@RunWith(RobolectricTestRunner::class)
class TaskMenuTest {

    private lateinit var server: PartnerApiServer
    /**
     * A getter, so each read fetches the partner's current record from the server.
     */
    private val record get() = server.partnerByEmail("partner@example.com")
    private val main = Robolectric.buildActivity(BottomNavigationActivity::class.java)

    @Before
    fun setUp() {
        server = startServer()
        server.signIn("menu-session", JSONObject().put("id", 101))
        main.setup().get().showBookingFragment()
        /**
         * Waits until a known task appears, so the list has loaded before any menu is tapped.
         */
        idleUntil { screenText(main.get()).any { it.contains("BK-5002") } }
    }

    @After
    fun tearDown() = server.stop()

    /** Opens the menu with one tap on "+" and the standby form from it. */
    private fun openStandbyForm(): AddStandbyActivity {
        main.get().findViewById<View>(R.id.fabsButton)!!.performClick()
        assertTrue(listOf(R.id.addBookingButton, R.id.addStandbyButton, R.id.leaveRequestButton).all { main.get().findViewById<View>(it)!!.isShown })
        assertTrue(screenText(main.get()).containsAll(listOf("Tambah Booking", "Tambah Standby", "Ijin Off")))
        main.get().findViewById<View>(R.id.addStandbyButton)!!.performClick()
        // The form is built from the intent the menu tap started, so its extras reach it.
        return Robolectric.buildActivity(AddStandbyActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
    }

    @Test
    fun aStandbyAddedFromTheMenuStandsOnTheTaskList() {
        val form = openStandbyForm()
        // Tomorrow, 10:00 to 12:00.
        pickDate(form, R.id.dateLayout, Calendar.getInstance().apply { add(Calendar.DATE, 1) })
        pickTime(form, R.id.startTimeLayout, 10)
        pickTime(form, R.id.endTimeLayout, 12)
        form.findViewById<View>(R.id.submitButton)!!.performClick()
        idleUntil { form.isFinishing }

        // Pausing and resuming the same activity is what the test relies on to show the new
        // standby.
        main.pause().resume()
        idleUntil { screenText(main.get()).contains("10:00 - 12:00 (Siang)") }
        val texts = screenText(main.get())
        // The text right after the time range is expected to be the entry's label.
        assertEquals("Standby", texts[texts.indexOf("10:00 - 12:00 (Siang)") + 1])
    }

    @Test
    fun anEmptyFieldAnEndBeforeTheStartAndAnOverlapAreRefused() {
        val form = openStandbyForm()
        val submit = form.findViewById<View>(R.id.submitButton)!!
        submit.performClick()
        // Each refusal names the first problem found: date, then end time, then order.
        assertEquals("Mohon masukkan tanggal terlebih dahulu", message())
        pickDate(form, R.id.dateLayout, Calendar.getInstance())
        pickTime(form, R.id.startTimeLayout, 11)
        submit.performClick()
        assertEquals("Mohon masukkan jam selesai terlebih dahulu", message())
        pickTime(form, R.id.endTimeLayout, 9)
        submit.performClick()
        assertEquals("Jam selesai harus setelah jam mulai", message())

        // today's second job runs 13:00 - 14:30
        pickTime(form, R.id.endTimeLayout, 14)
        submit.performClick()
        // The overlap is checked by the server, so its message is awaited instead of read at once.
        idleUntil { message() == "Standby bentrok dengan tugas lain." }
        // The server's task count is unchanged, and the form stays open.
        assertEquals(4, record.getJSONArray("tasks").length())
        assertFalse(form.isFinishing)
    }
}
