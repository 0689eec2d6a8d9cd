package lanbetix.com.beautycall.presentation.tabs.profile

import androidx.fragment.app.Fragment
import app.chat.MessageListFragment
import lanbetix.com.beautycall.presentation.tabs.FragmentHostActivity

/** Hosts the profile screens by the name their callers pass in "fragmentName". */
class ProfileActivity : FragmentHostActivity() {

    override val fragments = mapOf<String, () -> Fragment>(
        "ChatIndexFragment" to ::MessageListFragment,
    )
}
