/*
 * Hosts the booking-adding flow in the window's content area. onCreate places the customer list
 * there, and each later step goes through replaceFragment, which stacks it so that Back pops to
 * the step before.
 */
package lanbetix.com.beautycall.presentation.tabs.task.add

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper
import app.customers.ui.CustomerListFragment

/**
 * Adding a booking for a client, in steps that share one view model: the customer, the services,
 * the date and time, then the preview that creates it. Back returns to the step before; the close
 * icon leaves.
 */
class AddBookingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setupToolbar(supportActionBar!!, "Tambah Booking", NavigationIcon.CLOSE)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // whichever step was showing.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, CustomerListFragment()).commit()
        }
    }

    /** Shows the next step. */
    fun replaceFragment(fragment: Fragment) {
        // The step goes on the back stack, so Back pops it and only Up or the close icon finishes
        // the whole flow.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
