/*
 * Holds the rating screen's state in a MutableStateFlow that starts at Idle. Two sources feed it:
 * a Room observation of one booking and a network review request. loadBooking keeps its collecting
 * job so that submitReview can cancel it before the request starts.
 */
package app.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Booking
import app.data.BookingData
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class RatingViewModel(private val database: AppRoomDatabase) : ViewModel() {
    val state = MutableStateFlow<RatingUiState>(RatingUiState.Idle)
    private var loadJob: Job? = null

    fun loadBooking(id: Int) {
        // Set before launching, so collectors see Loading until the first row arrives.
        state.value = RatingUiState.Loading
        loadJob = viewModelScope.launch {
            // This collection runs until a submit starts: until then every change to the booking
            // row emits Loaded again.
            database.bookingDao()
                .observeBooking(id)
                .collect {
                    state.value = RatingUiState.Loaded(it)
                }
        }
    }

    fun submitReview(bookingId: Int, rating: Int, comments: String) {
        // Without this cancel, saving the returned booking at the save step would trigger the
        // observer and could emit Loaded after Success.
        loadJob?.cancel()
        state.value = RatingUiState.Loading
        val request = JSONObject().apply {
            put("rating", rating)
            put("comment", comments)
            put("booking", bookingId)
        }
        viewModelScope.launch {
            // requestSafely takes the call, a success handler that receives the response, and an
            // error handler that receives a message.
            ApiRequests.requestSafely(
                { ApiClient.bookingApiService().review(ApiRequests.toRequestBody(request)) },
                {
                    val bookingData = Booking.fromApiModelWithDetails(it.booking)
                    // The booking returned by the server is stored locally before Success is set,
                    // so the database holds the reviewed booking when the screen closes.
                    BookingData.saveBookingData(bookingData, database)
                    state.value = RatingUiState.Success()
                },
                { state.value = RatingUiState.Error(it) })
        }
    }
}
