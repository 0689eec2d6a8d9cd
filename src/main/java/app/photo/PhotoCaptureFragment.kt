/*
 * Lets the user photograph two sets of pictures, self photos and starter-kit photos, and submit
 * them together. Each set holds at most three photos. A camera activity returns a file name, and
 * the picture is rotated upright and saved as WebP. It is then shown as a thumbnail in the layout
 * chosen by isFrontCamera. The photo lists live in the activity-scoped BookingViewModel, so when
 * the view is recreated restorePhotos can rebuild the thumbnails from them. Submitting checks that
 * both lists are non-empty, asks for confirmation and then calls saveBooking.
 */
package app.photo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.booking.viewmodel.BookingViewModel
import hf.DatabaseViewModelFactory
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import app.profile.confirm.loadImage
import app.profile.confirm.showMessageDialogFragment
import app.ui.binding.BookingPhotoThumbnailBinding
import app.ui.binding.FragmentBookingPhotoBinding
import camera.ImageCaptureActivity
import coil.transform.RoundedCornersTransformation
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.task.details.TaskDetailsV2Activity
import lanbetix.com.beautycall.presentation.utils.CameraActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class PhotoCaptureFragment : Fragment() {
    /**
     * An empty string from CameraResultContract means no photo came back, so the host activity is
     * told the capture was cancelled. Any other value is a file name inside the app's external
     * Pictures directory.
     */
    private val cameraLauncher = registerForActivityResult(CameraResultContract()) {
        if (it.isNotEmpty()) {
            val imgFile =
                File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), it)
            val bitmap = BitmapFactory.decodeFile(imgFile.path)
            val format = "yyyy-MM-dd-HH-mm-ss-SSS"
            // Locale.US keeps the digits ASCII. Millisecond precision gives each saved WebP file a
            // distinct name when captures happen at different milliseconds.
            val timeStamp =
                SimpleDateFormat(format, Locale.US).format(System.currentTimeMillis())
            val attrs = ExifInterface(imgFile.path)
            // This maps the standard EXIF orientation tag to a clockwise rotation: 3 becomes 180,
            // 6 becomes 90 and 8 becomes 270. The default of 1, and any other value, gives 0. For
            // example, a portrait shot tagged 6 is saved rotated by 90 degrees.
            val rot = attrs.getAttributeInt("Orientation", 1)
            val degree = when (rot) {
                3 -> 180
                6 -> 90
                8 -> 270
                else -> 0
            }

            val savedImageFile = ToolbarHelper.saveBitmap(
                requireContext(), "$timeStamp.webp", bitmap, degree
            )
            // If saveBitmap returns null, no thumbnail is added and neither list changes.
            if (savedImageFile != null) {
                addPhotoView(savedImageFile)
            }
        } else {
            // The host must be TaskDetailsV2Activity; with any other host this cast throws.
            with(requireActivity() as TaskDetailsV2Activity) {
                this.onPhotoCancelled()
            }
        }
    }

    /**
     * Scoping the view model to the activity keeps skPhotos and selfPhotos alive across recreation
     * of this fragment's view, which restorePhotos relies on.
     */
    private val viewModel by activityViewModels<BookingViewModel> {
        DatabaseViewModelFactory((requireActivity().application as App).database)
    }

    private lateinit var binding: FragmentBookingPhotoBinding

    /**
     * The target set is chosen by isFrontCamera at the moment of the call, not at launch time.
     * Callers therefore set the flag before the result arrives.
     */
    private fun addPhotoView(imgFile: File) {
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val imageView = BookingPhotoThumbnailBinding.inflate(inflater)
        val imgView: ImageView = imageView.capturedImage
        imgView.loadImage(imgFile, RoundedCornersTransformation(8.0f))
        if (isFrontCamera) {
            // The contains check stops a file from being listed twice when restorePhotos replays
            // files that are already in the list. In that case only the view is added again.
            if (viewModel.skPhotos.contains(imgFile).not()) {
                viewModel.skPhotos.add(imgFile)
            }
            // Inserting at childCount appends the thumbnail, so thumbnails appear in the order
            // they were added.
            binding.listOfStarterKitPhotoLayout.addView(
                imageView.root, binding.listOfStarterKitPhotoLayout.childCount
            )
            // The listener captures this thumbnail and its file, so a delete removes exactly that
            // pair.
            imageView.deleteImageButton.setOnClickListener { v: View ->
                this.removeFrontPhoto(
                    imageView, imgFile, v
                )
            }
            updateFrontButton()
        } else {
            if (viewModel.selfPhotos.contains(imgFile).not()) {
                viewModel.selfPhotos.add(imgFile)
            }
            binding.listOfSelfPhotoLayout.addView(
                imageView.root, binding.listOfSelfPhotoLayout.childCount
            )

            imageView.deleteImageButton.setOnClickListener { v: View ->
                this.removeBackPhoto(
                    imageView, imgFile, v
                )
            }
            updateBackButton()
        }
    }

    /**
     * The view and the list entry are removed first. The button refresh then sees the smaller
     * count and turns adding back on once the count drops below three.
     */
    private fun removeFrontPhoto(bindingView: BookingPhotoThumbnailBinding, imgFile: File, v: View) {
        binding.listOfStarterKitPhotoLayout.removeView(bindingView.root)
        viewModel.skPhotos.remove(imgFile)
        updateFrontButton()
    }

    private fun removeBackPhoto(bindingView: BookingPhotoThumbnailBinding, imgFile: File, v: View) {
        binding.listOfSelfPhotoLayout.removeView(bindingView.root)
        viewModel.selfPhotos.remove(imgFile)
        updateBackButton()
    }

    /**
     * Self photos are checked first, so the user is told about only one missing set at a time.
     */
    private fun onSubmitClicked(view: View) {
        if (viewModel.selfPhotos.size == 0) {
            showMessageDialogFragment(this, "Mohon tambah foto selfie Anda.")
            return
        }

        if (viewModel.skPhotos.size == 0) {
            showMessageDialogFragment(this, "Mohon tambah foto barang yang akan digunakan.")
            return
        }

        AlertDialogHelper.showConfirmation(
            requireContext(), "Foto sudah sesuai?", "",
            object : AlertDialogHelper.ConfirmationListener {
                override fun onConfirmed() {
                    val loading = LoadingDialog(requireActivity() as AppCompatActivity)
                    loading.show()
                    // The loading dialog is dismissed in both the success callback and the error
                    // callback, so it never stays on screen after saveBooking reports back.
                    viewModel.saveBooking({
                        // On completed
                        loading.dismiss()
                        showMessageDialogFragment(
                            this@PhotoCaptureFragment, "Foto telah berhasil dikirim", false
                        ) { dialog, _ ->
                            dialog.cancel()
                            // Navigation back happens only after the user closes the success
                            // message.
                            requireActivity().onBackPressed()
                        }
                    }, { errorMessage -> // On error
                        loading.dismiss()
                        handleRequestError(this@PhotoCaptureFragment, errorMessage)
                    })
                }
            }
        )
    }

    private fun updateBackButton() {
        val button = binding.addSelfPhotoButton

        // Reaching exactly three photos swaps the add action for a limit message. For example,
        // with two photos, adding one more makes the count three and the button goes inactive;
        // deleting one makes it two and the add action returns. Each refresh replaces the previous
        // click listener.
        if (viewModel.selfPhotos.size == 3) {
            button.setImageResource(R.drawable.ic_add_photo_inactive)

            button.setOnClickListener {
                onBackLimitClicked(it)
            }
        } else {
            button.setImageResource(R.drawable.ic_add_photo_active)

            button.setOnClickListener {
                onAddBackPhotoClicked(it)
            }
        }
    }

    private fun onAddBackPhotoClicked(view: View) {
        // Self photos use isFrontCamera false and ask the camera to open with isFrontCameraDefault
        // true.
        isFrontCamera = false
        cameraLauncher.launch(true)
    }

    private fun onBackLimitClicked(view: View) {
        showMessageDialogFragment(this, "Tidak bisa menambah foto baru.")
    }

    private fun updateFrontButton() {
        val button = binding.addStarterKitPhotoButton

        if (viewModel.skPhotos.size == 3) {
            button.setImageResource(R.drawable.ic_add_photo_inactive)

            button.setOnClickListener {
                onFrontLimitClicked(it)
            }
        } else {
            button.setImageResource(R.drawable.ic_add_photo_active)

            button.setOnClickListener {
                onAddFrontPhotoClicked(it)
            }
        }
    }

    private fun onFrontLimitClicked(view: View) {
        showMessageDialogFragment(this, "Tidak bisa menambah foto baru.")
    }

    /**
     * This flag routes asynchronously returned photos to a set. onSaveInstanceState keeps it so a
     * result that arrives after recreation still reaches the right set.
     */
    private var isFrontCamera = false

    private fun onAddFrontPhotoClicked(view: View) {
        isFrontCamera = true
        // Starter-kit photos set isFrontCamera true but launch the camera with
        // isFrontCameraDefault false.
        cameraLauncher.launch(false)
    }

    /**
     * Buttons are refreshed first, then each list is replayed with isFrontCamera set per loop so
     * every photo lands in its own layout; afterwards isFrontCamera is put back to the value it
     * had before.
     */
    private fun restorePhotos() {
        val pendingFrontCamera = isFrontCamera
        updateBackButton()
        updateFrontButton()
        for (photo in viewModel.selfPhotos) {
            isFrontCamera = false
            addPhotoView(photo)
        }
        for (photo in viewModel.skPhotos) {
            isFrontCamera = true
            addPhotoView(photo)
        }
        isFrontCamera = pendingFrontCamera
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every method that touches it must run only after this point.
        binding = FragmentBookingPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as TaskDetailsV2Activity).supportActionBar?.apply {
            title = "Ambil Foto"
            subtitle = ""
        }

        binding.submitButton.setOnClickListener(::onSubmitClicked)

        (requireActivity() as TaskDetailsV2Activity).setImageCompletionListener(object :
            ImageCaptureActivity.CompletionListener {
            override fun onImageReady(
                savedImage: Bitmap,
                savedImageFile: File
            ) {
                addPhotoView(savedImageFile)
            }
        })

        // The flag is restored before restorePhotos runs, and restorePhotos puts it back
        // afterwards, so a pending capture keeps its target set.
        if (savedInstanceState != null) {
            isFrontCamera = savedInstanceState.getBoolean("isFrontCamera", isFrontCamera)
        }

        restorePhotos()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFrontCamera", isFrontCamera)
    }

    /**
     * Boolean input becomes the isFrontCameraDefault extra. The result is the savedPhotoFileName
     * extra, or an empty string when there is no intent or no extra.
     */
    class CameraResultContract : ActivityResultContract<Boolean, String>() {
        override fun createIntent(context: Context, input: Boolean): Intent {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("isFrontCameraDefault", input)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String {
            return intent?.getStringExtra("savedPhotoFileName") ?: ""
        }
    }
}
