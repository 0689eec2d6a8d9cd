/*
 * Requests the camera permission when needed, binds a preview and an ImageCapture use case to this
 * activity's lifecycle, and on each tap saves a JPEG under a time-based name that it returns.
 * Binding finishes asynchronously on the main executor. imageCapture stays null until it succeeds,
 * while cameraBindFinished separates a bind still running from one that failed, and together they
 * decide whether a tap is ignored, captures, or draws the view finder.
 */
package lanbetix.com.beautycall.presentation.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.profile.confirm.showMessageDialog
import app.ui.binding.ActivityCameraBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Takes one photo, with the front lens when the extra "isFrontCameraDefault" is true, into the
 * app's Pictures folder, and hands its file name back as the result extra "savedPhotoFileName".
 * Where no camera can be bound (a device without one), the photo is what the view finder shows.
 */
class CameraActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCameraBinding
    /**
     * Non-null only after a successful bind.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Set once the bind attempt ends, whether or not it succeeded.
     */
    private var cameraBindFinished = false

    /**
     * Denial shows a message whose button closes the activity without a result.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) bindCamera() else showMessageDialog("Tolong izinkan aplikasi untuk memakai Kamera.", false) { _, _ -> finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.takePhotoButton.setOnClickListener { takePhoto() }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bindCamera()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun bindCamera() {
        // The back lens is used unless the extra asks for the front one.
        val lens = if (intent.getBooleanExtra("isFrontCameraDefault", false)) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(binding.viewFinder.surfaceProvider) }
                val capture = ImageCapture.Builder().build()
                // Earlier bindings are cleared before the preview and the capture are bound
                // together.
                provider.unbindAll()
                provider.bindToLifecycle(this, lens, preview, capture)
                imageCapture = capture
            } catch (e: Exception) {
                imageCapture = null
            }
            cameraBindFinished = true
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        // The name carries the time down to the millisecond, so taps a second apart get different
        // files.
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".jpg"
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)
        val capture = imageCapture
        // A tap that comes before binding has ended is ignored.
        if (capture == null && !cameraBindFinished) return
        if (capture == null) {
            val finder = binding.viewFinder
            // The bitmap is at least 1 by 1 pixel, since createBitmap rejects a zero width or
            // height, as before layout.
            val bitmap = Bitmap.createBitmap(finder.width.coerceAtLeast(1), finder.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            finder.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            deliver(name)
            return
        }
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // Only the name is returned; the file lies in this app's external Pictures folder.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) = deliver(name)

                // The activity stays open after an error, so the user can tap again.
                override fun onError(exception: ImageCaptureException) {
                    showMessageDialog(exception.message ?: "Ada kesalahan saat mengambil foto, silahkan coba lagi.")
                }
            })
    }

    private fun deliver(name: String) {
        setResult(RESULT_OK, Intent().putExtra("savedPhotoFileName", name))
        finish()
    }
}
