/*
 * Exposes the notification list as LiveData, fed by a database flow collected from construction
 * until the view model is cleared. Marking an entry read writes a flagged copy back through the
 * same DAO.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PopUp
import app.profile.confirm.ContentType
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.launch

class NotificationViewModel(private val database: AppRoomDatabase) : ViewModel() {

    /**
     * Starts as an empty list, so observers first see the empty state until the flow emits.
     */
    private var mutableState = MutableLiveData<List<PopUp>>(listOf())
    val state: MutableLiveData<List<PopUp>> = mutableState

    init {
        // Only pop-ups of these content types are listed as notifications
        viewModelScope.launch {
            // The filter passes enum ordinals, so stored content-type values must match
            // ContentType's declaration order.
            database.shortNewsDao().observeAll(
                listOf(
                    ContentType.INFO.ordinal,
                    ContentType.PASSIVE.ordinal,
                    ContentType.WEBSITE.ordinal
                )
            ).collect {
                // viewModelScope runs on the main dispatcher, which setting LiveData.value
                // requires.
                mutableState.value = it
            }
        }
    }

    // Stores a copy of the pop-up flagged as read
    fun insertPopUp(popUp: PopUp) {
        viewModelScope.launch {
            database.shortNewsDao().update(popUp.copy().apply {
                isRead = true
            })
        }
    }
}
