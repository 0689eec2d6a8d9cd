/*
 * Collects a new phone number, checks its length, rewrites a leading 0 into the +62 country code,
 * and hands the result to OtpVerifyFragment through its arguments. The number currently saved
 * under mobileNumber is shown for reference. Both the keyboard's send action and the submit button
 * go through submitPhoneNumber, so they apply the same checks.
 */
package app.phone.verification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.profile.confirm.PreferenceStore
import app.profile.confirm.hideKeyboardOnTouch
import app.profile.confirm.showMessage
import app.ui.binding.ChangeMobileNumberBinding
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity

class PhoneInputFragment : Fragment() {
    private lateinit var binding: ChangeMobileNumberBinding
    private lateinit var inputMethodManager: InputMethodManager

    private fun submitPhoneNumber() {
        var phoneNumber = binding.mobileNumberEditText.text.toString()

        // Inputs of eight characters or fewer are rejected: "12345678" fails, while "123456789"
        // passes.
        if (phoneNumber.length <= 8) {
            showMessage("Mohon lengkapi nomor HP Anda.")
            return
        }

        // Only the first character is checked, so input that already starts with + or 62 passes
        // through unchanged.
        val cordon = phoneNumber.substring(0, 1)

        // A leading local "0" is replaced by the +62 country code
        if (cordon == "0") {
            val tail = phoneNumber.substring(1)
            // For example, 081234567890 becomes +6281234567890.
            phoneNumber = "+62".plus(tail)
        }

        val fragment = OtpVerifyFragment()
        val args = Bundle()
        // The key must match the one OtpVerifyFragment reads, or that screen reports the number as
        // missing and finishes the activity.
        args.putString("phoneNumber", phoneNumber)
        fragment.arguments = args

        (requireActivity() as ProfileActivity).showFragment(fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ChangeMobileNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        inputMethodManager.hideSoftInputFromWindow(binding.mobileNumberEditText.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // Focusing the field on every resume puts the cursor back in it after returning to this
        // screen.
        binding.mobileNumberEditText.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as ProfileActivity
        activity.supportActionBar?.apply {
            title = "Ganti Nomor HP"
            subtitle = ""
        }
        inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        binding.root.setOnTouchListener { _, motionEvent ->
            hideKeyboardOnTouch(motionEvent, requireActivity())
        }

        // Shows the number last saved under mobileNumber, which OtpVerifyFragment overwrites after
        // a successful verification.
        binding.mobileNumberTextView.text = PreferenceStore(requireContext()).getString("mobileNumber")

        binding.mobileNumberEditText.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEND == actionId)
                submitPhoneNumber()
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after a send.
            return@setOnEditorActionListener false
        }

        binding.submitButton.setOnClickListener { submitPhoneNumber() }
    }
}
