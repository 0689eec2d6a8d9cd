/*
 * Lists notification pop-ups from a view model backed by the application's database, and shows an
 * empty-state view instead when there are none. Each emitted list is pushed into the adapter.
 * Tapping an entry opens the pop-up and asks the view model to save it as read.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.profile.confirm.showPopUp
import app.ui.binding.NotificationIndexBinding
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity

class NotificationFragment : Fragment() {
    /**
     * The factory lambda runs lazily on first access to viewModel, so requireActivity() must
     * succeed by then; the cast requires the application to be App.
     */
    private val viewModel: NotificationViewModel by viewModels {
        RoomListViewModelFactory(
            (requireActivity().application as App).database
        )
    }
    private lateinit var binding: NotificationIndexBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationIndexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ProfileActivity).supportActionBar?.apply {
            title = "Notifikasi"
            subtitle = ""
        }
        // Tapping an entry shows it and marks it as read
        val adapter = PopupAdapter {
            showPopUp(this, it)
            viewModel.insertPopUp(it)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isFocusable = false
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is not touched after onDestroyView.
        viewModel.state.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Exactly one of the empty-state view and the list is visible at a time.
            binding.noData.root.isVisible = it.isEmpty()
            binding.recyclerView.isVisible = it.isNotEmpty()
        }
    }
}
