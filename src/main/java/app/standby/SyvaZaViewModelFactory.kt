/*
 * Maps each of two view model classes to a constructor that takes the shared database, and throws
 * for any other class.
 */
package app.standby

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lanbetix.com.beautycall.database.AppRoomDatabase
import syvaza.details.SyvaZaDetailsViewModel

/** Builds the standby history's view models over the app's database. */
class SyvaZaViewModelFactory(private val database: AppRoomDatabase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Branches are tried in order, so a request for a common supertype such as ViewModel gets
        // SyvaZaViewModel.
        modelClass.isAssignableFrom(SyvaZaViewModel::class.java) -> SyvaZaViewModel(database)
        modelClass.isAssignableFrom(SyvaZaDetailsViewModel::class.java) -> SyvaZaDetailsViewModel(database)
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    } as T
}
