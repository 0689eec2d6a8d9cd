/*
 * Opens the booking bill screen against a local PartnerApiServer and checks its figures. The first
 * test writes price fields into booking 5001 on the server, opens the bill by id, waits for the
 * booking code to show before reading labels, then checks the copy kept in Room. The second opens
 * an id the server lacks and reads the dialog's message.
 */
package lanbetix.com.beautycall

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.activities.BookingDetailsActivity
import lanbetix.com.beautycall.core.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import partnerapi.PartnerApiServer

@RunWith(RobolectricTestRunner::class)
class BookingBillTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = startServer()
        // Signs in with the fixture partner's own JSON under the session key key101.
        server.signIn("key101", server.partnerByEmail("partner@example.com").getJSONObject("partner"))
    }

    @After
    fun tearDown() = server.stop()

    /** Opens the bill as the invoice and balance screens do. */
    private fun openBill(bookingId: Int) =
        Robolectric.buildActivity(BookingDetailsActivity::class.java, Intent(context, BookingDetailsActivity::class.java).putExtra("bookingID", bookingId)).setup().get()

    private fun BookingDetailsActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theBillShowsTheBookingsBreakdownFromTheServerAndKeepsTheBooking() {
        val bookings = server.partnerByEmail("partner@example.com").getJSONArray("bookings")
        // The booking is edited in place, so the server answers with these values when the screen
        // loads.
        val booking = (0 until bookings.length()).map { bookings.getJSONObject(it) }.first { it.getInt("id") == 5001 }
        booking.put("original_price", 215000).put("discount", 10000).put("partner_penalty", 5000).put("surcharge_fee", 2000)
            .put("price", 200000).put("tip_amount", 10000).put("loan_payment", 3000).put("payment_method_preference", 6)
        val bill = openBill(5001)
        // Waits for the loaded code before reading labels that fill in later.
        idleUntil { bill.text(R.id.bookingCodeTextView) == "BK-5001" }

        assertEquals("Ayu Pelanggan", bill.text(R.id.customerNameTextView))
        // Price with the penalty added back; subtotal = original - discount - penalty + surcharge.
        assertEquals("Rp. 205.000", bill.text(R.id.discountedPriceTextView))
        // 215,000 − 10,000 − 5,000 + 2,000 = 202,000.
        assertEquals("Rp. 202.000", bill.text(R.id.subTotalTextView))
        // 13,000 equals the 10,000 tip plus the 3,000 loan payment.
        assertEquals("Rp. 13.000", bill.text(R.id.installmentPaymentTextView))
        // Preference 6 is shown as OVO.
        assertEquals("OVO", bill.text(R.id.paymentMethodTextView))
        // Every product and quantity line ends with a newline, the last one included.
        assertEquals("Potong Rambut\nCreambath\n", bill.text(R.id.productTextView))
        assertEquals("x1\nx1\n", bill.text(R.id.quantityTextView))
        // Room keeps the server's original price exactly once the screen has loaded.
        assertEquals(215000.0, runBlocking { (context as App).database.bookingDao().getBookingWithRelations(5001) }!!.booking.originalPrice, 0.0)
    }

    @Test
    fun aBookingTheServerDoesNotKnowShowsItsMessage() {
        openBill(9999)
        // An unknown id ends in an AlertDialog rather than a filled bill.
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("Booking tidak ditemukan", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
