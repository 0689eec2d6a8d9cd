/*
 * Puts LeaveRequestFragment into the window's content, under an action bar titled for leave whose
 * Up arrow acts as Back.
 */
package lanbetix.com.beautycall.presentation.tabs.task.standby.leaverequest

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import leave.LeaveRequestFragment

/** Hosts the leave ("ijin off") request form. */
class LeaveRequestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            title = "Ijin Off"
            setDisplayHomeAsUpEnabled(true)
        }
        // This runs only on a fresh start, because after recreation the restored fragment stays.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LeaveRequestFragment()).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
