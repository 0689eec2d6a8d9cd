/*
 * Shows the user's leave request history as a list. onCreateView inflates the binding, then
 * onViewCreated attaches a LogAdapter, shows a loading dialog and asks the view model for the
 * logs. Both callbacks close the dialog first. An empty result shows a message dialog, non-empty
 * logs go to the adapter, and errors go to handleRequestError.
 */
package permission.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.handleRequestError
import app.ui.binding.FragmentLeaveRequestLogBinding

class PermissionHistoryFragment : Fragment() {

    /**
     * Set in onCreateView, so it may only be read from onViewCreated onward.
     */
    private lateinit var binding: FragmentLeaveRequestLogBinding
    private val viewModel: PermissionHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLeaveRequestLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = LogAdapter()
        binding.recyclerView.adapter = adapter

        // The host activity must be an AppCompatActivity, or this cast and the ones in the
        // callbacks throw.
        val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        loadingDialog.show()

        viewModel.loadLogs(
            onSuccess = { logs ->
                ToolbarHelper.dismissLoading(requireActivity() as AppCompatActivity, loadingDialog)
                if (logs.isEmpty()) {
                    // With no entries there is nothing to list, so the dialog's action finishes
                    // the host activity and leaves the screen.
                    AlertDialogHelper.showDialog(
                        requireContext(),
                        "Belum ada riwayat izin off.",
                        { requireActivity().finish() },
                        false
                    )
                } else adapter.submitList(logs)
            },
            onError = { msg ->
                ToolbarHelper.dismissLoading(requireActivity() as AppCompatActivity, loadingDialog)
                handleRequestError(msg)
            }
        )
    }
}
