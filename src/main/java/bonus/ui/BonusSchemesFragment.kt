/*
 * Shows the bonus schemes held by a view model shared with the host activity, plus a
 * terms-and-conditions bottom sheet. onCreateView inflates the main layout and the sheet's layout,
 * then onViewCreated builds the sheet, wires its opener and observes the schemes to switch between
 * the list and an empty message.
 */
package bonus.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.BonusTncDialogBinding
import app.ui.binding.BonusTrackerBinding
import bonus.BonusSchemesViewModel
import bonus.BonusSchemesViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App

class BonusSchemesFragment : Fragment() {

    private lateinit var binding: BonusTrackerBinding
    private lateinit var tncBottomSheetBinding: BonusTncDialogBinding
    private lateinit var adapter: BonusSchemesAdapter

    /**
     * Scoped to the activity, so other fragments of that activity share the same instance; the
     * factory requires the application to be App.
     */
    private val viewModel: BonusSchemesViewModel by activityViewModels {
        BonusSchemesViewModelFactory(
            (this.activity?.application as App).database
        )
    }

    /**
     * Needs tncBottomSheetBinding from onCreateView; the close icon dismisses this same dialog.
     */
    private fun createTncBottomSheetDialog(): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.Theme_Design_BottomSheetDialog)
        bottomSheetDialog.setContentView(tncBottomSheetBinding.root)
        tncBottomSheetBinding.closeIcon.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = BonusTrackerBinding.inflate(inflater, container, false)
        // Inflated unattached so its root has no parent and can become the sheet's content.
        tncBottomSheetBinding = BonusTncDialogBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BonusSchemesAdapter()
        val tncBottomSheetDialog = createTncBottomSheetDialog()
        binding.openTncLayout.setOnClickListener {
            tncBottomSheetDialog.show()
        }
        binding.recyclerView.adapter = adapter
        viewModel.schemes.observe(viewLifecycleOwner) {
            // With an empty list, the message shows and the list hides; the list still receives
            // the empty submission.
            binding.noBonusSchemesTextView.isVisible = it.isEmpty()
            binding.recyclerView.isVisible = it.isNotEmpty()
            adapter.submitList(it)
        }
    }
}
