/*
 * Three one-shot calls that the profile tab makes, each launched in viewModelScope so it is
 * cancelled when the view model is cleared. Results come back through the caller's lambdas rather
 * than through observable state. The two network calls go through ApiRequests.requestSafely, which
 * takes the call, a success handler and onError.
 */
package app.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.ContentType
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.database.AppRoomDatabase
import org.json.JSONObject

/** The profile tab's requests: the partner's profile, logout, and the count of unread notifications. */
class SessionViewModel(private val database: AppRoomDatabase) : ViewModel() {

    /** Ends the session on the server (POST /api/auth/logout). */
    fun logout(onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            ApiRequests.requestSafely({ ApiClient.partnerService().logout(ApiRequests.toRequestBody(JSONObject())) }, { onSuccess() }, onError)
        }
    }

    /** Fetches the partner's profile (GET api/partners/get-profile) as JSON. */
    fun syncProfile(onSuccess: (JSONObject) -> Unit, onError: (String) -> Unit) {
        // The base parameters are built once and split into token, session key and app version,
        // which are sent as separate arguments.
        val params = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch {
            ApiRequests.requestSafely({
                ApiClient.partnerService().syncProfile(
                    ApiRequests.getToken(params), ApiRequests.getSessionKey(params), ApiRequests.getAppVersion(params)
                )
            }, { onSuccess(JSONObject(it.string())) }, onError)
        }
    }

    /** Counts the unread pop-ups of the kinds the notification list shows. */
    fun countUnread(onResult: (Int) -> Unit) {
        viewModelScope.launch {
            // The DAO is given ContentType ordinals, so reordering that enum changes which rows
            // are counted. onResult runs on the main thread.
            onResult(database.shortNewsDao().countUnread(listOf(ContentType.INFO, ContentType.PASSIVE, ContentType.WEBSITE).map { it.ordinal }))
        }
    }
}
