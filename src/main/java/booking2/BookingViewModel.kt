/*
 * Holds the booking screen's state as a flow that starts at Loading and becomes Success with each
 * value the database emits for the requested booking.
 */
package booking2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import lanbetix.com.beautycall.database.AppRoomDatabase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BookingViewModel(private val appRoomDatabase: AppRoomDatabase) : ViewModel() {
    private val _state =
        MutableStateFlow<UiState>(UiState.Loading.INSTANCE)
    val state: MutableStateFlow<UiState> = _state

    /**
     * Each call starts another collector, and earlier ones keep running.
     */
    fun loadBooking(bookingID: Int) {
        viewModelScope.launch {
            val bookingResult = appRoomDatabase.bookingDao().observeBooking(bookingID)
            bookingResult.collect { bookingWithRelations ->
                _state.value =
                    UiState.Success(bookingWithRelations)
            }
        }
    }
}
