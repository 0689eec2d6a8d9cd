/*
 * Shows the lost bookings and the week's lost commission from ReportViewModel's replaying state
 * flow. onViewCreated sets the action bar, hooks pull-to-refresh to a reload, starts collecting
 * state for the view's lifetime and then triggers the first load. Each load yields the list (or
 * Empty) and then the total. The list swaps in a fresh adapter, and the total fills the figure and
 * stops the refresh spinner.
 */
package app.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.data.LostBooking
import app.profile.confirm.formatRupiah
import app.ui.binding.LostBookingCommissionBinding
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.task.TaskIndexFragment

/** The Finance tab's lost-commission screen: the bookings the partner missed and the week's lost commission. */
class LostCommissionFragment : Fragment() {

    private lateinit var binding: LostBookingCommissionBinding

    private val viewModel: ReportViewModel by viewModels {
        ReportViewModelFactory((requireActivity().application as App).database)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LostBookingCommissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            it.title = "Komisi Hilang"
            it.subtitle = ""
        }
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadLostBookings() }
        // Collection stops with the view. Because the flow replays two values, a recreated view
        // first receives the last list and total.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    is ReportState.LostBookingList ->
                        binding.recyclerView.adapter = TaskIndexFragment.LostBookingAdapter(state.data.filterIsInstance<LostBooking>())
                    is ReportState.Empty -> binding.recyclerView.adapter = TaskIndexFragment.LostBookingAdapter(emptyList())
                    is ReportState.TotalLostCommission -> {
                        // A null total is formatted as 0.0.
                        binding.totalCommissionValue.text = formatRupiah(state.data ?: 0.0)
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    else -> Unit
                }
            }
        }
        viewModel.loadLostBookings()
    }
}
