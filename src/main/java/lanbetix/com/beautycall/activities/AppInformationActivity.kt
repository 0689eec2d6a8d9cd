/*
 * Shows a read-only diagnostics screen built once in onCreate. It covers the saved location, the
 * mobile data and GPS state, a fixed version string, the current time, the session values and a
 * series of service event times. The event times come from a PreferenceStore, which must be
 * created before any of them are read.
 */
package lanbetix.com.beautycall.activities

import android.os.Bundle
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.DateUtils
import app.profile.confirm.LocationHelper
import app.profile.confirm.PreferenceStore
import app.ui.binding.AppInformationBinding
import java.util.Date

class AppInformationActivity : androidx.appcompat.app.AppCompatActivity() {

    private lateinit var binding: AppInformationBinding
    private lateinit var prefs: PreferenceStore

    /**
     * Reads a stored epoch-millisecond timestamp. A value of 0 means nothing was recorded and
     * shows "-". Any other value, for example 1700000000000, is wrapped in a Date and formatted by
     * DateUtils.
     */
    private fun formatPrefTime(keyPreferences: String): String {
        val time = prefs.getLong(keyPreferences)
        return if (time == 0L) "-" else DateUtils.formatDateTime(Date(time))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppInformationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        prefs = PreferenceStore(this) 

        // A null saved location shows "-". Otherwise the text is "latitude, longitude" joined by a
        // comma and a space.
        val location = LocationHelper.getSavedLocation(this)
        if(location == null){
            binding.locationView.text = "-"
        } else {
            binding.locationView.text =
                "${location.latitude}, ${location.longitude}"
        }

        if(ToolbarHelper.isMobileDataEnabled(this)){
            binding.mobileDataView.text = "Enabled"
        } else {
            binding.mobileDataView.text = "Disabled"
        }

        if(LocationHelper.isGpsEnabled(this)){
            binding.statusGpsView.text = "Active"
        } else {
            binding.statusGpsView.text = "Inactive"
        }

        // The version label is a fixed literal and is not read from the package.
        val v = "4.30"
        binding.versionNumberView.text = v
        val currentDate = Date()
        binding.currentDateView.text = DateUtils.formatDateTime(currentDate)
        binding.sessionKeyView.text = prefs.getString("session_key")
        val name = prefs.getString("name")
        binding.partnerView.text = name
        binding.lastUpdateTaskView.text = formatPrefTime("lastTaskUpdateTime")
        binding.lastConnectedServiceView.text = formatPrefTime("lastServiceConnectedTime")
        binding.lastChangeServiceView.text = formatPrefTime("lastServiceChangeTime")
        binding.lastFailedServiceView.text = formatPrefTime("lastServiceFailedTime")
        binding.lastSuspendedServiceView.text = formatPrefTime("lastServiceSuspendedTime")
        binding.lastDestroyedServiceView.text = formatPrefTime("lastServiceDestroyedTime")
    }
}
