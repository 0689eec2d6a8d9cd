/*
 * Puts three tabs over a pager, and all three pages share this activity's ServiceListViewModel
 * through activityViewModels. The single loadServices call here fills the items each page
 * collects. A loading dialog stays up until that call succeeds or fails, and a failure also shows
 * its message.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.velriNex

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.profile.confirm.ListType
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.showMessageDialog
import app.service.list.ServiceListViewModel
import app.service.list.ViewModelFactory
import androidx.activity.viewModels
import app.ui.binding.ActivityKpiBinding
import lanbetix.com.beautycall.core.App

/** The partner's KPI screen: tabs over a pager (the KPI figures, revenue and rating by period), filled from the periodic KPIs. */
class KPIActivity : AppCompatActivity() {

    /**
     * Scoped to the activity, so KpiFragment and PeriodicKpiFragment get this same instance and
     * its items.
     */
    private val viewModel: ServiceListViewModel by viewModels { ViewModelFactory((application as App).database) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityKpiBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        ToolbarHelper.setupToolbar(supportActionBar!!, "KPI", NavigationIcon.BACK)

        // Each entry holds a factory rather than a fragment, because the adapter may ask again for
        // a page it destroyed and then needs a new instance.
        val pages = listOf<Pair<String, () -> Fragment>>(
            "KPI" to ::KpiFragment,
            "Penghasilan" to { PeriodicKpiFragment.of(ListType.REVENUE) },
            "Rating" to { PeriodicKpiFragment.of(ListType.RATING) }
        )
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. The state
        // adapter destroys distant pages and saves their state.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position].second()
            override fun getPageTitle(position: Int) = pages[position].first
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        val loadingDialog = LoadingDialog(this)
        loadingDialog.show()
        // The load starts after the pager is set up; pages collecting items receive the result
        // whenever they begin.
        viewModel.loadServices({ loadingDialog.dismiss() }, {
            loadingDialog.dismiss()
            showMessageDialog(it)
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes the screen directly rather than going through back handling.
        finish()
        return true
    }
}
