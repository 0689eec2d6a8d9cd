/*
 * Collects a temperature, two yes/no symptom answers and an optional photo, then hands them to the
 * view model's submitHealthCheck. The activity itself only reacts to the view model's uiState. The
 * photo travels separately: the capture callback and the delete button set or clear
 * viewModel.photoFile, and the submit call does not pass it. A Success state records the time of
 * the check in preferences and closes the screen. An Error state shows its message and keeps the
 * form, so it can be submitted again.
 */
package lanbetix.com.beautycall.presentation.healthcheck

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.PreferenceStore
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.showMessageDialog
import app.result.Result
import app.result.RoomViewModel
import app.result.RoomViewModelFactory
import app.ui.binding.HealthCheckBinding
import camera.ImageCaptureActivity
import java.io.File
import java.util.Date
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App

/**
 * The daily health check form: body temperature, two symptoms and a thermometer photo. Opened with
 * an Int extra "bookingID" it also records whether that booking's check passed.
 */
class HealthCheckV2Activity : ImageCaptureActivity() {

    private lateinit var binding: HealthCheckBinding
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var viewModel: RoomViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HealthCheckBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        ToolbarHelper.setupToolbar(supportActionBar!!, "Data Kesehatan", NavigationIcon.CLOSE)
        loadingDialog = LoadingDialog(this)
        // The cast requires App to be the application class, since the view model factory is built
        // over its database.
        viewModel = ViewModelProvider(this, RoomViewModelFactory((application as App).database))[RoomViewModel::class.java]
        // Without the extra, null reaches submitHealthCheck as is. An extra present with a type
        // other than Int would come back as the default 0.
        val bookingID = if (intent.hasExtra("bookingID")) intent.getIntExtra("bookingID", 0) else null

        // The capture flow that requestCameraPermission starts ends here. The preview replaces the
        // placeholder text, and the delete button appears.
        setCompletionHandler(object : CompletionListener {
            override fun onImageReady(bitmap: Bitmap, file: File) {
                binding.uploadImageButton.setImageBitmap(bitmap)
                binding.uploadImageTextView.visibility = View.GONE
                binding.deleteImageButton.visibility = View.VISIBLE
                viewModel.photoFile = file
            }
        })
        binding.uploadImageButton.setOnClickListener { requestCameraPermission() }
        binding.deleteImageButton.setOnClickListener {
            binding.uploadImageButton.setImageDrawable(null)
            binding.uploadImageTextView.visibility = View.VISIBLE
            binding.deleteImageButton.visibility = View.GONE
            viewModel.photoFile = null
        }
        binding.submitButton.setOnClickListener {
            // The temperature is sent as raw text. A radio group with nothing checked gives -1,
            // which never equals the Yes id, so an unanswered symptom is sent as false.
            viewModel.submitHealthCheck(
                binding.celciusEditText.text.toString(),
                binding.dryCoughRadio.checkedRadioButtonId == R.id.dryCoughRadioYes,
                binding.shortnessOfBreathRadio.checkedRadioButtonId == R.id.shortnessOfBreathRadioYes,
                bookingID
            )
        }

        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so each state the view model emits is handled
            // while the activity is alive.
            viewModel.uiState.collect { state ->
                when (state) {
                    is Result.Loading -> loadingDialog.show()
                    is Result.Success -> {
                        // The dialog is dismissed before finish, so it does not outlive the window
                        // it belongs to.
                        ToolbarHelper.dismissLoading(this@HealthCheckV2Activity, loadingDialog)
                        // Home and the reminder alarm read this to skip today's check.
                        PreferenceStore(this@HealthCheckV2Activity).putLong("lastHealthCheck", Date().time)
                        // finish runs only after the timestamp is written.
                        finish()
                    }
                    is Result.Error -> {
                        ToolbarHelper.dismissLoading(this@HealthCheckV2Activity, loadingDialog)
                        // No finish here: the form keeps its inputs and the photo file for another
                        // submit.
                        showMessageDialog(state.message)
                    }
                    else -> {}
                }
            }
        }
    }
}
