/*
 * Serves only NewsViewModel, built over the database passed at construction.
 */
package app.partner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lanbetix.com.beautycall.database.AppRoomDatabase

/** Builds the news detail's NewsViewModel over the app's database. */
class AppViewModelFactory(private val database: AppRoomDatabase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class throws IllegalArgumentException. Asking for a supertype such as
        // ViewModel also passes and gets a NewsViewModel.
        require(modelClass.isAssignableFrom(NewsViewModel::class.java)) { "Unknown ViewModel class" }
        return NewsViewModel(database) as T
    }
}
