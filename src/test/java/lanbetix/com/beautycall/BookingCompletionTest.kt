/*
 * Runs the finish flow from a job's details under Robolectric. finishJob taps the job's finish
 * button, builds the activity it started and waits until the client's name shows. Started bookings
 * open the payment screen, whose layout follows payment_method_preference, while completed booking
 * 5002 opens the rating form. Tests edit booking 5001 or 5002 on the server before each open, so
 * every finishJob reads the latest values, and each tap is checked through server fields, dialogs
 * and toasts.
 */
package lanbetix.com.beautycall

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.profile.confirm.PreferenceStore
import lanbetix.com.beautycall.presentation.tabs.task.details.completion.BookingCompletionActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import partnerapi.PartnerApiServer

/** Finishing a job from its details: the payment, then the client's rating. */
@RunWith(RobolectricTestRunner::class)
class BookingCompletionTest {

    private lateinit var server: PartnerApiServer

    @Before
    fun setUp() {
        server = startServer()
        // Partner 101 is signed in under a fixed session key.
        server.signIn("completion-session", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    /** Taps the job's "Selesai" / "Beri Rating" button and opens the screen it starts. */
    private fun finishJob(id: Int): BookingCompletionActivity {
        val job = server.openJob(id)
        job.findViewById<Button>(R.id.completedButton)!!.performClick()
        // The finish tap only records the start, so the test builds BookingCompletionActivity from
        // that intent.
        val completion = Robolectric.buildActivity(BookingCompletionActivity::class.java, shadowOf(job).nextStartedActivity).setup().get()
        val client = server.booking(id).getJSONObject("user").getString("name")
        // The content sits in a fragment, so a fragment and the client's name must both be present
        // before the screen is read.
        idleUntil { completion.supportFragmentManager.fragments.isNotEmpty() && screenText(completion).contains(client) }
        return completion
    }

    /** Booking 5001 as started, to be paid with the [method] ordinal. */
    private fun started(method: Int) = server.booking(5001).put("int_status", 4).put("status", "Started").put("payment_method_preference", method)
        .put("started", java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(java.util.Date()))

    private fun BookingCompletionActivity.view(id: Int) = findViewById<View>(id)!!

    /**
     * Reads the latest dialog's message, used for validation errors that keep the screen open.
     */
    private fun message() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aCashJobIsPaidAfterTheAgreementAndCompleted() {
        started(0)
        val payment = finishJob(5001)
        // The client name, the product lines and the amount, as the payment screen shows them.
        assertTrue(screenText(payment).containsAll(listOf("Ayu Pelanggan", " - 1x Potong Rambut\n - 1x Creambath", "Rp143.500")))
        assertTrue(payment.view(R.id.cashLayout).isShown)

        // Submitting before the agreement is ticked only shows a message, and the server stays at
        // status 4.
        payment.view(R.id.submitButton).performClick()
        assertEquals("Mohon centang pernyataan diatas", message())
        assertEquals(4, server.booking(5001).getInt("int_status"))

        // Tapping the agreement row ticks it.
        payment.view(R.id.agreementLayout).performClick()
        payment.view(R.id.submitButton).performClick()
        idleUntil { payment.isFinishing }
        // Completion moves the booking to status 5 and records cash (0) as the method.
        assertEquals(5, server.booking(5001).getInt("int_status"))
        assertEquals(0, server.booking(5001).getInt("payment_method"))
        assertEquals("Pekerjaan telah selesai", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachPaymentMethodShowsItsOwnWayToPay() {
        // a bank transfer shows the account and sends its own method
        started(1)
        var payment = finishJob(5001)
        // Bank transfer shows both the transfer and account layouts and hides the cash one.
        assertTrue(payment.view(R.id.bankTransferLayout).isShown && payment.view(R.id.accountNumberLayout).isShown)
        assertFalse(payment.view(R.id.cashLayout).isShown)

        // QRIS: the client scans the code the server made for this booking; there is nothing to submit
        started(10)
        payment = finishJob(5001)
        // The QR code URL is made on the server and cached in preferences under a key holding the
        // booking id, so both must exist before they are compared.
        idleUntil { server.booking(5001).has("qr_code_url") && PreferenceStore(payment).getString("qrisImageUrlBooking5001") != null }
        assertEquals(server.booking(5001).getString("qr_code_url"), PreferenceStore(payment).getString("qrisImageUrlBooking5001"))
        assertTrue(payment.view(R.id.qrisCodeImageView).isShown)
        // With QRIS, neither a submit button nor a payment guide is shown.
        assertFalse(payment.view(R.id.submitButton).isShown || payment.view(R.id.howToPayLayout).isShown)

        // an e-wallet: the client pays in its app, the partner can only open the guide
        started(4)
        payment = finishJob(5001)
        assertFalse(payment.view(R.id.submitButton).isShown)
        // Ordinal 4 is named GoPay.
        assertEquals("GoPay", payment.findViewById<TextView>(R.id.digitalPaymentName)!!.text.toString())
        payment.view(R.id.howToPayLayout).performClick()
        val guide = shadowOf(payment).nextStartedActivity
        // The guide opens through an ACTION_VIEW intent whose address names the wallet.
        assertEquals(Intent.ACTION_VIEW, guide.action)
        assertEquals("https://pay-guide.example/how-to-pay-with-gopay", guide.dataString)
        // Nothing on these screens completes the job, so the status stays 4.
        assertEquals(4, server.booking(5001).getInt("int_status"))
    }

    @Test
    fun aCompletedJobsClientIsRated() {
        // 5002 is already completed, so the finish button leads to the rating form.
        val rating = finishJob(5002)
        assertEquals("Bima Pelanggan", rating.findViewById<TextView>(R.id.nameTextView)!!.text.toString())
        rating.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
        // Five stars with an empty comment are accepted.
        rating.view(R.id.submit_button).performClick()
        idleUntil { rating.isFinishing }
        assertEquals(5, server.booking(5002).getJSONObject("partner_review").getInt("rating"))
        assertEquals("Terima kasih atas rating dan komentar anda.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRatingNeedsStarsAndALowOneAReason() {
        val rating = finishJob(5002)
        val stars = rating.findViewById<RatingBar>(R.id.ratingBar)!!
        val comment = rating.findViewById<EditText>(R.id.commentField)!!
        // A rating with no stars is refused before anything is sent.
        rating.view(R.id.submit_button).performClick()
        assertEquals("Rating tidak boleh kosong", message())

        stars.rating = 3f
        comment.setText("ok")
        // Three stars with the comment "ok" is refused, and the dialog asks why the rating is low.
        rating.view(R.id.submit_button).performClick()
        assertEquals("Tolong jelaskan mengapa client ini diberikan rating rendah.", message())
        // A refused rating sends nothing to the server.
        assertFalse(server.booking(5002).has("partner_review"))

        comment.setText("Klien tidak ada di rumah")
        // With a real reason, the same three stars go through and the comment reaches the server.
        rating.view(R.id.submit_button).performClick()
        idleUntil { rating.isFinishing }
        assertEquals("Klien tidak ada di rumah", server.booking(5002).getJSONObject("partner_review").getString("comment"))
    }
}
