package lanbetix.com.beautycall.presentation.tabs.profile

import androidx.fragment.app.Fragment
import app.notification.NotificationFragment
import app.partner.NewsDetailFragment
import app.partner.NewsIndexFragment
import app.phone.verification.PhoneInputFragment
import app.profile.address.AddressChangeFragment
import app.standby.SyvaZaFragment
import lanbetix.com.beautycall.presentation.tabs.FragmentHostActivity
import lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap.LocationHeatmapFragment
import tutorial.TutorialListFragment

/** Hosts the profile screens by the name their callers pass in "fragmentName". */
class ProfileActivity : FragmentHostActivity() {

    public override val fragments = mapOf<String, () -> Fragment>(
        "ChangeAddressFragment" to ::AddressChangeFragment,
        "ChangeMobileNumberFragment" to ::PhoneInputFragment,
        "NewsIndexFragment" to ::NewsIndexFragment,
        "NewsDetailsFragment" to ::NewsDetailFragment,
        "TutorialIndexFragment" to ::TutorialListFragment,
        "SyvaZaFragment" to ::SyvaZaFragment,
        "NotificationIndexFragment" to ::NotificationFragment,
        "LocationHeatmapFragment" to ::LocationHeatmapFragment,
    ) + composeScreens(
        "ProductListFragment" to "productlist.ProductListFragment",
        "SyvaZaDetailsFragment" to "syvaza.details.SyvaZaDetailsFragment",
    )

    private companion object {
        /**
         * The screens drawn with the shared Compose views: each name opens its class once that class
         * is in the build, and leaves the host empty until then.
         */
        fun composeScreens(vararg screens: Pair<String, String>): Map<String, () -> Fragment> = screens.mapNotNull { (name, className) ->
            runCatching { Class.forName(className) }.getOrNull()?.let { screen -> name to { screen.getDeclaredConstructor().newInstance() as Fragment } }
        }.toMap()
    }
}
