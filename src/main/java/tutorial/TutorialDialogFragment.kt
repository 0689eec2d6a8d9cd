/*
 * Shows a single tutorial's title and description in a dialog, with a button that opens the
 * tutorial's link in an external viewer. The tutorial is handed over only through newInstance and
 * kept in a lateinit field that is not written to the arguments bundle. The dialog dismisses
 * itself on pause and on destroy, so it does not stay open after its screen is left.
 */
package tutorial

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.data.Tutorial
import app.profile.confirm.ToolbarHelper
import app.ui.binding.TutorialDetailsDialogViewBinding
import lanbetix.com.beautycall.R

class TutorialDialogFragment : DialogFragment() {
    private lateinit var binding: TutorialDetailsDialogViewBinding
    private lateinit var tutorial: Tutorial

    companion object {
        fun newInstance(tutorial: Tutorial) : TutorialDialogFragment{
            val dialog = TutorialDialogFragment()
            dialog.tutorial = tutorial
            return dialog
        }
    }

    private fun openLink(view: View) {
        var url = tutorial.websiteUrl
        // An empty website URL falls back to the file URL. For example, websiteUrl "" with a file
        // URL set opens the file URL.
        if(tutorial.websiteUrl.isEmpty()){
            url = tutorial.fileUrl
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ToolbarHelper.openIntent(requireContext(), intent)
        this.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TutorialDetailsDialogViewBinding.inflate(inflater, container, false)
        // Both `!!` throw unless this fragment is shown as a dialog. Window features can only be
        // requested before content is added, which is why this runs here.
        val window = dialog!!.window!!
        window.attributes.windowAnimations = R.style.DialogAnimation
        window.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.dismissAllowingStateLoss()
    }
    /**
     * dismissAllowingStateLoss avoids an exception when dismissing after the state has been saved,
     * such as when leaving the screen to open the link.
     */
    override fun onPause() {
        super.onPause()
        this.dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = tutorial.title
        binding.contentTextView.text = tutorial.description
        binding.actionButton.setOnClickListener { openLink(it) }
    }
}
