/*
 * Collects a loan amount, purpose notes and loan type, checks them against the loanCeiling held in
 * PreferenceStore, and passes them on to LoanDetailFragment. The values travel in a Bundle, and
 * the fragment is shown through FinanceActivity.showFragment. The soft keyboard is opened with
 * focus on the amount field when the fragment resumes and hidden when it pauses. Touches on the
 * scroll view go to hideKeyboardOnTouch. The two loan type radio buttons show or hide the
 * education info block.
 */
package loan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.text.bold
import androidx.fragment.app.Fragment
import app.profile.confirm.AlertDialogHelper
import common.AppUtils
import app.profile.confirm.PreferenceStore
import app.profile.confirm.formatRupiah
import app.profile.confirm.hideKeyboardOnTouch
import app.ui.binding.FragmentLoanRequestBinding
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity

class LoanFormFragment : Fragment() {
    private lateinit var binding: FragmentLoanRequestBinding
    /**
     * Set in onViewCreated, which the fragment lifecycle runs before onResume and onPause use it.
     */
    private lateinit var inputMethodManager: InputMethodManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoanRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when leaving, for example when the detail fragment replaces this one.
        inputMethodManager.hideSoftInputFromWindow(binding.amountEditText.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        binding.amountEditText.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val activity = requireActivity() as FinanceActivity
        val actionbar = activity.supportActionBar
        actionbar?.title = "Request Pinjaman"
        actionbar?.subtitle = ""

        val preferences = PreferenceStore(requireContext())
        // Read once when the view is created; the same value is captured by the submit listener,
        // so later preference changes are not seen until the view is recreated.
        val loanCeiling = preferences.getDouble("loanCeiling")
        binding.maxLoanTextView.text =
            "Maksimal dana yang dapat anda pinjam adalah ${loanCeiling.formatRupiah()}"
        binding.educationLoanInfoTextView.text = SpannableStringBuilder()
            .append("Salonara akan transfer langsung ke rekening sekolah. Pinjaman ")
            .bold {
                append("tidak bisa ditransfer ke rekening pribadi")
            }

        // Function references fit View.OnClickListener because each takes the clicked View.
        binding.loanTypeGeneral.setOnClickListener(::hideEducationInfo)
        binding.loanTypeEducation.setOnClickListener(::showEducationInfo)
        // The listener returns whatever hideKeyboardOnTouch returns, which decides whether the
        // scroll view still gets the touch.
        binding.scrollView.setOnTouchListener { view, motionEvent ->
            onTouchDismiss(view, motionEvent)
        }

        binding.confirmLoanRequestButton.setOnClickListener { validateAndNext(loanCeiling, it) }
        binding.tncLayout.setOnClickListener(::openTermsLink)
    }

    private fun openTermsLink(view: View) {
        val chooserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://salonara.example/tnc-loan-ceiling")
        )
        // The Intent is handed to AppUtils.openLink.
        AppUtils.openLink(requireContext(), chooserIntent)
    }

    private fun showEducationInfo(view: View) {
        binding.educationLoanInfoLayout.visibility = View.VISIBLE
    }

    private fun hideEducationInfo(view: View) {
        binding.educationLoanInfoLayout.visibility = View.GONE
    }

    private fun onTouchDismiss(view: View, event: MotionEvent): Boolean {
        return hideKeyboardOnTouch(event, requireActivity())
    }

    private fun validateAndNext(loanCeiling: Double, view: View) {
        if (binding.amountEditText.text!!.isEmpty() ||
            binding.amountEditText.text.toString().toDoubleOrNull() == null
        ) {
            AlertDialogHelper.showMessage(requireContext(), "Mohon isi besar pinjaman anda")
            return
        }

        // Blank input is not empty, so whitespace alone passes this check.
        if (binding.notesEditText.text!!.isEmpty()) {
            AlertDialogHelper.showMessage(requireContext(), "Mohon isi tujuan pinjaman anda")
            return
        }

        if (binding.amountEditText.text.toString().toDouble() > loanCeiling) {
            AlertDialogHelper.showMessage(
                requireContext(),
                "Hanya bisa request sampai ${loanCeiling.formatRupiah()}"
            )
            return
        }

        // No checked id means no loan type is selected.
        if (binding.loanTypeRadio.checkedRadioButtonId == View.NO_ID) {
            AlertDialogHelper.showMessage(requireContext(), "Mohon pilih jenis pinjaman anda")
            return
        }

        // The keys put below must match the ones LoanDetailFragment reads with requireArguments.
        val nextFragment = LoanDetailFragment()
        val bundle = Bundle().apply {
            val amountStr = binding.amountEditText.text.toString()
            val valueInDouble = amountStr.toDouble()
            putDouble("requestAmount", valueInDouble)
            val notes = binding.notesEditText.text.toString()
            putString("notes", notes)
            // Sends the checked button's view id, which LoanDetailFragment compares with
            // R.id.loanTypeGeneral and R.id.loanTypeEducation.
            val loanTypeResId = binding.loanTypeRadio.checkedRadioButtonId
            putInt("loanType", loanTypeResId)
        }
        nextFragment.arguments = bundle
        (requireActivity() as FinanceActivity).showFragment(nextFragment)
    }
}
