/*
 * Exposes the stored invoices as a StateFlow read from the database's invoice DAO and refreshes
 * them from the partner API. fetchInvoices runs the request on the IO dispatcher, writes the
 * parsed list through insertAll and reports the result on the Main dispatcher.
 */
package invoices.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Invoice
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class InvoiceRepository(
    private val appRoomDatabase: AppRoomDatabase
) : ViewModel() {

    /**
     * With Eagerly, collection starts when the view model is created, so the value is an empty
     * list until the DAO first emits.
     */
    val invoices = appRoomDatabase.invoiceDao().getAll()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    fun fetchInvoices(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // The base parameters are built on the calling thread before launching; token, session_key
        // and app_version are read from them inside the call.
        val base = ApiRequests.withBaseParams(JSONObject())

        viewModelScope.launch(Dispatchers.IO) {
            ApiRequests.requestSafely(
                call = {
                    val api = ApiClient.partnerService()
                    api.getInvoices(
                        token = base.getString("token"),
                        sessionKey = base.getString("session_key"),
                        appVersion = base.getString("app_version")
                    )
                },
                onSuccess = { body ->
                    val json = JSONObject(body.string())
                    val list = Invoice.fromJsonArray(json.getJSONArray("invoices"))
                    appRoomDatabase.invoiceDao().insertAll(*list.toTypedArray())

                    withContext(Dispatchers.Main) {
                        // This runs only after insertAll returns, so callers are notified once the
                        // invoices are written.
                        onSuccess()
                    }
                },
                onError = { msg ->
                    withContext(Dispatchers.Main) {
                        onError(msg)
                    }
                }
            )
        }
    }

}
