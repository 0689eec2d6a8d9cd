/*
 * Shows a dialog asking whether the user's stored home address or mobile number has changed. The
 * "key" argument decides which one: "lastAddressConfirmation" picks the address, and any other
 * value picks the mobile number. onViewCreated reads that value, fills in the texts from
 * PreferenceStore and wires the two buttons. Confirming opens ProfileActivity on the matching
 * change screen. Both buttons dismiss the dialog and then post a confirmation to the partner
 * service off the main thread. The dialog also dismisses itself when it is paused or destroyed.
 */
package app.profile.confirm

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.network.ApiClient
import app.network.ApiRequests
import app.ui.binding.PopupViewBinding
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ConfirmChangeFragment : DialogFragment() {
    private lateinit var binding: PopupViewBinding
    private lateinit var preferences: PreferenceStore
    /**
     * This is empty until onViewCreated copies the "key" argument into it, and every branch
     * compares it with "lastAddressConfirmation".
     */
    private var confirmationType: String = ""

    private fun onConfirmClick(view: View) {
        dismiss()

        if (confirmationType == "lastAddressConfirmation") {
            val intent = Intent(activity, ProfileActivity::class.java)
            // The screen to open is passed to ProfileActivity under the "fragmentName" extra.
            intent.putExtra("fragmentName", "ChangeAddressFragment")
            startActivity(intent)
        } else {
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("fragmentName", "ChangeMobileNumberFragment")
            startActivity(intent)
        }

        // The confirmation is saved on both paths, after the new activity is started.
        saveConfirmation()
    }

    private fun onDismissClick(view: View) {
        dismiss()

        saveConfirmation()
    }

    private fun saveConfirmation() {
        // The coroutine runs in the activity's lifecycle scope, so it outlives this dismissed
        // dialog; Dispatchers.IO keeps the network call off the main thread.
        requireActivity().lifecycleScope.launch(Dispatchers.IO) {
            val params = ApiRequests.withBaseParams(
                JSONObject()
            )

            ApiRequests.requestSafely(
                call = {
                    if (confirmationType == "lastAddressConfirmation") {
                        ApiClient.partnerService().saveLastAddressConfirmation(
                            ApiRequests.toRequestBody(params)
                        )
                    } else {
                        ApiClient.partnerService().saveLastMobileNumberConfirmation(
                            ApiRequests.toRequestBody(params)
                        )
                    }
                },
                onSuccess = { response ->

                },
                onError = { error ->

                }
            )
        }
    }

    /**
     * The type is stored under "key", which onViewCreated reads back with requireArguments and !!,
     * so a fragment created without it fails there.
     */
    fun newInstance(key: String): ConfirmChangeFragment {
        val fragment = ConfirmChangeFragment()
        val args = Bundle()
        args.putString("key", key)
        fragment.setArguments(args)
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window is configured before the content is inflated; requestFeature must run before
        // any content is set.
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        binding = PopupViewBinding.inflate(inflater, container, false)
        // onViewCreated reads this store, and it runs after onCreateView has set it.
        preferences = PreferenceStore(requireContext())

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing with state loss lets the dialog close even after its state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        confirmationType = requireArguments().getString("key")!!

        binding.photo.visibility = View.GONE
        binding.actionButton.visibility = View.VISIBLE

        // For example, "lastAddressConfirmation" gives the label "Alamat rumah" and the preference
        // key "address"; any other key gives "Nomor HP" and "mobileNumber".
        val objectLabel = if (confirmationType == "lastAddressConfirmation") "Alamat rumah" else "Nomor HP"
        val objectKey = if (confirmationType == "lastAddressConfirmation") "address" else "mobileNumber"
        val object_ = preferences.getValue(objectKey)

        binding.titleTextView.text = "Konfirmasi " + objectLabel
        binding.contentTextView.text = objectLabel + " anda saat ini:\n" + object_+ ".\n\nApakah sudah berubah?"
        binding.actionButton.text = "Ya, ubah sekarang"
        binding.dismissButton.text = "Tidak"

        val background = binding.dismissButton.background
        // The background is wrapped so DrawableCompat can tint it gray across API levels.
        val wrappedDrawable: Drawable = DrawableCompat.wrap(background)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(requireContext(), R.color.gray))

        binding.actionButton.setOnClickListener { view -> onConfirmClick(view) }
        binding.dismissButton.setOnClickListener { view -> onDismissClick(view) }
    }
}
