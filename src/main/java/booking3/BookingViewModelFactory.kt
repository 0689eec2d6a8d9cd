/*
 * Supplies BookingViewModel, built over the given database, to ViewModelProvider; a request for
 * any other class fails the require check with IllegalArgumentException.
 */
package booking3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lanbetix.com.beautycall.database.AppRoomDatabase

/** Builds the add-booking steps' BookingViewModel over the app's database. */
class BookingViewModelFactory(private val database: AppRoomDatabase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(BookingViewModel::class.java)) { "Unknown ViewModel class" }
        // The unchecked cast holds because require admits only a modelClass that BookingViewModel
        // can be assigned to.
        return BookingViewModel(database) as T
    }
}
