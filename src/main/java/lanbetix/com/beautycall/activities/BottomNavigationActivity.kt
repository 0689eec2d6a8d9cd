/*
 * Shows one tab fragment at a time in R.id.content. Every selection in the bottom navigation
 * builds a fresh fragment from tabs, gives it the activity's intent extras and replaces the
 * current one, and showBookingFragment switches through the same path. checkPermissions and
 * onRequestPermissionsResult loop until fine location is granted; only then do the location
 * service and the booking-update work start.
 */
package lanbetix.com.beautycall.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.commission.FinanceFragment
import app.home.HomeFragment
import app.session.ProfileFragment
import app.ui.binding.ActivityTabBinding
import connectivity.ConnectivityChecker
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.UpdateBookingWorker
import lanbetix.com.beautycall.presentation.tabs.task.TaskIndexFragment
import lanbetix.com.beautycall.services.location.LocationService

/**
 * The main screen of a signed-in partner: a bottom navigation over the Home, task list, Finance and
 * Profile tabs. Each tab's fragment sets the action bar title itself.
 */
class BottomNavigationActivity : AppCompatActivity() {

    lateinit var binding: ActivityTabBinding

    /**
     * Constructor references, so each selection creates a new fragment instead of reusing one.
     */
    private val tabs = mapOf<Int, () -> Fragment>(
        R.id.navigation_home to ::HomeFragment,
        R.id.navigation_task to ::TaskIndexFragment,
        R.id.navigation_finance to ::FinanceFragment,
        R.id.navigation_profile to ::ProfileFragment
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Returns true even for an id missing from tabs, which selects the item but keeps the
        // shown fragment.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            tabs[item.itemId]?.invoke()?.let {
                // When the activity was started without extras, the tab gets null arguments.
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().replace(R.id.content, it).commit()
            }
            true
        }
        // Setting selectedItemId fires the listener above, which adds Home; after recreation the
        // restored fragment is kept instead.
        if (savedInstanceState == null) binding.bottomNavigation.selectedItemId = R.id.navigation_home
    }

    fun showBookingFragment() {
        binding.bottomNavigation.selectedItemId = R.id.navigation_task
    }

    /**
     * Asks for the location permissions the app works with (background location once the
     * foreground ones are granted), and with them for notifications on Android 13+; with location,
     * starts the location service and sends the requests queued while offline.
     */
    fun checkPermissions() {
        if (!ConnectivityChecker.hasLocationPermission(this)) {
            // From Android 13 the app's notifications show only once this is granted.
            val notifications = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray()
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) + notifications, LOCATION_REQUEST
            )
            return
        }
        // Reached only with fine location granted, and always passes below Q. The request does not
        // block, so the service starts at once either way.
        if (!ConnectivityChecker.hasBackgroundLocationPermission(this)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), LOCATION_REQUEST)
        }
        ContextCompat.startForegroundService(this, Intent(this, LocationService::class.java).setAction("startService"))
        // KEEP leaves an already pending or running UpdateBookingWorker alone, so repeated calls
        // do not stack runs.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "UpdateBookingWorker", ExistingWorkPolicy.KEEP, OneTimeWorkRequestBuilder<UpdateBookingWorker>().build()
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The background request's array lacks ACCESS_FINE_LOCATION, so only a granted foreground
        // round re-enters checkPermissions.
        if (requestCode == LOCATION_REQUEST && Manifest.permission.ACCESS_FINE_LOCATION in permissions && ConnectivityChecker.hasLocationPermission(this)) {
            checkPermissions()
        }
    }

    private companion object {
        /**
         * Both location requests use this code; the returned permissions array tells their answers
         * apart.
         */
        const val LOCATION_REQUEST = 1001
    }
}
