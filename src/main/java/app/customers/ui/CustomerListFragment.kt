/*
 * Runs the customer-picking step inside AddBookingActivity, with all state kept in the
 * activity-scoped BookingViewModel. The fragment asks searchCustomers for results and renders each
 * CustomersLoaded state through CustomerAdapter; error states go to handleRequestError. A tap
 * writes the customer's id to the view model's userId, then swaps in ServiceSelectFragment, which
 * shares the same view model instance.
 */
package app.customers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.data.Customer
import app.profile.confirm.handleRequestError
import app.service.ui.ServiceSelectFragment
import app.ui.binding.CustomerListBinding
import booking3.BookingViewModel
import booking3.BookingViewModelFactory
import booking3.ViewState
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.task.add.AddBookingActivity

/**
 * The first step of adding a booking: the partner's customers, all of them on opening and those
 * matching the query as it is typed; tapping one makes it the booking's client and goes on to the
 * services.
 */
class CustomerListFragment : Fragment() {

    private lateinit var binding: CustomerListBinding

    /** Shared with the host activity, so the chosen customer reaches the preview and the new booking. */
    private val viewModel: BookingViewModel by activityViewModels {
        // The cast expects the host activity's application to be App and the activity to be
        // attached when viewModel is first read.
        BookingViewModelFactory((activity?.application as App).database)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CustomerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener hands over Any?, so each item is cast to Customer; an item of any other
        // type would throw ClassCastException.
        val adapter = CustomerAdapter(CustomerAdapter.CustomerClickListener { customer: Any? -> onCustomerClick(customer as Customer) })
        binding.recyclerView.adapter = adapter

        // Requested before collecting, so a list or error left from an earlier view is not shown again.
        viewModel.searchCustomers()
        // Collection is bound to viewLifecycleOwner, so it stops when the view is destroyed and a
        // fresh collector starts when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any ViewState other than these two is ignored here.
            viewModel.customersState.collect { state ->
                when (state) {
                    is ViewState.CustomersLoaded -> adapter.submitList(state.customers)
                    is ViewState.Error -> handleRequestError(state.message)
                    else -> Unit
                }
            }
        }
        // Each edit sends the whole current text, so typing three letters starts three searches in
        // turn.
        binding.queryEditText.doAfterTextChanged { viewModel.searchCustomers(it.toString()) }
    }

    private fun onCustomerClick(customer: Customer) {
        // The id is stored in the activity-scoped view model, which outlives this fragment once it
        // is replaced.
        viewModel.userId = customer.id
        (requireActivity() as AddBookingActivity).replaceFragment(ServiceSelectFragment())
    }
}
