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
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.photo.PhotoCaptureFragment
import app.profile.confirm.PreferenceStore
import app.profile.confirm.RequestStatus
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.activities.BottomNavigationActivity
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
    private val preferences get() = PreferenceStore(context)

    @Before
    fun setUp() {
        server = startServer()
        server.signIn("job-session", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    private fun serverBooking(id: Int) = server.booking(id)

    /** Puts booking 5001 at [status] as the server holds it, optionally as a [type] job of massages (skill 1). */
    private fun prepare(status: Int, type: Int = 0, massage: Boolean = false) {
        val booking = serverBooking(5001).put("int_status", status).put("type", type)
        if (massage) booking.getJSONArray("items").getJSONObject(0).getJSONObject("product").put("skill_id", 1)
    }

    private fun Activity.button(id: Int) = findViewById<Button>(id)!!

    /** Taps the step's button and waits until the server holds [status] and the screen shows [next]. */
    private fun TaskDetailsV2Activity.step(button: Int, status: Int, next: Int) {
        button(button).performClick()
        idleUntil { serverBooking(5001).getInt("int_status") == status && button(next).isShown }
    }

    /** The checklist dialog the step opened: its title and items, then "YA" on its confirmation. */
    private fun TaskDetailsV2Activity.checklist(): List<String> {
        idleUntil { supportFragmentManager.findFragmentByTag("departure") != null }
        val dialog = (supportFragmentManager.findFragmentByTag("departure") as DialogFragment).requireDialog()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val text = screenText(dialog.window!!.decorView)
        dialog.findViewById<Button>(R.id.dismissButton)!!.performClick()
        confirm()
        return text
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun lastMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    /** Records on the device that the partner passed the health check for booking 5001. */
    private fun passHealthCheck() = runBlocking {
        val dao = (context as App).database.chatDao()
        dao.save(dao.getBookingWithRelations(5001)!!.booking.copy(passedHealthCheck = true))
    }

    private fun allowLocation(): LocationManager {
        shadowOf(context as App).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return context.getSystemService(LocationManager::class.java)!!.also {
            shadowOf(it).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
    }

    @Test
    fun aJobIsWorkedStepByStepFromConfirmationToPayment() {
        val locations = allowLocation()
        val job = openJob("BK-5001")
        passHealthCheck()
        assertTrue(screenText(job).containsAll(listOf("Ayu Pelanggan", "1x Potong Rambut", "1x Creambath", "Konfirmasi")))

        job.step(R.id.confirmButton, 1, R.id.departedButton)
        job.button(R.id.departedButton).performClick()
        assertEquals(listOf("Jangan lupa bawa ini", "Gunting", "Sisir", "Kain penutup", "Krim creambath", "Handuk"), job.checklist().dropLast(1))
        idleUntil { serverBooking(5001).getInt("int_status") == 2 && job.button(R.id.arrivedButton).isShown }

        job.button(R.id.arrivedButton).performClick()
        assertEquals("Saya Sudah Membawa", job.checklist().first())
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.23; longitude = 106.8 })
        idleUntil { serverBooking(5001).getInt("int_status") == 3 && job.button(R.id.startedButton).isShown }
        assertEquals(-6.23, serverBooking(5001).getJSONObject("arrival").getDouble("lat"), 0.0)

        job.step(R.id.startedButton, 4, R.id.completedButton)
        assertTrue(serverBooking(5001).getString("started").isNotEmpty())
        job.button(R.id.completedButton).performClick()
        val completion = shadowOf(job).nextStartedActivity
        assertEquals(BookingCompletionActivity::class.java.name, completion.component!!.className)
        assertEquals(5001, completion.getIntExtra("bookingID", 0))
    }
}
