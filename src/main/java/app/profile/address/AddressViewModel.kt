/*
 * The photo set by setPhoto stays until it is replaced or cleared with null, and it is sent with
 * every later submit.
 */
package app.profile.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

/** The address change request: the new address with the optional photo of it. */
class AddressViewModel : ViewModel() {
    private var photo: File? = null

    fun setPhoto(file: File?) {
        photo = file
    }

    fun submitAddress(address: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val params = ApiRequests.withBaseParams(JSONObject())
        // getString throws JSONException if the base params lack token, session_key or
        // app_version.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", params.getString("token"))
            .addFormDataPart("session_key", params.getString("session_key"))
            .addFormDataPart("app_version", params.getString("app_version"))
            .addFormDataPart("address", address)
        // The photo is added before launch, so a setPhoto during the request does not change it;
        // without a photo only text fields are sent.
        photo?.let { form.addFormDataPart("photo", it.name, it.asRequestBody("image/*".toMediaType())) }
        viewModelScope.launch {
            ApiRequests.requestSafely({ ApiClient.partnerService().changeAddress(form.build()) }, { onSuccess() }, onError)
        }
    }
}
