/*
 * Fetches leave request logs in viewModelScope. It reads token, session_key and app_version from
 * the base params and passes them to the partner service through requestSafely. The response body
 * becomes LeaveLog items via LeaveLogParser. Both outcomes switch to the main thread before
 * calling back, so callers may touch views.
 */
package permission.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PermissionHistoryViewModel : ViewModel() {

    fun loadLogs(onSuccess: (List<LeaveLog>) -> Unit, onError: (String) -> Unit) {
        // Runs the network call and JSON parsing on the IO dispatcher. The job is cancelled when
        // the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // getString below throws JSONException if withBaseParams did not add one of the three
            // keys.
            val payload = ApiRequests.withBaseParams(JSONObject())
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService().getLeaveRequestsLogs(
                        payload.getString("token"),
                        payload.getString("session_key"),
                        payload.getString("app_version")
                    )
                },
                onSuccess = { res ->
                    val root = JSONObject(res.string())
                    val list = LeaveLogParser.parse(root)

                    withContext(Dispatchers.Main) { onSuccess(list) }
                },
                onError = { msg ->
                    withContext(Dispatchers.Main) { onError(msg) }
                }
            )
        }
    }
}
