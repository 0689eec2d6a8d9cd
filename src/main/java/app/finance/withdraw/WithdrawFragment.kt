/*
 * Lets the user request a withdrawal from their savings. It shows the bank account number and name
 * read from the preference store and sends the entered amount to SavingViewModel. The view model's
 * state flow is collected for as long as the fragment's view exists, and each state goes to
 * WithdrawStateHandler. That handler shows or hides a single loading dialog that this fragment
 * creates, and the dialog is dismissed again when collection ends.
 */
package app.finance.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.finance.saving.SavingViewModel
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import app.ui.binding.FragmentSavingWithdrawalBinding
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import kotlinx.coroutines.launch

class WithdrawFragment : Fragment() {
    private val viewModel : SavingViewModel by viewModels()
    private lateinit var binding : FragmentSavingWithdrawalBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View? {
        binding = FragmentSavingWithdrawalBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast assumes the fragment is hosted by FinanceActivity; under any other host
        // activity it throws ClassCastException.
        val actionBar = (requireActivity() as FinanceActivity).supportActionBar
        actionBar?.title = "Cairkan Tabungan"
        actionBar?.subtitle = ""

        // Collection is tied to the view lifecycle, so it is cancelled when the view is destroyed
        // and then resumes with a fresh dialog if the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // One loading dialog is shared across all emitted states
            val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
            try {
            // collect suspends here until the flow completes or the scope is cancelled.
            viewModel.state.collect(WithdrawStateHandler(loadingDialog, this@WithdrawFragment))
            } finally {
                // Runs on cancellation too, so a dialog left open by a Loading state does not
                // outlive the view.
                loadingDialog.dismiss()
            }
        }

        bindAccountInfo()
    }

    private fun bindAccountInfo() {
        val store = PreferenceStore(requireContext())

        binding.bankAccountNumberTextView.text = "No. Rekening : " + store.getString("bank_account_number")
        binding.bankAccountNameTextView.text = "Atas Nama : " + store.getString("bank_account_name")

        binding.withdrawalButton.setOnClickListener {
            onWithdrawClick()
        }
    }

    private fun onWithdrawClick() {
        val value = binding.valueEditText.text.toString()

        // Only an empty field is rejected here; text such as spaces or letters is passed unchanged
        // to withdrawSaving.
        if(value.isNotEmpty()) {
            viewModel.withdrawSaving(value)
        } else {
            AlertDialogHelper.showMessage(requireContext(), "Jumlah saldo pencairan tidak bisa kosong")
        }
    }
}
