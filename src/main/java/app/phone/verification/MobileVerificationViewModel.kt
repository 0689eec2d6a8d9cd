/*
 * Holds a mobile number and runs a two-step phone verification. requestVerificationCode asks the
 * server to send a code through a chosen channel, and verifyCode submits that code. On success,
 * verifyCode passes back the mobile number the server returns. Both requests read mobileNumber, so
 * setPhoneNumber must be called first. Results reach the caller through callbacks, which run from
 * coroutines in viewModelScope.
 */
package app.phone.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.LoginMethod
import kotlinx.coroutines.launch
import org.json.JSONObject

class MobileVerificationViewModel : ViewModel() {
    var mobileNumber: String = ""
    /**
     * This is set as soon as a code is requested, before any reply arrives, and reset to null if
     * that request fails.
     */
    var loginMethod: LoginMethod? = null

    fun setPhoneNumber(phoneNumber: String) {
        mobileNumber = phoneNumber
    }

    /** The channel the code was last requested through, or null before any request. */
    fun selectedChannel(): LoginMethod? = loginMethod

    /**
     * This delegates to requestVerificationCode unchanged.
     */
    fun sendCode(channel: LoginMethod, onSuccess: () -> Unit, onError: (String) -> Unit) =
        requestVerificationCode(channel, onSuccess, onError)

    fun requestVerificationCode(loginMethod: LoginMethod, onSuccess: () -> Unit, onError: (String) -> Unit) {
        this.loginMethod = loginMethod

        val jsonObject = ApiRequests.withBaseParams(JSONObject()).apply {
            put("mobile", mobileNumber)
            put("method", loginMethod.value().lowercase())
        }

        // viewModelScope cancels this request when the ViewModel is cleared.
        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = { ApiClient.partnerService().requestCode(ApiRequests.toRequestBody(jsonObject)) },
                onSuccess = { onSuccess() },
                onError = {
                    this@MobileVerificationViewModel.loginMethod = null
                    onError(it)
                }
            )
        }
    }

    fun verifyCode(verificationCode: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        val jsonObject = ApiRequests.withBaseParams(JSONObject()).apply {
            put("mobile_number", mobileNumber)
            put("code", verificationCode)
        }

        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = { ApiClient.partnerService().changeMobileNumber(ApiRequests.toRequestBody(jsonObject)) },
                onSuccess = { response ->
                    val obj = JSONObject(response.string())
                    val newMobileNumber = obj.getString("mobile_number")
                    onSuccess(newMobileNumber)
                },
                onError = { onError(it) }
            )
        }
    }
}
