/*
 * Loads saving logs and submits withdrawals through the partner service on the IO dispatcher,
 * passing each call to ApiRequests.requestSafely with a success lambda and an error lambda.
 * Fetched logs go back through caller callbacks on the main thread, while a withdrawal reports its
 * progress only through state.
 */
package app.finance.saving

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class SavingViewModel : ViewModel() {

    /**
     * Starts Idle and is written only by withdrawSaving; fetchSavingLogs leaves it untouched.
     */
    val state = MutableStateFlow<SavingState>(SavingState.Idle)

    fun fetchSavingLogs(onSuccess: (ArrayList<SavingLog>) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            // getString throws JSONException if withBaseParams did not add token, session_key or
            // app_version.
            val params = ApiRequests.withBaseParams(JSONObject())

            ApiRequests.requestSafely(
                {
                    ApiClient.partnerService().syncSavingLogs(
                        params.getString("token"),
                        params.getString("session_key"),
                        params.getString("app_version")
                    )
                },
                { responseMap ->

                    val result = ArrayList<SavingLog>().apply {
                        // Keeps the response order; an empty savingLogs still reaches onSuccess as
                        // an empty list.
                        responseMap.savingLogs.forEach {
                            add(SavingLog.fromApiModel(it))
                        }
                    }

                    // Callbacks are delivered on the main thread
                    withContext(Dispatchers.Main) { onSuccess(result) }
                },
                {
                    withContext(Dispatchers.Main) { onError(it) }
                }
            )
        }
    }

    fun withdrawSaving(requestedValue : String) {
        // Set on the caller's thread before launching, so observers see Loading before the request
        // starts.
        state.value = SavingState.Loading

        viewModelScope.launch(Dispatchers.IO) {

            // The amount is sent as the raw string under "value", with no parsing or validation
            // here.
            val params = ApiRequests.toRequestBody(JSONObject().apply { put("value", requestedValue) })

            ApiRequests.requestSafely(
                { ApiClient.partnerService().withdrawSaving(params) },
                { state.value = SavingState.Success },
                { state.value = SavingState.Error(it) }
            )
        }
    }
}
