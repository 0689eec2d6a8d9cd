/*
 * Clicks on the rows go to BookingSyncViewModel, whose uiState the view collects. Success sets
 * both the loaded baseline and the current list, ItemsChanged sets only the current one, and each
 * submits the rows to the CartAdapter. Loading shows a dialog that every other state dismisses, an
 * error goes to handleRequestError, and Saved pops back. onViewCreated loads the booking's price
 * summary and fetches the products only while the view model is still Idle. save compares current
 * with loaded to decide between going straight back and syncing.
 */
package booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import app.service.ui.CartAdapter
import app.service.ui.CartItem
import app.ui.binding.BookingItemsFragmentBinding
import hf.DatabaseViewModelFactory
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.core.App

/**
 * A job's products changed while it is under way (argument "bookingID"): the catalog's rows with the
 * booking's counts and +/-; the button sends the changes and, once the server has saved them, goes
 * back to the job's details.
 */
class BookingItemsFragment : Fragment() {

    private lateinit var binding: BookingItemsFragmentBinding
    private val viewModel: BookingSyncViewModel by viewModels {
        DatabaseViewModelFactory((requireActivity().application as App).database)
    }
    /**
     * Read from the arguments on each use. requireArguments throws if the fragment was given no
     * arguments, which newInstance always sets.
     */
    private val bookingId get() = requireArguments().getInt("bookingID")
    private var loaded: List<CartItem>? = null
    private var current: List<CartItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BookingItemsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            title = "Ubah Produk"
            subtitle = ""
        }
        // The adapter only reports clicks; the changed list comes back as ItemsChanged.
        val adapter = CartAdapter(CartAdapter.CartClickListener({ viewModel.incrementItem(it) }, { viewModel.decrementItem(it) }))
        binding.recyclerView.adapter = adapter
        binding.actionButton.setOnClickListener { save() }

        val loadingDialog = LoadingDialog(requireActivity())
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (state is BookingUiState.Loading) loadingDialog.show() else loadingDialog.dismiss()
                when (state) {
                    is BookingUiState.Success -> {
                        loaded = state.items
                        current = state.items
                        adapter.submitList(state.items)
                    }
                    is BookingUiState.ItemsChanged -> {
                        current = state.items
                        adapter.submitList(state.items)
                    }
                    is BookingUiState.ErrorState -> handleRequestError(state.message)
                    is BookingUiState.Saved -> parentFragmentManager.popBackStack()
                    else -> Unit
                }
            }
        }
        // The booking's original price, which hasReachedLimit reads when saving.
        viewModel.loadSummary(bookingId)
        // A view model already past Idle, such as after the view is recreated, keeps its products,
        // so they are not fetched again.
        if (viewModel.uiState.value == BookingUiState.Idle) viewModel.fetchProducts(bookingId)
    }

    /**
     * Nothing changed goes straight back. Otherwise the changes are sorted and sent, asking the
     * server to update the booking's time (update_booking_time) where they reach its original price.
     */
    private fun save() {
        // List equality compares the items one by one. Before the first Success both lists are
        // null, so the button just goes back.
        if (current == loaded) {
            parentFragmentManager.popBackStack()
            return
        }
        viewModel.classifyChanges(bookingId)
        // classifyChanges runs first. hasReachedLimit is then evaluated as the argument, before
        // syncItems starts.
        viewModel.syncItems(bookingId, viewModel.hasReachedLimit())
    }

    companion object {
        fun newInstance(bookingId: Int) = BookingItemsFragment().apply { arguments = bundleOf("bookingID" to bookingId) }
    }
}
