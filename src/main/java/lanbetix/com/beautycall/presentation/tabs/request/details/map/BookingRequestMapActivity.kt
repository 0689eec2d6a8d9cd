/*
 * Shows BookingMapFragment over the whole content area and forwards every intent extra as its
 * arguments. These include bookingID and whichever coverage extra the caller set.
 */
package lanbetix.com.beautycall.presentation.tabs.request.details.map

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper
import booking2.BookingMapFragment

/**
 * A booking request on the map (extra "bookingID"), with the partner's coverage from the extra
 * "coverageAreasPolygon" or "coverageAreasCircle".
 */
class BookingRequestMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setupToolbar(supportActionBar!!, "Peta Booking", NavigationIcon.BACK)
        if (savedInstanceState == null) {
            // Extras are forwarded wholesale, so this activity does not check which coverage extra
            // is present. Restored state reuses the existing fragment.
            val fragment = BookingMapFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes the screen directly.
        finish()
        return true
    }
}
