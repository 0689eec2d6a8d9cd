/*
 * Lets a viewModels delegate build SessionViewModel over the given database.
 */
package app.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lanbetix.com.beautycall.database.AppRoomDatabase

/** Builds only SessionViewModel, giving it the shared database. */
class SessionViewModelFactory(private val database: AppRoomDatabase) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and that request
        // still gets a SessionViewModel.
        if (modelClass.isAssignableFrom(SessionViewModel::class.java)) return SessionViewModel(database) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
