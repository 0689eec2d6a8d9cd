/*
 * Fetches one invoice with its booking items and starts a GoPay payment for it, both keyed by
 * invoiceId. invoiceId must be set before either call and defaults to 0. Each request runs in
 * viewModelScope on the IO dispatcher through ApiRequests.requestSafely. Results and error
 * messages are handed to the caller's callbacks on the Main dispatcher. If the ViewModel is
 * cleared, the scope is cancelled and pending callbacks may never run.
 */
package app.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Invoice
import app.network.ApiClient
import app.network.ApiRequests
import balance.update.BookingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class InvoiceViewModel(
) : ViewModel() {
    var invoiceId: Int = 0

    /**
     * The property's own setter already has the JVM signature setInvoiceId(int), so this function
     * needs another JVM name to avoid a clash.
     */
    @JvmName("selectInvoice")
    fun setInvoiceId(id: Int) {
        invoiceId = id
    }

    fun loadInvoice(
        onSuccess : (Invoice, ArrayList<BookingItem>) -> Unit,
        onError : (String) -> Unit
    ) {
        val params = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch(Dispatchers.IO) {
            // invoiceId is read inside the coroutine, so a selection made after this call but
            // before the request runs is the one fetched.
            ApiRequests.requestSafely(
                call = {
                    val service = ApiClient.partnerService()

                    service.getInvoice(
                        invoiceId,
                        params.getString("token"),
                        params.getString("session_key"),
                        params.getString("app_version")
                    )

                },
                onSuccess = { response ->
                    val responseJson = JSONObject(response.string())

                    val invoiceData = responseJson.getJSONObject("invoice")
                    val invoice = Invoice.fromJson(invoiceData)

                    val bookings = BookingItem.parser.parseList(responseJson)


                    withContext(Dispatchers.Main) {
                        // Both callbacks are switched to Main so the caller can touch UI directly.
                        onSuccess(invoice, bookings)
                    }
                },
                onError = { error ->
                    withContext(Dispatchers.Main) {
                        onError(error)
                    }
                }
            )
        }
    }

    fun payWithGoPay(
        onSuccess : (String) -> Unit,
        onError: (String) -> Unit
    ) {
        val params = ApiRequests.withBaseParams(JSONObject())
        // Unlike loadInvoice, the id is copied into the request body when this method is called.
        params.put("invoice", invoiceId)

        viewModelScope.launch(Dispatchers.IO) {
            ApiRequests.requestSafely(
                call = {
                    val service = ApiClient.partnerService()
                    service.payWithGoPay(ApiRequests.toRequestBody(params))
                },
                onSuccess = { response ->
                    val data = JSONObject(response.string())
                    withContext(Dispatchers.Main) {
                        // getString throws if the response lacks "url", so success here always
                        // carries a URL.
                        onSuccess(data.getString("url"))
                    }
                },
                onError = { error ->
                    withContext(Dispatchers.Main) {
                        onError(error)
                    }

                }
            )
        }
    }
}
