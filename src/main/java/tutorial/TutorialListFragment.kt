/*
 * Lists tutorials in a swipe-to-refresh recycler view, and tapping one opens
 * TutorialDialogFragment. loadData shows both the loading dialog and the refresh spinner. Its
 * success and error callbacks each hide both. Success also fills the adapter and toggles the
 * empty-state view, while error goes to handleRequestError. The first load runs on view creation
 * and later ones on each swipe.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import app.ui.binding.TutorialIndexBinding
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity

class TutorialListFragment : Fragment() {
    private lateinit var binding: TutorialIndexBinding
    private lateinit var loadingDialog : LoadingDialog
    private lateinit var adapter : TutorialAdapter
    /**
     * Scoped to this fragment, unlike an activity-shared view model.
     */
    private val viewModel: TutorialListViewModel by viewModels()

    private fun loadData() {
        loadingDialog.show()
        // Set by hand because the first load is not started by a swipe.
        binding.swipeRefreshLayout.isRefreshing = true
        // An empty list shows the empty-state view and a non-empty one hides it. The list is
        // submitted in both cases.
        viewModel.loadTutorials(
            onSuccess = { tutorials ->
                binding.emptyState.root.visibility = if (tutorials.isEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(tutorials)
                loadingDialog.dismiss()
                binding.swipeRefreshLayout.isRefreshing = false
            },
            onError = { message ->
                loadingDialog.dismiss()
                binding.swipeRefreshLayout.isRefreshing = false
                handleRequestError(message)
            }
        )
    }
    private fun onRefreshRequested() {
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TutorialIndexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ProfileActivity).supportActionBar?.title = "Tutorial"
        // Must be created before loadData runs at the end of onViewCreated, since loadData uses
        // this lateinit field.
        loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        // The dialog is added to the activity's fragment manager. A fragment's tag is null until
        // it is added, so no tag is set.
        adapter = TutorialAdapter{tutorial ->
            val dialog = TutorialDialogFragment.newInstance(tutorial)
            this.requireActivity().supportFragmentManager
                .beginTransaction()
                .add(dialog, dialog.tag)
                .commit()

        }
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.blue))
        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        binding.recyclerView.adapter = adapter
        this.loadData()
    }
}
