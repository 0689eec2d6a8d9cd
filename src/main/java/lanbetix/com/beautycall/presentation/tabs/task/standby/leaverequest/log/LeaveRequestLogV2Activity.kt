/*
 * Puts PermissionHistoryFragment into the window's content, under an action bar titled for the
 * leave history whose Up arrow acts as Back.
 */
package lanbetix.com.beautycall.presentation.tabs.task.standby.leaverequest.log

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import permission.history.PermissionHistoryFragment

/** Hosts the history of the partner's leave requests. */
class LeaveRequestLogV2Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            title = "Riwayat Ijin Off"
            setDisplayHomeAsUpEnabled(true)
        }
        // This runs only on a fresh start; recreation keeps the restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, PermissionHistoryFragment()).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
