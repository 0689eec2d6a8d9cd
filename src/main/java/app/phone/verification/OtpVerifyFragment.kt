/*
 * Runs the second step of changing the phone number: it reads the number passed in its arguments,
 * lets the user request a code by SMS or WhatsApp, counts down before a resend is allowed, and
 * submits the entered code. The number and the chosen channel live in a view model scoped to the
 * activity, so the layout picked at view creation reflects a channel chosen earlier in the same
 * activity. Sending goes through sendCode, which starts the resend timer and, on success, swaps
 * the channel buttons for the code field. verifyCode saves the returned number in preferences and
 * closes the activity from the success dialog.
 */
package app.phone.verification

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import app.profile.confirm.SendChannel
import app.profile.confirm.handleRequestError
import app.profile.confirm.hideKeyboardOnTouch
import app.profile.confirm.hideView
import app.profile.confirm.showMessage
import app.profile.confirm.showMessageDialogFragment
import app.profile.confirm.showView
import app.ui.binding.FragmentChangeMobileNumberVerificationBinding
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit

class OtpVerifyFragment: Fragment() {
    /**
     * Shared with the activity's other fragments through activityViewModels, so its state outlives
     * this fragment's view.
     */
    private val viewModel: MobileVerificationViewModel by activityViewModels()
    private lateinit var binding: FragmentChangeMobileNumberVerificationBinding
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Holds the most recent resend countdown; each send creates a new timer and stores it here.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangeMobileNumberVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Relies on onViewCreated having set inputMethodManager; leaving the screen hides the
        // keyboard tied to the code field.
        inputMethodManager.hideSoftInputFromWindow(binding.verificationCodeField.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as ProfileActivity
        activity.supportActionBar?.apply {
            title = "Ganti Nomor HP"
            subtitle = ""
        }
        inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)

        // Without a phone number the screen cannot continue: a non-cancelable dialog finishes the
        // activity when its button is pressed, and the early return skips all of the listener
        // setup below.
        val phoneNumber: String = requireArguments().getString("phoneNumber") ?: run {
            showMessageDialogFragment(this, "Nomor tidak ditemukan, mohon coba lagi.", isCancelable = false) {
                    di, _ ->
                di.cancel()
                requireActivity().finish()
            }
            return
        }
        viewModel.setPhoneNumber(phoneNumber)

        binding.root.setOnTouchListener { _, motionEvent ->
            hideKeyboardOnTouch(motionEvent, requireActivity())
        }

        // Picks the starting layout from the view model. With no channel yet, only the SMS and
        // WhatsApp buttons show; once a channel exists, the code field and verify button show
        // instead.
        binding.smsButton.visibility = if (viewModel.selectedChannel() == null) View.VISIBLE else View.GONE
        binding.waButton.visibility = if (viewModel.selectedChannel() == null) View.VISIBLE else View.GONE
        binding.enterCodeLayout.visibility = if (viewModel.selectedChannel() != null) View.VISIBLE else View.GONE
        binding.verifyButton.visibility = if (viewModel.selectedChannel() != null) View.VISIBLE else View.GONE

        binding.mobileNumber.text = phoneNumber
        // Names the stored channel in upper case; sendCode rewrites this text with the channel
        // actually used.
        binding.codeSentInfo.text = HtmlCompat.fromHtml("Masukkan kode yang telah dikirim melalui <b>${viewModel.selectedChannel()?.label?.uppercase()}</b>:", HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.smsButton.setOnClickListener {
            sendCode(SendChannel.SMS)
        }

        binding.waButton.setOnClickListener {
            sendCode(SendChannel.WHATSAPP)
        }

        binding.verifyButton.setOnClickListener {
            inputMethodManager.hideSoftInputFromWindow(binding.verificationCodeField.windowToken, 0)
            val code = binding.verificationCodeField.text.toString()
            // Only a code of exactly four characters is sent: "123" only shows a message, while
            // "1234" goes to verifyCode.
            if (code.length != 4) {
                showMessage("Kode tidak lengkap.")
            } else {
                verifyCode(code)
            }
        }
    }

    /**
     * The loading dialog is dismissed in both callbacks. The timer starts before the request, so
     * the countdown runs even when sending fails.
     */
    private fun sendCode(channel: SendChannel) {
        loadingDialog.show()
        startResendTimer()
        viewModel.sendCode(channel, {
            binding.apply {
                smsButton.hideView()
                waButton.hideView()
                codeSentInfo.text = HtmlCompat.fromHtml("Masukkan kode yang telah dikirim melalui <b>${channel.label.uppercase()}</b>:", HtmlCompat.FROM_HTML_MODE_LEGACY)
                enterCodeLayout.showView()
                verifyButton.showView()
            }
            loadingDialog.dismiss()
        }, { msg ->
            loadingDialog.dismiss()
            handleRequestError(this, msg)
        })
    }

    // Counts down one minute before the code can be sent again
    private fun startResendTimer() {
        val timerEnd = Calendar.getInstance()
        timerEnd.add(Calendar.MINUTE, 1)
        // The end point is one minute past now, so delta comes out close to 60000 ms; with a 1000
        // ms interval, onTick fires about once a second.
        val delta = timerEnd.timeInMillis - System.currentTimeMillis()
        countDownTimer = object: CountDownTimer(delta, 1000) {
            // Once the countdown ends, the resend button is enabled and given its click action. It
            // resends on the stored channel, or brings the channel buttons back when none is
            // stored.
            override fun onFinish() {
                binding.resendButton.apply {
                    text = "Kirim ulang kode"
                    isEnabled = true
                    setOnClickListener {
                        val channel = viewModel.selectedChannel() ?: run {
                            binding.smsButton.showView()
                            binding.waButton.showView()
                            return@setOnClickListener
                        }
                        // Disabled before sending so a second tap cannot start another request;
                        // sendCode then starts a new countdown that enables it again when it ends.
                        isEnabled = false
                        sendCode(channel)
                    }
                }
            }
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, truncated: 45300 ms remaining displays 45.
                binding.resendButton.text = "Kirim ulang kode: ${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)}"
            }
        }.start()
    }

    private fun verifyCode(code: String) {
        loadingDialog.show()
        // On success, the number returned by the view model, not the typed text, is saved under
        // mobileNumber, and the dialog's button finishes the activity.
        viewModel.verifyCode(code, { number ->
            showMessageDialogFragment(this, "Nomor HP Anda sudah diubah", false) {
                di, _ ->
                di.cancel()
                requireActivity().finish()
            }
            PreferenceStore(requireContext()).putString("mobileNumber", number)
            loadingDialog.dismiss()
        }, { msg ->
            loadingDialog.dismiss()
            handleRequestError(this, msg)
        })
    }
}
