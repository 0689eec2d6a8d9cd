/*
 * Lets the user request an address change, with an optional photo taken through a camera activity.
 * The camera returns a saved file name, and the fragment decodes that file, re-saves it as a
 * timestamped .webp, shows it and hands it to the view model. Deleting the photo restores the
 * upload button and clears the view model's photo. Submitting checks the address, shows a loading
 * dialog, and calls viewModel.submitAddress with success and error callbacks. On success, the new
 * address is saved to preferences and a dialog finishes the host activity when confirmed.
 */
package app.profile.address

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.transform.RoundedCornersTransformation
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.handleRequestError
import app.profile.confirm.hideKeyboardOnTouch
import app.profile.confirm.loadImage
import app.profile.confirm.showMessageDialogFragment
import app.ui.binding.ChangeAddressBinding
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import lanbetix.com.beautycall.presentation.utils.CameraActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class AddressChangeFragment : Fragment() {
    private val viewModel: AddressViewModel by viewModels()
    /**
     * Set in onCreateView. Reading it before then throws.
     */
    private lateinit var binding: ChangeAddressBinding

    /**
     * Registered as a property initializer so it exists before the fragment starts. An empty name,
     * as parseResult gives when there is no result extra, does nothing.
     */
    private val photoPickerLauncher = registerForActivityResult(CameraResultContract()) { savedPhotoFileName: String ->
        if (savedPhotoFileName.isNotEmpty()) {
            // The returned name is looked up in the app-specific Pictures directory.
            val file = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), savedPhotoFileName)
            val bitmap = BitmapFactory.decodeFile(file.path)
            // Millisecond precision keeps names from two quick captures apart.
            val dtf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis())
            // The photo is shown only when saveBitmap returns a file. A null result leaves the
            // upload button unchanged.
            ToolbarHelper.saveBitmap(requireContext(), "$dtf.webp", bitmap)
                ?.also(::showPhoto)
        }
    }

    private fun showPhoto(file : File) {
        binding.uploadImageButton.loadImage(file, RoundedCornersTransformation(8f))
        // Disabled so a second capture cannot start until the photo is deleted.
        binding.uploadImageButton.isEnabled = false
        binding.uploadImageTextView.visibility = View.GONE
        binding.deleteImageButton.visibility = View.VISIBLE
        viewModel.setPhoto(file)

        // The delete action is set up only once a photo exists. resetUploadButton reverses every
        // change made above.
        binding.deleteImageButton.setOnClickListener(::resetUploadButton)
    }

    private fun resetUploadButton(view: View) {
        binding.uploadImageButton.setImageResource(R.drawable.ic_upload_thermometer_button)
        binding.uploadImageButton.isEnabled = true
        binding.uploadImageTextView.visibility = View.VISIBLE
        binding.deleteImageButton.visibility = View.GONE
        // Clearing the photo means a later submit goes without one.
        viewModel.setPhoto(null)
    }

    private fun onAddressTouch(view: View, motionEvent: MotionEvent) : Boolean {
        // The result is returned as the touch listener's consumed flag.
        return motionEvent.hideKeyboardOnTouch(requireActivity())
    }

    private fun openCamera(view: View) {
        // Passes false as the isFrontCameraDefault extra.
        photoPickerLauncher.launch(false)
    }

    private fun onDialogConfirm(di : DialogInterface, which : Int) {
        di.dismiss()
        // Confirming the success dialog leaves the screen by finishing the host activity.
        requireActivity().finish()
    }

    private fun onSubmitClick(view: View) {
        val newAddress = binding.newAddressEditText.text.toString()

        // Checks run in order: empty first, then fewer than 10 characters. For example, "Jl.
        // Mawar" is 9 characters and gets the second message.
        if (newAddress.isEmpty()) {
            showMessageDialogFragment("Mohon isi alamat baru anda.")
            return
        }

        if (newAddress.length < 10) {
            showMessageDialogFragment("Mohon isi alamat baru Anda dengan lengkap.")
            return
        }

        val loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        loadingDialog.show()
        // The submit button stays disabled while the request runs, to block duplicate submissions.
        // Only the error path enables it again, because success ends in finishing the activity.
        view.isEnabled = false

        viewModel.submitAddress(newAddress, {
            loadingDialog.dismiss()
            val preferenceStore = PreferenceStore(requireContext())
            // Saved under "newAddress", a different key from the "address" value shown as the
            // current address.
            preferenceStore.putString("newAddress", newAddress)

            showMessageDialogFragment("Anda sudah berhasil melakukan permintaan untuk ganti alamat dan akan segera dihubungi untuk melakukan survey.", false, DialogInterface.OnClickListener(::onDialogConfirm))
        }, { errorMessage ->
            loadingDialog.dismiss()
            handleRequestError(errorMessage)
            view.isEnabled = true
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here because the fragment manager adds the returned view
        // itself.
        binding = ChangeAddressBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is ProfileActivity. Any other host throws ClassCastException.
        val supportActionBar = (requireActivity() as ProfileActivity).supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = "Ganti Alamat"
            // The subtitle is cleared so none is left over from an earlier screen.
            supportActionBar.subtitle = ""
        }

        binding.rootLayout.setOnTouchListener(::onAddressTouch)

        val preferenceStore = PreferenceStore(requireContext())
        binding.currentAddressTextView.text = preferenceStore.getString("address")
        binding.uploadImageButton.setOnClickListener(::openCamera)
        binding.submitButton.setOnClickListener(::onSubmitClick)
    }

    /**
     * Starts CameraActivity with a Boolean camera choice and returns the saved photo's file name
     * as a String.
     */
    class CameraResultContract : ActivityResultContract<Boolean, String>() {
        override fun createIntent(context: Context, isFrontCameraDefault: Boolean): Intent {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("isFrontCameraDefault", isFrontCameraDefault)
            return intent
        }

        /**
         * Gives an empty string when there is no intent or no savedPhotoFileName extra, which the
         * launcher callback ignores.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String = intent?.getStringExtra("savedPhotoFileName").orEmpty()
    }
}
