/*
 * Gives FragmentHostActivity its lookup table of profile screens: address, phone number, news,
 * tutorials, notifications, the location map, products and chat. Screens are built on demand from
 * constructor references and receive the intent extras as arguments.
 */
package lanbetix.com.beautycall.presentation.tabs.profile

import androidx.fragment.app.Fragment
import app.chat.MessageListFragment
import app.notification.NotificationFragment
import app.partner.NewsDetailFragment
import app.partner.NewsIndexFragment
import app.phone.verification.PhoneInputFragment
import app.profile.address.AddressChangeFragment
import app.standby.SyvaZaFragment
import lanbetix.com.beautycall.presentation.tabs.FragmentHostActivity
import lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap.LocationHeatmapFragment
import productlist.ProductListFragment
import tutorial.TutorialListFragment

/** Hosts the profile screens by the name their callers pass in "fragmentName". */
class ProfileActivity : FragmentHostActivity() {

    /**
     * Keys here are capitalised, unlike the finance ones. Several differ from their class names:
     * "ChangeMobileNumberFragment" opens PhoneInputFragment, and "ChatIndexFragment" opens
     * MessageListFragment. LocationHeatmapFragment casts its activity to ProfileActivity, so it
     * must be opened through this table.
     */
    override val fragments = mapOf<String, () -> Fragment>(
        "ChangeAddressFragment" to ::AddressChangeFragment,
        "ChangeMobileNumberFragment" to ::PhoneInputFragment,
        "NewsIndexFragment" to ::NewsIndexFragment,
        "NewsDetailsFragment" to ::NewsDetailFragment,
        "TutorialIndexFragment" to ::TutorialListFragment,
        "SyvaZaFragment" to ::SyvaZaFragment,
        "NotificationIndexFragment" to ::NotificationFragment,
        "LocationHeatmapFragment" to ::LocationHeatmapFragment,
        "ProductListFragment" to ::ProductListFragment,
        "ChatIndexFragment" to ::MessageListFragment,
    )
}
