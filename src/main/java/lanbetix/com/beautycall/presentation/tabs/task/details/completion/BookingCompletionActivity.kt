/*
 * Reads the booking from the device database in a coroutine, then sets the title and, on a fresh
 * start, adds the payment or rating fragment with the booking id as its argument.
 */
package lanbetix.com.beautycall.presentation.tabs.task.details.completion

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.booking.payment.BookingPaymentFragment
import app.profile.confirm.BookingStatus
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper
import app.rating.BookingRatingFragment
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.core.App

/**
 * Finishing a job (extra "bookingID"): its payment while the job runs, the client's rating once it
 * is completed. Each screen closes this activity when it is done.
 */
class BookingCompletionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bookingId = intent.getIntExtra("bookingID", 0)
        lifecycleScope.launch {
            val booking = (application as App).database.bookingDao().getBookingWithRelations(bookingId)?.booking
            // A booking missing from the database counts as not completed, so it gets the payment
            // screen.
            val completed = booking?.bookingStatus == BookingStatus.COMPLETED
            ToolbarHelper.setupToolbar(supportActionBar!!, if (completed) "Beri Rating" else "Pembayaran", NavigationIcon.CLOSE)
            // The toolbar is set on every start, but after recreation the fragment manager already
            // holds the restored screen, so no fragment is added.
            if (savedInstanceState != null) return@launch
            val fragment = if (completed) BookingRatingFragment() else BookingPaymentFragment()
            fragment.arguments = bundleOf("bookingID" to bookingId)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
