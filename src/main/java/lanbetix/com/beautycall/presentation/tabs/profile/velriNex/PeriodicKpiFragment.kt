/*
 * One class serves both the revenue page and the rating page. of() stores the list type's name in
 * the arguments. onViewCreated turns it back into a ListType for RevenueAdapter, which renders the
 * shared items either way.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.velriNex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.profile.confirm.ListType
import app.service.list.ServiceListViewModel
import app.service.list.ViewModelFactory
import app.ui.binding.VelriNexBaseBinding
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.core.App
import ui.revenue.RevenueAdapter

/** A KPI page listing the periods with their revenue or their average rating (argument "listType"). */
class PeriodicKpiFragment : Fragment() {

    private val viewModel: ServiceListViewModel by activityViewModels {
        ViewModelFactory((requireActivity().application as App).database)
    }

    private lateinit var binding: VelriNexBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VelriNexBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments survive recreation, so the page keeps its type after the pager rebuilds it.
        // Built without of(), requireArguments or !! throws.
        val adapter = RevenueAdapter(ListType.valueOf(requireArguments().getString("listType")!!))
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the adapter's list as a whole.
            viewModel.items.collect { adapter.submitList(it) }
        }
    }

    companion object {
        /**
         * The enum's name is stored and valueOf reverses it, so renaming a constant keeps both
         * ends consistent.
         */
        fun of(listType: ListType) = PeriodicKpiFragment().apply {
            arguments = Bundle().apply { putString("listType", listType.name) }
        }
    }
}
