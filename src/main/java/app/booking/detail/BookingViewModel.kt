/*
 * Drives the booking detail screen: each public action sets state to Loading, then runs a network
 * call on the IO dispatcher inside viewModelScope. A success or failure callback then writes the
 * next BookingUiState. loadBooking stores bookingId and, from the response, the request id,
 * favourite flag and standby area that the screen and the other actions read. Until loadBooking
 * runs, the other actions send 0. Accepting or rejecting also deletes any stored lost-booking row
 * with the same booking id from the Room database.
 */
package app.booking.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Booking
import app.data.BookingData
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * ViewModel for the booking detail screen. Owns the booking load, accept,
 * reject and travel-time calculation.
 *
 * UI state is a sealed [BookingUiState] emitted on [state].
 */
class BookingViewModel(
    private val appDatabase: AppRoomDatabase
) : ViewModel() {

    /**
     * Only Accepted, TravelTime and Error carry data, so the screen tells a finished load
     * (Accepted) from a finished accept call (Updated) by the subtype alone.
     */
    sealed class BookingUiState {
        object Idle : BookingUiState()
        object Loading : BookingUiState()
        data class Accepted(val data: BookingData) : BookingUiState()
        object Rejected : BookingUiState()
        object Updated : BookingUiState()
        data class TravelTime(val minutes: Int) : BookingUiState()
        data class Error(val message: String) : BookingUiState()
    }

    /**
     * Starts as Idle, and every action moves it to Loading before launching, so the screen can
     * show progress until a callback replaces the value with a result or Error.
     */
    var state = MutableStateFlow<BookingUiState>(BookingUiState.Idle)
        private set

    /** Booking id currently being shown; set by [loadBooking]. */
    var bookingId: Int = 0
        private set
    /** Booking-request id backing the "reject" action; set from the load response. */
    var bookingRequestId: Int = 0
    /** True when the booked partner is this partner's favourite. */
    var favoritePartner: Boolean = false
    /** Standby polygons, if any. */
    var standbyPolygons: JSONArray? = null
    /** Standby circle, if any; only set when the response has no polygons. */
    var standbyCircle: JSONObject? = null

    /**
     * The id is stored before launching, so accept, reject cleanup and travel-time calls made
     * afterwards use it even while this load is still running.
     */
    fun loadBooking(id: Int) {
        bookingId = id
        state.value = BookingUiState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            Booking.sendBookingRequest(id, appDatabase,
                onSuccess = { booking, data ->
                    favoritePartner = booking.optBoolean("is_favorite_partner", false)
                    if (!booking.isNull("requested_partner_id")) {
                        // Only read when requested_partner_id is non-null, so otherwise
                        // bookingRequestId keeps its previous value, which is 0 on a fresh
                        // instance, and rejectBooking sends that.
                        bookingRequestId = booking.getInt("booking_request_id")
                    }
                    if (booking.has("standby_polygons")) {
                        // Polygons take precedence: when the response has both keys, standbyCircle
                        // is left as it was.
                        standbyPolygons = booking.getJSONArray("standby_polygons")
                    } else if (booking.has("standby_circle")) {
                        standbyCircle = booking.getJSONObject("standby_circle")
                    }
                    state.value = BookingUiState.Accepted(data)
                },
                onFailure = { msg -> state.value = BookingUiState.Error(msg) }
            )
        }
    }

    fun acceptBooking() {
        state.value = BookingUiState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val body = ApiRequests.withBaseParams(JSONObject())
            body.put("booking", bookingId)
            // On success, deletes the lost-booking row for bookingId if one exists, then emits
            // Updated; on error only the message is emitted and the database is left unchanged.
            ApiRequests.requestSafely(
                call = { ApiClient.bookingApiService().accept(ApiRequests.toRequestBody(body)) },
                onSuccess = {
                    val lostBookingDao = appDatabase.lostBookingDao()
                    lostBookingDao.findById(bookingId)?.let { lostBooking -> lostBookingDao.delete(lostBooking) }
                    state.value = BookingUiState.Updated
                },
                onError = { msg -> state.value = BookingUiState.Error(msg) }
            )
        }
    }

    fun rejectBooking() {
        state.value = BookingUiState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val body = ApiRequests.withBaseParams(JSONObject())
            // Reject is keyed by the booking-request id taken from the load response, not by
            // bookingId, although the lost-booking cleanup below still uses bookingId.
            body.put("booking_request", bookingRequestId)
            // The response is parsed as a JSONObject first, so a body that is not JSON throws
            // inside onSuccess before the row is deleted or Rejected is set.
            ApiRequests.requestSafely(
                call = { ApiClient.bookingApiService().reject(ApiRequests.toRequestBody(body)) },
                onSuccess = { resp ->
                    // The response must be JSON, but its content is not used.
                    JSONObject(resp.string())
                    val lostBookingDao = appDatabase.lostBookingDao()
                    lostBookingDao.findById(bookingId)?.let { lostBooking -> lostBookingDao.delete(lostBooking) }
                    state.value = BookingUiState.Rejected
                },
                onError = { msg -> state.value = BookingUiState.Error(msg) }
            )
        }
    }

    fun calculateTravelTime() {
        state.value = BookingUiState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val body = ApiRequests.withBaseParams(JSONObject())
            body.put("booking", bookingId)
            // A response without available_travel_time yields TravelTime(0); for example,
            // {"available_travel_time": 45} emits TravelTime(45).
            ApiRequests.requestSafely(
                call = { ApiClient.taskApiService().calculateTravelTime(ApiRequests.toRequestBody(body)) },
                onSuccess = { resp ->
                    val json = JSONObject(resp.string())
                    val travelTime = if (json.has("available_travel_time")) json.getInt("available_travel_time") else 0
                    state.value = BookingUiState.TravelTime(travelTime)
                },
                onError = { msg -> state.value = BookingUiState.Error(msg) }
            )
        }
    }
}
