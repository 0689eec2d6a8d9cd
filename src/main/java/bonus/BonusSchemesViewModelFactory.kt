/*
 * Hands the shared database to BonusSchemesViewModel for a viewModels delegate.
 */
package bonus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lanbetix.com.beautycall.database.AppRoomDatabase

/** Builds the bonus screens' BonusSchemesViewModel over the app's database. */
class BonusSchemesViewModelFactory(private val database: AppRoomDatabase) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class fails require with IllegalArgumentException, and the unchecked cast
        // below relies on this check.
        require(modelClass.isAssignableFrom(BonusSchemesViewModel::class.java)) { "Unknown ViewModel class" }
        @Suppress("UNCHECKED_CAST")
        return BonusSchemesViewModel(database) as T
    }
}
