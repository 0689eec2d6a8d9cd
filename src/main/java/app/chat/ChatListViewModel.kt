/*
 * Builds the partner's chat list. fetchRooms loads rooms for assigned bookings through
 * ChatRoomLoader, writes each into the Qiscus data store, then reads the stored rooms back and
 * passes them through filterRooms before the caller's success callback. Both steps read room ids
 * from the database inside viewModelScope, so pending work is cancelled when the view model is
 * cleared.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.rooms.ChatRoomLoader
import app.chat.rooms.ResultCallback
import app.profile.confirm.BookingStatus
import com.qiscus.sdk.chat.core.QiscusCore
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.database.AppRoomDatabase

/**
 * The partner's chat rooms: those of the bookings kept on the device
 * and the support team's room (a room without a client), each once it holds a message.
 */
class ChatListViewModel(private val database: AppRoomDatabase) : ViewModel() {

    /**
     * The status goes to the query as an ordinal, so reordering BookingStatus changes which
     * bookings match.
     */
    private suspend fun bookingRoomIds() = database.bookingDao().getQiscusRoomIds(BookingStatus.ASSIGNED.ordinal)

    /** Keeps the rooms of [rooms] that are the partner's and have a last message. */
    fun filterRooms(rooms: List<QiscusChatRoom>, onFiltered: (List<QiscusChatRoom>) -> Unit) {
        viewModelScope.launch {
            val ids = bookingRoomIds()
            // A room stays only if it has a last message and either its id belongs to an assigned
            // booking or its options lack client_name. Example: a room with a message, an unknown
            // id and no client_name stays; the same room with client_name is dropped.
            onFiltered(rooms.filter { it.lastComment != null && (it.id in ids || !it.options.has("client_name")) })
        }
    }

    /** Loads the rooms of the partner's bookings from the chat server into the local store. */
    fun fetchRooms(onSuccess: (List<QiscusChatRoom>) -> Unit, onFailure: (String) -> Unit) {
        viewModelScope.launch {
            ChatRoomLoader().loadRooms(bookingRoomIds(), object : ResultCallback<List<QiscusChatRoom>> {
                override fun onSuccess(data: List<QiscusChatRoom>) {
                    data.forEach { QiscusCore.getDataStore().addOrUpdate(it) }
                    // Filtering runs after all loaded rooms are stored, so it sees them with the
                    // rest of the store. onSuccess receives the filtered list, not data.
                    filterRooms(QiscusCore.getDataStore().getChatRooms(20), onSuccess)
                }

                override fun onError(throwable: Throwable) {
                    // A throwable without a message gets the fixed fallback text instead.
                    onFailure(throwable.message ?: "Terjadi kesalahan ketika memuat obrolan.")
                }
            })
        }
    }
}
