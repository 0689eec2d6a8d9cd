/*
 * Uploads a health-check form as a multipart request: temperature, dry cough, shortness of breath,
 * an optional booking id and an optional photo. Progress is published through uiState, which moves
 * from Loading to Success or Error. After a successful upload with a booking id, the stored
 * booking is loaded from the Room database and its health-check flag is saved from the submitted
 * answers. Set photoFile before calling submitHealthCheck if the image should be sent.
 */
package app.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.database.AppRoomDatabase
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Сyncronize health check to backend
 */
class RoomViewModel(private val appRoomDatabase: AppRoomDatabase) : ViewModel() {

    /**
     * This is read when the request body is built. If it is null, no image part is sent.
     */
    var photoFile: File? = null

    /**
     * The state starts Idle and is set to Loading at the start of every submit.
     */
    var uiState = MutableStateFlow<Result>(Result.Idle.INSTANCE)
        private set

    fun submitHealthCheck(bodyTemperature: String, dryCough: Boolean, sob: Boolean, bookingId: Int?) {
        viewModelScope.launch {
            // The params object is built once and then read for the app version, the session key
            // and the token.
            val requestParams = ApiRequests.withBaseParams(JSONObject())

            uiState.value = Result.Loading.INSTANCE

            // forming body
            val mediaText = "text/plain".toMediaTypeOrNull()
            // Each text field is sent as a text/plain part, and the booking part is added only
            // when an id is given.
            val pairs = mutableMapOf(
                "app_version" to ApiRequests.getAppVersion(requestParams).toRequestBody(mediaText),
                "body_temperature" to bodyTemperature.toRequestBody(mediaText),
                "dry_cough" to dryCough.toString().toRequestBody(mediaText),
                "shortness_of_breath" to sob.toString().toRequestBody(mediaText),
            ).apply {
                if (bookingId != null)
                    put("booking", bookingId.toString().toRequestBody(mediaText))
            }

            // forming file
            val file = photoFile?.let { file ->
                MultipartBody.Part.createFormData(
                    name = "image",
                    filename = file.name,
                    body = file.asRequestBody("image/*".toMediaTypeOrNull()))
            }

            // perform request
            ApiRequests.requestSafely(
                call = {
                    val sessionKey = ApiRequests.getSessionKey(requestParams)
                    val token = ApiRequests.getToken(requestParams)

                    ApiClient.partnerService().uploadHealthCheck(sessionKey, token, pairs, file)
                },
                onSuccess = {

                    // Сhanging health check status
                    if (bookingId != null) {
                        // The local booking is updated only after the server accepted the upload.
                        val roomDao = appRoomDatabase.bookingDao()
                        // A check passes with no dry cough, no shortness of breath and a
                        // temperature under 37.5, read with a decimal point or comma. An unparsable
                        // temperature does not pass.
                        val rightHealthCondition = !dryCough && !sob && (bodyTemperature.replace(',', '.').toDoubleOrNull()?.let { it < 37.5 } ?: false)
                        // Changing health condition
                        roomDao.getBookingWithRelations(bookingId)?.let {
                            // A copy of the loaded booking is changed and saved, leaving the
                            // loaded object untouched.
                            val newBooking = it.booking.copy()
                            newBooking.passedHealthCheck = rightHealthCondition
                            roomDao.save(newBooking)
                        }
                    }

                    uiState.value = Result.Success()
                },
                onError = {
                    uiState.value = Result.Error(it)
                }
            )
        }
    }


}
