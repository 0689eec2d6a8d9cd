package lanbetix.com.beautycall.presentation.tabs.finance

import androidx.fragment.app.Fragment
import lanbetix.com.beautycall.presentation.tabs.FragmentHostActivity

/** Hosts the finance screens by the name their callers pass in "fragmentName". */
class FinanceActivity : FragmentHostActivity() {

    override val fragments = mapOf<String, () -> Fragment>()
}
