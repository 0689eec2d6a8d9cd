/*
 * Drives a payment screen through one shared paymentState flow. Each of the three actions first
 * sets it to Empty, then a coroutine in viewModelScope replaces it with the result. QRIS
 * generation and method payment post a JSON body holding the booking id to the booking API. A
 * successful method payment also stores the returned booking in the Room database before reporting
 * success, while observeBooking streams the stored booking instead.
 */
package app.booking.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Booking
import app.data.BookingData
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.PaymentMethod
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class PaymentViewModel(
    private val appRoomDatabase: AppRoomDatabase
) : ViewModel() {

    /**
     * One flow serves every call, so whichever result arrives last overwrites the others.
     */
    val paymentState = MutableStateFlow<ViewState>(ViewState.Idle.INSTANCE)

    fun generateQrisPayment(booking: Int) {
        paymentState.value = ViewState.Empty.INSTANCE
        val params = JSONObject().apply {
            put("booking", booking)
        }
        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = {
                    val requestBody = ApiRequests.toRequestBody(params)
                    ApiClient.bookingApiService().payWithQRIS(requestBody)
                },
                onSuccess = {
                    paymentState.value = ViewState.QrisGenerated(it.qrCodeURL)
                },
                onError = {
                    paymentState.value = ViewState.ResponseError(it)
                }
            )
        }
    }

    fun observeBooking(booking: Int) {
        paymentState.value = ViewState.Empty.INSTANCE
        viewModelScope.launch {
            appRoomDatabase.bookingDao()
                .observeBooking(booking)
                .collect {
                    // This collection keeps running until the ViewModel is cleared, so each
                    // emitted row replaces whatever state the other calls set.
                    paymentState.value = ViewState.DataCollected(it)
                }
        }
    }

    fun payByMethod(booking: Int, paymentMethod: PaymentMethod) {
        paymentState.value = ViewState.Empty.INSTANCE
        val params = JSONObject().apply {
            put("booking", booking)
            // The enum constant name is lowercased, so a constant named CASH is sent as "cash".
            put("payment_method", paymentMethod.name.lowercase())
        }
        viewModelScope.launch {
            ApiRequests.requestSafely(
                call = {
                    val requestBody = ApiRequests.toRequestBody(params)
                    ApiClient.bookingApiService().completed(requestBody)
                },
                onSuccess = {
                    val bookingData = Booking.fromApiModelWithDetails(it.booking)
                    BookingData.saveBookingData(bookingData, appRoomDatabase)
                    paymentState.value = ViewState.ResponseSuccess()
                },
                onError = {
                    paymentState.value = ViewState.ResponseError(it)
                }
            )
        }
    }

}
