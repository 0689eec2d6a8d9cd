/*
 * Holds the finance screen's state as one StateFlow of CommissionResult that starts as Idle.
 * syncFinance moves it to Loading and then to Success or Error from a network call, and
 * loadRecentBalance replaces it with a lost-commission total read from the local database. Each
 * write overwrites the previous value, so collectors see only the latest result.
 */
package app.commission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

class FinanceViewModel(
    private val database: AppRoomDatabase
) : ViewModel() {

    val state = MutableStateFlow<CommissionResult>(CommissionResult.Idle.INSTANCE)

    fun loadRecentBalance() {

        val lastWeek = Calendar.getInstance()
        // Calendar rolls back across month and year boundaries, so the window always spans the
        // seven days up to the current time of day.
        lastWeek.add(Calendar.DAY_OF_MONTH, -7)

        val date_lastWeek = lastWeek.time
        val date_now = Calendar.getInstance().time

        viewModelScope.launch {
            val total = database.lostBookingDao().findBetween(date_lastWeek, date_now)
            state.value = CommissionResult.TotalLostCommissionCollected(total)
        }

    }

    fun syncFinance() {
        // Set before launching so the collector shows the dialog at once. The later writes happen
        // on the IO thread, which MutableStateFlow allows.
        state.value = CommissionResult.Loading.INSTANCE
        val params = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch(Dispatchers.IO) {
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService().syncFinance(
                        token = params.getString("token"),
                        sessionKey = params.getString("session_key"),
                        appVersion = params.getString("app_version")
                    )
                },
                onSuccess = { body ->
                    state.value = CommissionResult.OnSuccess(body)
                },
                onError = { message ->
                    state.value = CommissionResult.OnError(message)
                }
            )
        }
    }

}
