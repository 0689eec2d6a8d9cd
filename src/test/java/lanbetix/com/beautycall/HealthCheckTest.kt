/*
 * Drives the health check and antigen result screens under Robolectric against a local partner API
 * server, then checks what the server received and what Room and the preference store kept. setUp
 * starts a fresh server and signs the seeded partner in with its own record, and tearDown stops
 * the server. The helpers read state back live: partner() fetches the server record again on every
 * call, and passedHealthCheck() reads the booking from Room. Tests wait for background work by
 * polling a condition with idleUntil rather than sleeping.
 */
package lanbetix.com.beautycall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.data.Booking
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import app.profile.confirm.DatePickerDialog2
import app.profile.confirm.DateUtils
import app.profile.confirm.PreferenceStore
import app.result.Result
import app.result.RoomViewModel
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.activities.bookings.AntigenResultActivity
import lanbetix.com.beautycall.core.App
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import partnerapi.PartnerApiServer

@RunWith(RobolectricTestRunner::class)
class HealthCheckTest {

    /**
     * A new server starts for every test in setUp and stops in tearDown, so server state does not
     * carry over between tests.
     */
    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is a getter, not a stored value, so each use reaches the database through the
     * application object; the cast requires the test application to be App.
     */
    private val db get() = (context as App).database

