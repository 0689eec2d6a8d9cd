/*
 * Shows one PopUp as a dialog. newInstance stores the PopUp, onCreateView sets the window
 * animation and removes the title before it inflates the binding, and onViewCreated fills in the
 * image, title and text and then sets up the buttons. The typeInt check runs first, and only when
 * typeInt is neither 48 nor 49 does the ContentType choose the action button and the dismiss
 * label. Every click handler ends by dismissing, and the dialog also dismisses itself when the
 * fragment pauses or is destroyed.
 */
package app.profile.confirm

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.PopupViewBinding
import lanbetix.com.beautycall.R
import kotlinx.coroutines.launch
import app.data.PopUp

class PopUpDialogFragment : DialogFragment() {

    /**
     * Assigned only in newInstance, and read by onViewCreated and by every click handler, so the
     * fragment must be built through newInstance or the first read throws.
     */
    private lateinit var popUp: PopUp
    private lateinit var binding: PopupViewBinding

    private fun onWarningClick(it: View?) {
        // This launches in the activity's scope, not the fragment's, so the letter is still sent
        // if the dialog is dismissed while the call is suspended. dismiss() runs only after
        // sendWarningLetter returns.
        requireActivity().lifecycleScope.launch {
            AppActions.sendWarningLetter(requireContext(), popUp.typeInt)
            dismiss()
        }
    }

    private fun onWebsiteClick(it: View) {
        // Opens the URL exactly as stored, then dismisses at once without waiting for anything the
        // intent starts.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(popUp.websiteUrl))
        ToolbarHelper.openIntent(it.context, intent)
        dismiss()
    }

    private fun onNewsClick(it: View) {
        // Reached only from the NEWS branch, which wires this handler only when websiteUrl is not
        // empty.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(popUp.websiteUrl))
        ToolbarHelper.openIntent(it.context, intent)
        dismiss()
    }

    private fun onDismissClick(it: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both window settings are applied here, before inflation, because requestFeature has to
        // be called before the window's content is set.
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE);
        binding = PopupViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

    /**
     * dismissAllowingStateLoss() runs on both pause and destroy, so it may run twice for one dialog.
     */
    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.photo.loadImage(popUp.imageUrl)
        binding.titleTextView.text = popUp.title
        binding.contentTextView.text = popUp.content

        // typeInt is checked before type, so a popup with typeInt 48 or 49 ignores its
        // ContentType. In that branch the dismiss button is hidden and gets no listener.
        when (popUp.typeInt) {
            // types 48 and 49 replace the dismiss button with a warning-letter button
            48, 49 -> {
                binding.dismissButton.isVisible = false
                binding.actionButton.isVisible = true
                binding.actionButton.text = "Lihat Surat Peringatan"
                binding.actionButton.setOnClickListener(::onWarningClick)
            }
            else -> {
                when (popUp.type) {
                    ContentType.WEBSITE -> {
                        val wrapDrawable: Drawable = DrawableCompat.wrap(binding.dismissButton.background)
                        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(requireContext(), R.color.gray))

                        binding.actionButton.isVisible = true
                        binding.actionButton.text = "LIHAT WEBSITE"
                        binding.dismissButton.text = "LAIN KALI"

                        binding.actionButton.setOnClickListener(::onWebsiteClick)
                    }
                    ContentType.NEWS -> {
                        // When websiteUrl is empty, NEWS shows only the dismiss button, and that
                        // button keeps the label from the layout because no text is set here.
                        if (popUp.websiteUrl.isNotEmpty()) {
                            val wrapDrawable: Drawable = DrawableCompat.wrap(binding.dismissButton.background)
                            DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(requireContext(), R.color.gray))

                            binding.actionButton.isVisible = true
                            binding.actionButton.text = "LIHAT LEBIH LANJUT"
                            binding.dismissButton.text = "LAIN KALI"

                            binding.actionButton.setOnClickListener(::onNewsClick)
                        }
                    }
                    else -> {
                        // Other content types get no action button, and only the dismiss label
                        // changes.
                        binding.dismissButton.text = "OK, SIAP!"
                    }
                }

                // Wired for every type except 48 and 49, including NEWS with no URL.
                binding.dismissButton.setOnClickListener(::onDismissClick)
            }
        }
    }

    companion object {
        /**
         * apply assigns popUp before the fragment is shown, so popUp is set by the time
         * onViewCreated reads it.
         */
        fun newInstance(popUp: PopUp): PopUpDialogFragment = PopUpDialogFragment().apply { this.popUp = popUp }
    }
}
