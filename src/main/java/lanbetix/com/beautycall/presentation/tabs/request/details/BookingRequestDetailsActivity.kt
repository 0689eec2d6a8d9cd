/*
 * Shows BookingRequestFragment over the whole content area and passes it every intent extra as its
 * arguments, so bookingID reaches it unchanged.
 */
package lanbetix.com.beautycall.presentation.tabs.request.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.booking.detail.BookingRequestFragment
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper

/** An incoming booking request (extra "bookingID"), to accept or reject. */
class BookingRequestDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setupToolbar(supportActionBar!!, "Permintaan Booking", NavigationIcon.CLOSE)
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one.
        if (savedInstanceState == null) {
            val fragment = BookingRequestFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes the screen directly.
        finish()
        return true
    }
}
