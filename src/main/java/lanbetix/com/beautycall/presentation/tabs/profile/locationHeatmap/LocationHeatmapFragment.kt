/*
 * Shows the location-map screen inside ProfileActivity. It sets the action bar title and blanks
 * any subtitle an earlier screen left behind. Two buttons open separate activities: one asks for
 * more coverage area, the other for more standby hours.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.LocationHeatmapBinding
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity

/** The location map's screen: from here the partner asks for more coverage areas or more standby hours. */
class LocationHeatmapFragment : Fragment() {
    private lateinit var binding: LocationHeatmapBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocationHeatmapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ProfileActivity).supportActionBar?.apply {
            title = "Peta Lokasi"
            subtitle = ""
        }
        binding.increaseCoverageAreaButton.setOnClickListener {
            // Opens a separate activity on top, so back returns to this map screen.
            startActivity(Intent(requireContext(), IncreaseCoverageAreaActivity::class.java))
        }
        binding.increaseStandbyHourButton.setOnClickListener {
            // Also opens a separate activity rather than replacing this fragment in the host.
            startActivity(Intent(requireContext(), RequestStandbyHoursActivity::class.java))
        }
    }
}
