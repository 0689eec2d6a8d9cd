/*
 * Fetches financial data logs on an IO coroutine tied to the view model's lifetime. It parses the
 * "financial_data_logs" array into FinancialLog objects and returns the list, or an error string,
 * through callbacks on the main thread.
 */
package app.finance.logs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FinancialDataViewModel : ViewModel() {

    fun loadFinancialLogs(onSuccess: (List<FinancialLog>) -> Unit, onError: (String) -> Unit) {
        // Built on the calling thread before the coroutine starts; the request lambda later reads
        // token, session_key and app_version from it by key.
        val params = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch(Dispatchers.IO) {
            ApiRequests.requestSafely(
                { ApiClient.partnerService().getFinancialDataLogs(params.getString("token"), params.getString("session_key"), params.getString("app_version")) },
                { response ->
                    val json = JSONObject(response.string())
                    val logs = mutableListOf<FinancialLog>()
                    val arr = json.getJSONArray("financial_data_logs")

                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        // A missing or mistyped field makes the JSONObject getter throw, so
                        // onSuccess is never called with a partial list.
                        val log = FinancialLog(obj.getDouble("value"), obj.getInt("action"), obj.getString("created").let(DateUtils::parseDateTime))
                        logs.add(log)
                    }
                    // callbacks are delivered on the main thread
                    withContext(Dispatchers.Main) {
                        onSuccess(logs)
                    }
                },
                { error ->
                    withContext(Dispatchers.Main) {
                        onError(error)
                    }
                }
            )
        }
    }
}