    @Before
    fun setUp() {
        // The server must be running before signIn and before partner() can look a record up.
        server = startServer()
        // Signs in with the record taken from the server itself, so the session matches what later
        // assertions read back.
        server.signIn("key101", partner())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Fetched again on each call, so an assertion made after a submit sees the record as the
     * server holds it at that moment.
     */
    private fun partner(): JSONObject = server.partnerByEmail("partner@example.com").getJSONObject("partner")


    /** Fetches the booking as the task screens leave it on the device. */
    private fun keepBooking(id: Int) = runBlocking { Booking.sendBookingRequest(id, db) }

    /**
     * The double bang fails the test if the booking was never stored in Room, which is why tests
     * call keepBooking first.
     */
    private fun passedHealthCheck(id: Int) = runBlocking { db.bookingDao().getBookingWithRelations(id)!!.booking.passedHealthCheck }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and are
     * wired before the test touches them.
     */
    private fun openHealthCheck(intent: Intent) = Robolectric.buildActivity(HealthCheckV2Activity::class.java, intent).setup().get()

    /**
     * Both symptom answers are set on every call, so a submit never inherits the previous one; the
     * defaults give a symptom-free form.
     */
    private fun submit(activity: HealthCheckV2Activity, temperature: String, dryCough: Boolean = false, shortnessOfBreath: Boolean = false) {
        activity.findViewById<EditText>(R.id.celciusEditText)!!.setText(temperature)
        activity.findViewById<RadioButton>(if (dryCough) R.id.dryCoughRadioYes else R.id.dryCoughRadioNo)!!.isChecked = true
        activity.findViewById<RadioButton>(if (shortnessOfBreath) R.id.shortnessOfBreathRadioYes else R.id.shortnessOfBreathRadioNo)!!.isChecked = true
        activity.findViewById<View>(R.id.submitButton)!!.performClick()
    }

    /**
     * Null while no dialog has shown or the latest one is not an AlertDialog, so callers can wait
     * for it to become non-null.
     */
    private fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop step decodes the cropped file
    fun healthCheckOpenedFromHomeIsSentWithTheThermometerPhotoAndCountsForToday() {
        val activity = openHealthCheck(Intent(context, HealthCheckV2Activity::class.java))
        // the thermometer photo goes through the crop step
        shadowOf(context as App).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.uploadImageButton)!!.performClick()
        val crop = shadowOf(activity).nextStartedActivity
        assertEquals(CropImageActivity::class.java.name, crop.component!!.className)
        val options = crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!.getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS)!!
        // The bitmap written below is 3 by 4 pixels, matching this 3:4 aspect ratio.
        assertEquals(listOf(3, 4, 70, 1000, 2000), listOf(options.aspectRatioX, options.aspectRatioY, options.outputCompressQuality, options.outputRequestWidth, options.outputRequestHeight))
        assertEquals("Edit Foto", options.activityTitle.toString())
        val photo = File(context.cacheDir, "thermometer.webp").apply { outputStream().use { Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 70, it) } }
        // Both URIs point at the same file and both rects cover the whole 3 by 4 image.
        val cropped = CropImage.ActivityResult(Uri.fromFile(photo), Uri.fromFile(photo), null, FloatArray(8), android.graphics.Rect(0, 0, 3, 4), 0, android.graphics.Rect(0, 0, 3, 4), 1)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        // The delete button becomes visible only after the crop result is delivered, which shows
        // the photo was kept.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.deleteImageButton)!!.visibility)
        submit(activity, "36.8")
        // The activity finishes once the server accepts the check, so the server record and the
        // preference are read only after that.
        idleUntil { activity.isFinishing }

        val check = partner().getJSONObject("health_check")
        // 36.8 is below the 37.5 limit tested next, so fever is false.
        assertEquals(36.8, check.getDouble("body_temperature"), 0.0)
        assertFalse(check.getBoolean("fever"))
        assertTrue(check.getString("photo").endsWith(".webp"))
        // Home and the reminder alarm compare this day with today.
        assertEquals(DateUtils.formatDateLong(Date()), DateUtils.formatDateLong(Date(PreferenceStore(context).getLong("lastHealthCheck"))))
    }

    @Test
    fun aBookingsCheckFailsFrom37_5DegreesOrWithASymptomAndOnlyWhenTheBookingIsNamed() {
        // The booking must already be in Room, because check reads its flag back after each
        // submit.
        keepBooking(5001)
        fun check(temperature: String, dryCough: Boolean, shortnessOfBreath: Boolean, bookingId: Int?): Boolean? {
            // A new view model for each call, so the Success state from the previous call cannot
            // satisfy this wait.
            val viewModel = RoomViewModel(db)
            viewModel.submitHealthCheck(temperature, dryCough, shortnessOfBreath, bookingId)
            idleUntil { viewModel.uiState.value is Result.Success }
            return passedHealthCheck(5001)
        }
        assertEquals(true, check("37.4", false, false, 5001))
        // 37.5 fails while 37.4 passes, so the limit includes 37.5 itself.
        assertEquals(false, check("37.5", false, false, 5001))
        assertEquals(true, check("36.5", false, false, 5001))
        // A decimal comma is read too.
        assertEquals(false, check("37,8", false, false, 5001))
        assertEquals(true, check("36,5", false, false, 5001))
        // A normal temperature still fails once either symptom is answered yes.
        assertEquals(false, check("36.5", true, false, 5001))
        assertEquals(false, check("36.5", false, true, 5001))
        // Without a booking the daily check leaves the booking's result alone.
        assertEquals(false, check("36.5", false, false, null))
    }

    @Test
    fun theServersRefusalIsShownAndTheFormStaysOpenUntilItIsAccepted() {
        keepBooking(5001)
        // Opened with a booking id, so an accepted check also updates that booking.
        val activity = openHealthCheck(Intent(context, HealthCheckV2Activity::class.java).putExtra("bookingID", 5001))
        submit(activity, "")
        idleUntil { dialogMessage() != null }

        assertEquals("Suhu tubuh harus diisi dengan angka", dialogMessage())
        assertFalse(activity.isFinishing)
        // The health check still has id 1010 and lastHealthCheck is still 0, so the refused submit
        // changed nothing on the server or the device.
        assertEquals(1010, partner().getJSONObject("health_check").getInt("id"))
        assertEquals(0L, PreferenceStore(context).getLong("lastHealthCheck"))

        submit(activity, "38.2")
        idleUntil { activity.isFinishing }
        // 38.2 is above 37.5, so the server records a fever and the booking's check fails.
        assertEquals(true, partner().getJSONObject("health_check").getBoolean("fever"))
        assertEquals(false, passedHealthCheck(5001))
    }

    @Test
    fun anAntigenResultIsSentForTheBookingAndKeptWithIt() {
        keepBooking(5001)
        val intent = Intent(context, AntigenResultActivity::class.java).putExtra("bookingID", 5001)
        val activity = Robolectric.buildActivity(AntigenResultActivity::class.java, intent).setup().get()
        // The title shows the booking code only once the booking has loaded, so the form is filled
        // after that.
        idleUntil { activity.supportActionBar!!.title == "Booking #BK-5001" }
        activity.findViewById<EditText>(R.id.nameEditText)!!.setText("Ayu Pelanggan")
        activity.findViewById<EditText>(R.id.identificationNumberEditText)!!.setText("3174000000000001")
        activity.findViewById<EditText>(R.id.placeOfBirthEditText)!!.setText("Bandung")
        // Without a date of birth and a result nothing is sent.
        activity.findViewById<View>(R.id.submitButton)!!.performClick()
        assertEquals("Lengkapi hasil tes dan tanggal lahir", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.dateOfBirthEditText)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog2
        // Month constants start at zero, so MAY and 17 are sent as 1990-05-17 below.
        picker.findViewById<DatePicker>(R.id.datePicker)!!.updateDate(1990, Calendar.MAY, 17)
        picker.findViewById<View>(R.id.done)!!.performClick()
        activity.findViewById<RadioButton>(R.id.resultRadioPositive)!!.isChecked = true
        activity.findViewById<View>(R.id.submitButton)!!.performClick()
        idleUntil { activity.isFinishing }

        val sent = server.booking(5001).getJSONArray("antigen_metadatas").getJSONObject(0)
        assertEquals("Ayu Pelanggan", sent.getString("name"))
        assertEquals("1990-05-17", sent.getString("date_of_birth"))
        // The positive radio button is sent as result 0.
        assertEquals(0, sent.getInt("result"))
        assertEquals("Hasil antigen berhasil dikirim", ShadowToast.getTextOfLatestToast())
        // single() fails unless exactly one antigen result is stored with the booking.
        val kept = runBlocking { db.bookingDao().getBookingWithRelations(5001)!!.antigenMetadata }.single()
        // The local row carries the id from the server's copy.
        assertEquals(sent.getInt("id"), kept.id)
        assertEquals(0, kept.resultInt)
    }
}
