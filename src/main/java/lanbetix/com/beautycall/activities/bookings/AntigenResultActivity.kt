/*
 * Collects an antigen test result for a booking (the tested person's details, birth date, a
 * positive or negative result and an optional photo) and uploads it as a multipart request.
 * onCreate inflates the layout, wires photo capture and deletion through the inherited capture
 * flow, and loads the booking from the local database in a coroutine. setupBooking then attaches
 * the date, photo and submit handlers, so those controls only respond once the booking is found.
 * The date listener writes into birthDate and birthDateSelected, which submit checks. On success
 * the returned antigen metadata is stored locally and the screen closes; on failure a message
 * dialog is shown.
 */
package lanbetix.com.beautycall.activities.bookings

import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import camera.ImageCaptureActivity
import camera.ImageCaptureActivity.CompletionListener
import app.data.AntigenMetadata
import app.data.Booking
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import app.ui.binding.AntigenResultBinding
import app.network.ApiClient
import app.network.ApiRequests
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import utils.AntigenResultType
import app.profile.confirm.DatePickerDialog2
import app.profile.confirm.DatePickerDialog2.DateSelectedListener
import app.profile.confirm.DateUtils
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.showMessageDialog

class AntigenResultActivity : ImageCaptureActivity() {

    private lateinit var binding: AntigenResultBinding
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Starts at the current time and seeds the date picker; birthDateSelected keeps this default
     * from being submitted until the user picks a date.
     */
    private var birthDate: Calendar = Calendar.getInstance()
    private var birthDateSelected = false
    /**
     * Null means no photo. The capture completion handler sets it and the delete button clears it.
     */
    private var photoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AntigenResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Captured before any photo replaces it, so the delete button can restore the original
        // placeholder.
        val placeholderImage = binding.uploadImageButton.drawable
        binding.deleteImageButton.setOnClickListener {
            binding.uploadImageButton.setImageDrawable(placeholderImage)
            binding.uploadImageTextView.visibility = View.VISIBLE
            binding.deleteImageButton.visibility = View.GONE
            photoFile = null
        }
        loadingDialog = LoadingDialog(this)
        // A missing extra gives -1. If the DAO returns null for the id, the coroutine returns
        // early and setupBooking never runs, so the form gets no date, photo or submit handlers.
        val bookingID = intent.getIntExtra("bookingID", -1)
        lifecycleScope.launch {
            val bookingWithRelations = (application as App).database.bookingDao().getBookingWithRelations(bookingID) ?: return@launch;
            setupBooking(bookingWithRelations.booking)
        }
        // Receives the captured image: it shows the bitmap, hides the hint text, reveals the
        // delete button and keeps the file for upload.
        setCompletionHandler(object : CompletionListener {
            override fun onImageReady(bitmap: Bitmap, file: File) {
                binding.uploadImageButton.setImageBitmap(bitmap)
                binding.uploadImageTextView.visibility = View.GONE
                binding.deleteImageButton.visibility = View.VISIBLE
                photoFile = file
            }
        })
    }

    private fun setupBooking(booking: Booking) {
        val context = this
        // The non-null assertion throws if this activity has no action bar.
        ToolbarHelper.setupToolbar(supportActionBar!!, "Booking #${booking.code}", NavigationIcon.BACK)
        binding.dateOfBirthEditText.setOnClickListener {
            // The picker opens on the current birthDate, so reopening it shows the last chosen
            // date.
            val datePickerDialog = DatePickerDialog2(context, birthDate, DateSelectionListener(context))
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.show()
        }
        binding.uploadImageButton.setOnClickListener {
            // The captured image comes back through the completion handler registered in onCreate.
            requestCameraPermission()
        }
        binding.submitButton.setOnClickListener {
            // Only the result and the birth date are required. The text fields may be empty and
            // are then sent as empty strings.
            if (binding.resultRadioGroup.checkedRadioButtonId == View.NO_ID || !birthDateSelected) {
                Toast.makeText(context, "Lengkapi hasil tes dan tanggal lahir", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val resultID = if (binding.resultRadioGroup.checkedRadioButtonId == R.id.resultRadioPositive)
                // Any checked button other than the positive one is sent as
                // NEGATIVE. The server receives the enum ordinal, so reordering AntigenResultType
                // changes the submitted value.
                AntigenResultType.POSITIVE.ordinal else AntigenResultType.NEGATIVE.ordinal

            lifecycleScope.launch {
                loadingDialog.show()
                // The JSON is used only to read the token, session key and app version, which are
                // sent as plain-text parts.
                val requestParams = ApiRequests.withBaseParams(JSONObject())
                // LinkedHashMap keeps the parts in insertion order.
                val requestParamsMap = LinkedHashMap<String, RequestBody>().apply {
                    this["token"] = ApiRequests.getToken(requestParams).toRequestBody("text/plain".toMediaType())
                    this["session_key"] = ApiRequests.getSessionKey(requestParams).toRequestBody("text/plain".toMediaType())
                    this["app_version"] = ApiRequests.getAppVersion(requestParams).toRequestBody("text/plain".toMediaType())
                    this["booking"] = booking.id.toString().toRequestBody("text/plain".toMediaType())
                    this["name"] = binding.nameEditText.text.toString().toRequestBody("text/plain".toMediaType())
                    this["address"] = binding.addressEditText.text.toString().toRequestBody("text/plain".toMediaType())
                    this["identification_number"] = binding.identificationNumberEditText.text.toString().toRequestBody("text/plain".toMediaType())
                    // The form is only submitted after a date was picked. The pattern is fixed to yyyy-MM-dd for the server,
                    // independent of the display format.
                    this["date_of_birth"] = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(birthDate.time)
                        .toRequestBody("text/plain".toMediaType())
                    this["place_of_birth"] = binding.placeOfBirthEditText.text.toString().toRequestBody("text/plain".toMediaType())
                    this["result"] = resultID.toString().toRequestBody("text/plain".toMediaType())
                }
                // The photo part is only sent when a photo was taken
                val requestFile = photoFile?.let { it.asRequestBody("image/*".toMediaType()) }
                // requestFile comes from the same photoFile, so it is non-null whenever this
                // branch runs. The part is named image and carries the file's own name.
                val photoPart = photoFile?.let { MultipartBody.Part.createFormData("image", it.name, requestFile!!) }
                // Both the success and the error callbacks dismiss the loading dialog first.
                ApiRequests.requestSafely({
                        ApiClient.partnerService().uploadAntigen(requestParamsMap, photoPart) },
                    { response ->
                        ToolbarHelper.dismissLoading(context, loadingDialog)
                        val jsonObject = JSONObject(response.string())
                        // The response must contain an antigen_metadata object, because
                        // getJSONObject throws if it is missing. The metadata is tied to
                        // booking.id and saved before the activity finishes.
                        val antigenMetadata = AntigenMetadata.fromJson(jsonObject.getJSONObject("antigen_metadata"), booking.id)
                        (application as App).database.antigenMetadataDao().insert(antigenMetadata)
                        Toast.makeText(applicationContext, "Hasil antigen berhasil dikirim", Toast.LENGTH_SHORT).show()
                        finish()
                    },
                    {
                        ToolbarHelper.dismissLoading(context, loadingDialog)
                        context.showMessageDialog(it)
                    })
            }
        }
    }

    /**
     * Writes the picked date straight into the activity's fields. The text field shows the long
     * display format, while submission reformats birthDate itself.
     */
    private class DateSelectionListener(private val activity: AntigenResultActivity) : DateSelectedListener {
        override fun onDateSelected(selectedDate: Calendar) {
            // Keeps the picker's Calendar instance rather than a copy.
            activity.birthDate = selectedDate
            activity.birthDateSelected = true
            activity.binding.dateOfBirthEditText.text = SpannableStringBuilder(DateUtils.formatDateLong(selectedDate.time))
        }
    }
}
