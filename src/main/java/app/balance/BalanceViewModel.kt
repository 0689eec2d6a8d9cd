/*
 * Holds a start and end date and runs three partner-service requests: one for balance updates over
 * that date range, one for the invoice's balance updates, and one to withdraw the balance. Each
 * request method first builds base parameters on the calling thread. It then launches an IO
 * coroutine in viewModelScope that goes through ApiRequests.requestSafely, parses the response
 * body as JSON, and passes the result or an error string to the caller's callbacks on the main
 * dispatcher. The date builders change the two Calendar fields in place, and the range request
 * reads those fields only when its IO call runs.
 */
package app.balance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.BookingItem
import app.network.ApiClient
import app.network.ApiRequests
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class BalanceViewModel : ViewModel() {
    /**
     * Both calendars start at the current instant, so their time-of-day fields keep that value
     * after the date builders run.
     */
    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()

    fun fetchInvoiceBalanceUpdates(
        runOnSuccess: (JSONObject, ArrayList<BookingItem>) -> Unit,
        runOnError: (String) -> Unit
    ) {
        // getString throws a JSONException if the base parameters lack any of the three keys read
        // below.
        val bodyValues = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch(Dispatchers.IO) {
            ApiRequests.requestSafely(
                call = {
                    ApiClient.partnerService().getBalanceUpdatesForInvoice(
                        bodyValues.getString("token"),
                        bodyValues.getString("session_key"),
                        bodyValues.getString("app_version")
                    )
                }, onSuccess = {
                    val jsonObject = JSONObject(it.string())
                    val balanceUpdatesArray: ArrayList<BookingItem> = BookingItem.listFromJson(jsonObject)
                    withContext(Dispatchers.Main) {
                        // Callbacks are called only after switching to the main dispatcher, so the
                        // caller can update views directly.
                        runOnSuccess(jsonObject, balanceUpdatesArray)
                    }
                }, onError = {
                    withContext(Dispatchers.Main) {
                        runOnError(it)
                    }

                }
            )
        }
    }

    fun fetchBalanceUpdates(
        runOnSuccess: (ArrayList<BookingItem>) -> Unit,
        runOnError: (String) -> Unit
    ) {
        val bodyValues = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch(Dispatchers.IO) {
            // The dates are formatted inside the IO call, so they reflect the calendars at that
            // moment rather than at launch, for example 5 March 2024 is sent as "2024/03/05".
            ApiRequests.requestSafely(
                call = {
                    val startDateString =
                        SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(startDate.time)
                    val endDateString =
                        SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(endDate.time)
                    ApiClient.partnerService().getBalanceUpdates(
                        bodyValues.getString("token"),
                        bodyValues.getString("session_key"),
                        bodyValues.getString("app_version"),
                        startDateString,
                        endDateString
                    )
                }, onSuccess = {
                    val jsonObject = JSONObject(it.string())
                    val balanceUpdatesArray: ArrayList<BookingItem> = BookingItem.listFromJson(jsonObject)
                    withContext(Dispatchers.Main) {
                        runOnSuccess(balanceUpdatesArray)
                    }
                }, onError = {
                    withContext(Dispatchers.Main) {
                        runOnError(it)
                    }

                }
            )
        }
    }

    /**
     * month is Calendar's zero-based value, and the lenient Calendar resolves the fields only when
     * time is read, so day 31, month 1 and year 2023 come out as 3 March 2023.
     */
    fun buildEndDate(day: Int, month: Int, year: Int): Date {
        endDate.set(Calendar.DAY_OF_MONTH, day)
        endDate.set(Calendar.MONTH, month)
        endDate.set(Calendar.YEAR, year)
        return endDate.time
    }

    /**
     * Mutates the same startDate that fetchBalanceUpdates reads, so it should be called before
     * that fetch runs.
     */
    fun buildStartDate(day: Int, month: Int, year: Int): Date {
        startDate.set(Calendar.DAY_OF_MONTH, day)
        startDate.set(Calendar.MONTH, month)
        startDate.set(Calendar.YEAR, year)
        return startDate.time
    }

    fun withdrawBalance(
        runOnSuccess: (JSONObject) -> Unit,
        runOnError: (String) -> Unit
    ) {
        // Unlike the two fetches, the whole base-parameter object becomes the request body rather
        // than being split into arguments.
        val bodyValues = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch(Dispatchers.IO) {
            ApiRequests.requestSafely(
                call = {
                    val requestBody = ApiRequests.toRequestBody(bodyValues)
                    ApiClient.partnerService().withdrawBalance(requestBody)
                }, onSuccess = {
                    val jsonObject = JSONObject(it.string())
                    withContext(Dispatchers.Main) {
                        runOnSuccess(jsonObject)
                    }
                }, onError = {
                    withContext(Dispatchers.Main) {
                        runOnError(it)
                    }

                }
            )
        }
    }

}
