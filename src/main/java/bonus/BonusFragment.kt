/*
 * Shows a bonus screen inside FinanceActivity with two tabs, bonus schemes and bonus history, and
 * stamps today's date in a long format. On view creation it may reload bonus schemes through an
 * activity-scoped view model. A SyncStore flag keyed "HomeBonusFragmentSyncData" decides whether
 * that reload runs. When it does, a loading dialog stays up until loadSchemes calls back. Success
 * clears the flag, and an error passes its message to handleRequestError.
 */
package bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import util.SyncStore
import app.profile.confirm.handleRequestError
import app.ui.binding.BonusHomeBinding
import history.BonusHistoryFragment
import bonus.ui.BonusSchemesFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import java.util.Date

class BonusFragment : Fragment() {
    private lateinit var binding: BonusHomeBinding
    /**
     * The view model is scoped to the host activity, so it outlives this fragment's view. The `as
     * App` cast throws if the application is null or of another type.
     */
    private val viewModel: BonusSchemesViewModel by activityViewModels {
        BonusSchemesViewModelFactory((activity?.application as App).database)
    }

    /**
     * Position 0 is labelled as the schemes tab and any other position as history, the same order
     * BonusPagerAdapter.createFragment uses.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = if (position == 0) {
            "Target"
        } else {
            "Riwayat"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BonusHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if this fragment is hosted by any activity other than FinanceActivity.
        val activity = requireActivity() as FinanceActivity
        activity.supportActionBar?.apply {
            title = "Bonus"
            subtitle = ""
        }

        binding.dateTextView.text = DateUtils.formatLongDate(Date())
        binding.viewPager.adapter = BonusPagerAdapter(this)
        // attach() requires the pager to have an adapter already, so this must come after the
        // adapter is set above.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> configureTab(tab, position) }.attach()

        val context = requireContext()
        // The context is captured once here so the success callback can clear the same flag.
        if (SyncStore.isSyncDue(context, "HomeBonusFragmentSyncData", 5)) {
            val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
            loadingDialog.show()
            // The flag is cleared only on success, so a failed load leaves it as it was.
            viewModel.loadSchemes(
                onSuccess = {
                    loadingDialog.dismiss()
                    SyncStore.clearSyncFlag(context, "HomeBonusFragmentSyncData")
                },
                onError = { message ->
                    loadingDialog.dismiss()
                    this.handleRequestError(message)
                }
            )
        }
    }

    /**
     * Built with the outer fragment, so the page fragments live in its child fragment manager and
     * follow its lifecycle.
     */
    private class BonusPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                BonusSchemesFragment()
            } else {
                BonusHistoryFragment()
            }
        }
    }
}
