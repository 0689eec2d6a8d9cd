/*
 * Shows a loan request summary built from the amount, notes and loan type id in the fragment
 * arguments, and lets the user submit it. The admin fee and total are derived from the loan type,
 * and the survey address comes from PreferenceStore. That address is redrawn in onResume, so a
 * change made in ProfileActivity appears on return. Submitting needs the agreement checkbox
 * ticked. It then shows a LoadingDialog and calls viewModel.submit, whose callbacks dismiss the
 * dialog and either show a non-cancelable success message or hand the error to handleRequestError.
 */
package loan

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.bold
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.profile.confirm.AlertDialogHelper
import common.AppUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import app.profile.confirm.formatRupiah
import app.profile.confirm.handleRequestError
import app.ui.binding.LoanRequestConfirmationBinding
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity

class LoanDetailFragment : Fragment() {
    private lateinit var binding: LoanRequestConfirmationBinding
    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does.
     */
    private val viewModel: LoanViewModel by viewModels()
    /**
     * Assigned in onViewCreated, which runs before onResume, so showAddress can read it from
     * either place.
     */
    private lateinit var preferences: PreferenceStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoanRequestConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Redraws the address each time the screen returns to the front, for example after the
     * change-address screen saves a new one.
     */
    override fun onResume() {
        super.onResume()
        showAddress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be FinanceActivity and throws ClassCastException
        // otherwise.
        val activity = requireActivity() as FinanceActivity
        val actionbar = activity.supportActionBar
        actionbar?.title = "Request Pinjaman"
        actionbar?.subtitle = ""

        preferences = PreferenceStore(requireContext())

        // These keys must match the Bundle written by LoanFormFragment.validateAndNext;
        // requireArguments throws if no arguments were set.
        val requestAmount = requireArguments().getDouble("requestAmount")
        val notes = requireArguments().getString("notes")
        // The value is the checked radio button's view id, not an index; the default 0 matches no
        // id and falls into the non-general branches below.
        val selectedLoanType = requireArguments().getInt("loanType", 0)
        // Worked example: 1,000,000 as a general loan gives an admin fee of 300,000 and a total of
        // 1,300,000, while any other type gives 200,000 and 1,200,000.
        val feePercentage = if (selectedLoanType == R.id.loanTypeGeneral) 0.30 else 0.20
        val adminFee = requestAmount * feePercentage
        val totalFee = adminFee + requestAmount

        binding.amountRequestTextView.text = requestAmount.formatRupiah()
        // The label text must stay in step with feePercentage above, because the two are chosen by
        // separate conditions.
        val percent = if (selectedLoanType == R.id.loanTypeGeneral) "30%" else "20%"
        binding.adminFeeLabel.text = "Biaya Admin ($percent)"
        binding.adminFeeTextView.text = adminFee.formatRupiah()
        binding.totalAmountPaidTextView.text = totalFee.formatRupiah()
        binding.notesTextView.text = notes
        binding.loanTypeTextView.text = if (selectedLoanType == R.id.loanTypeGeneral)
            "Kesejahteraan" else "Pendidikan"
        binding.educationLoanInfoTextView.text = SpannableStringBuilder()
            .append("Salonara akan transfer langsung ke rekening sekolah. Pinjaman ")
            .bold {
                append("tidak bisa ditransfer ke rekening pribadi")
            }
        binding.educationLoanInfoLayout.visibility = if (selectedLoanType == R.id.loanTypeEducation)
            View.VISIBLE else View.GONE

        showAddress()
        binding.agreementLayout.setOnClickListener { toggleAgreement(it) }
        binding.changeAddressRequestButton.setOnClickListener { openChangeAddress(it) }
        binding.loanRequestButton.setOnClickListener {
            onSubmitClick(requestAmount, notes, selectedLoanType, it)
        }
    }

    private fun showAddress() {
        val newAddress = preferences.getString("newAddress")
        // A non-empty newAddress takes priority; otherwise the stored address is shown in bold.
        binding.agreementTextView.text = SpannableStringBuilder()
            .append("Saya bersedia untuk disurvei terlebih dahulu di alamat ")
            .bold {
                if (newAddress.isNullOrEmpty())
                    append(preferences.getString("address"))
                else append(preferences.getString("newAddress"))
            }
    }

    private fun onSubmitClick(requestAmount: Double, notes: String?, loanTypeResId: Int, view: View) {
        // Tapping agreementLayout also flips this checkbox through toggleAgreement, so either the
        // row or the box satisfies this check.
        if (!binding.checkbox.isChecked) {
            AlertDialogHelper.showMessage(requireContext(), "Mohon centang pernyataan diatas")
            return
        }
        val currentActivity = requireActivity() as AppCompatActivity
        val loadingDialog = LoadingDialog(currentActivity)
        // Shown before the request starts and dismissed in both callbacks, so neither outcome
        // leaves it on screen.
        loadingDialog.show()
        viewModel.submit(
            value = requestAmount,
            notes = notes!!,
            transferMode = loanTypeResId,
            onSuccess = {
                AppUtils.dismissDialog(requireActivity() as AppCompatActivity, loadingDialog)
                AlertDialogHelper.showMessageWithCallback(
                    requireContext(),
                    "Permohonan pinjaman Anda telah terkirim. " +
                            "Permohonan akan di proses maksimal dalam 3 hari kerja.",
                    object : AlertDialogHelper.OnAcceptListener {
                        override fun onAccept() {
                            // Finishing the activity closes the whole loan flow, not just this
                            // fragment.
                            requireActivity().finish()
                        }
                    }, cancelable = false
                )
            }, onError = {
                AppUtils.dismissDialog(requireActivity() as AppCompatActivity, loadingDialog)
                handleRequestError(it)
            }
        )
    }

    private fun toggleAgreement(view: View) {
        binding.checkbox.isChecked = !binding.checkbox.isChecked
    }

    private fun openChangeAddress(view: View) {
        // Opens ProfileActivity with the fragmentName extra; after it returns, onResume rereads
        // newAddress.
        val intent = Intent(requireContext(), ProfileActivity::class.java).apply {
            putExtra("fragmentName", "ChangeAddressFragment")
        }
        startActivity(intent)
    }
}
