/*
 * Hands the shared AppRoomDatabase to RatingViewModel when a ViewModelProvider asks for one.
 */
package app.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lanbetix.com.beautycall.database.AppRoomDatabase

/** Builds RatingViewModel over the app's database. */
class RatingViewModelFactory(private val database: AppRoomDatabase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also lets a request for ViewModel itself through, and that request is
        // answered with a RatingViewModel.
        require(modelClass.isAssignableFrom(RatingViewModel::class.java)) { "Unknown ViewModel class" }
        return RatingViewModel(database) as T
    }
}
