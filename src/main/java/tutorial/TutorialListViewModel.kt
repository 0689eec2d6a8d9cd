/*
 * Builds base params once per call and passes their token, session key and app version to
 * getAllTutorial through requestSafely on viewModelScope. The body's tutorials array is parsed for
 * onSuccess, and failures go to onError.
 */
package tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Tutorial
import app.network.ApiClient
import app.network.ApiRequests
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Loads the tutorials from the server. */
class TutorialListViewModel : ViewModel() {
    fun loadTutorials(onSuccess: (List<Tutorial>) -> Unit, onError: (String) -> Unit) {
        val params = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch {
            ApiRequests.requestSafely({
                ApiClient.partnerService().getAllTutorial(ApiRequests.getToken(params), ApiRequests.getSessionKey(params), ApiRequests.getAppVersion(params))
            }, { onSuccess(Tutorial.parseList(JSONObject(it.string()).getJSONArray("tutorials"))) }, onError)
        }
    }
}
