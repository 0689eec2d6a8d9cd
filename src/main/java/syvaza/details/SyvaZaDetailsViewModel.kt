/*
 * Reads one standby record by id inside viewModelScope and answers through exactly one of the two
 * callbacks, on the main dispatcher.
 */
package syvaza.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.SyvaZaWithLogs
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.database.AppRoomDatabase

/** One standby day with its change log, read from Room. */
class SyvaZaDetailsViewModel(private val database: AppRoomDatabase) : ViewModel() {
    fun loadSyvaZa(id: Int, onSuccess: (SyvaZaWithLogs) -> Unit, onFailed: (String) -> Unit) {
        viewModelScope.launch {
            val syvaZa = database.syvaZaDao().getById(id)
            // A null means no row has that id, so onFailed receives a fixed message.
            if (syvaZa == null) onFailed("Data standby tidak ditemukan.") else onSuccess(syvaZa)
        }
    }
}
