/*
 * Shows the services a user can pick, with quantities changed through the shared booking
 * ViewModel, and moves on to the date-and-time step once at least one item is chosen. Because the
 * ViewModel is scoped to the activity, the selection survives the swap to BookingDateTimeFragment.
 * onViewCreated wires the adapter, launches collection of productsState for the view's lifetime
 * and then calls loadProducts. The submit handler stores the built items in viewModel.items before
 * replacing the fragment.
 */
package app.service.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import app.booking.schedule.BookingDateTimeFragment
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import app.ui.binding.ProductSelectionFragmentBinding

import booking3.BookingViewModel
import booking3.BookingViewModelFactory
import booking3.ViewState

import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.task.add.AddBookingActivity

import kotlinx.coroutines.launch

import org.json.JSONArray

class ServiceSelectFragment: Fragment() {

    private lateinit var binding: ProductSelectionFragmentBinding

    /**
     * activityViewModels shares one instance with the hosting activity and its other fragments.
     * The factory requires the application object to be App to reach its database.
     */
    private val viewModel : BookingViewModel by activityViewModels {
        BookingViewModelFactory((activity?.application as App).database)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductSelectionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = CartAdapter(CartAdapter.CartClickListener(
            {
                viewModel.incrementItem(it)
            },
            {
                viewModel.decrementItem(it)
            }
        ))
        binding.recyclerView.adapter = adapter

        // Collection is tied to the view lifecycle and is cancelled in onDestroyView. The finally
        // block then dismisses the loading dialog so it cannot outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
            try {
            // Any state other than these three is ignored, leaving the dialog as it is.
            viewModel.productsState.collect { state ->
                when (state) {
                    is ViewState.Loading -> {
                        loadingDialog.show()
                    }
                    is ViewState.CartLoaded -> {
                        loadingDialog.dismiss()
                        adapter.submitList(state.items)
                    }
                    is ViewState.Error -> {
                        loadingDialog.dismiss()
                        handleRequestError(state.message)
                    }
                    else -> Unit
                }
            }
            } finally {
                loadingDialog.dismiss()
            }
        }

        binding.submitButton.setOnClickListener {
            onAddClick(it)
        }

        viewModel.loadProducts()
    }

    private fun onAddClick(view: View) {
        // An empty array means nothing was selected, so an alert is shown and navigation stops.
        // Otherwise the array is re-parsed from its string before being stored, so viewModel.items
        // holds a separate copy of the built array.
        val itemsJson = viewModel.buildItemsJson()
        if (itemsJson.length() == 0) {
            AlertDialogHelper.showMessageNoAction(requireContext(), "Anda harus memilih minimal satu layanan")
            return
        }

        // Set items to viewModel
        viewModel.items = JSONArray(itemsJson.toString())

        val fragment = BookingDateTimeFragment()
        // The host must be AddBookingActivity, because only it provides replaceFragment for this
        // navigation.
        val fragmentActivity = requireActivity() as AddBookingActivity
        fragmentActivity.replaceFragment(fragment)
    }

}
