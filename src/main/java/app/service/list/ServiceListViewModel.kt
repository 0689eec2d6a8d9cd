/*
 * Exposes the stored records as an observable list and runs a background sync that reports its
 * outcome through callbacks. items reflects only what the DAO flow emits. loadServices only
 * signals success or failure and never changes items directly.
 */
package app.service.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.VelriNex

import lanbetix.com.beautycall.database.AppRoomDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServiceListViewModel(private val appRoomDatabase: AppRoomDatabase) : ViewModel() {

    /**
     * Lazily starts collecting when the first subscriber arrives and keeps collecting for the life
     * of viewModelScope. Collectors see an empty list until the DAO emits.
     */
    val items = appRoomDatabase.velriNexDao().getAll().stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    fun loadServices(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // Sync in the background, report the result on the main thread
        viewModelScope.launch(Dispatchers.IO) {
            // The success value is discarded. Both callbacks are switched to the main dispatcher
            // so callers can touch views.
            VelriNex.syncPeriodicKPIs(appRoomDatabase,
                { _ ->
                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                },
                { errorMsg ->
                    withContext(Dispatchers.Main) {
                        onError(errorMsg)
                    }
                })
        }
    }

}
