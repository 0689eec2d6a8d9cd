/*
 * Each case is one state the task detail screen reacts to. Plain objects stand for states without
 * data, and data classes carry the booking, an error message, a chat room, product checklist
 * strings or service timers. Because the class is sealed, a when over it can list every case
 * without an else.
 */
package app.booking.viewmodel

import app.data.BookingWithRelations
import app.data.ServiceTimer
import com.qiscus.sdk.chat.core.data.model.QiscusChatRoom

/** What the task detail screen shows next, as BookingViewModel publishes it. */
sealed class CollectState {
    object Loading : CollectState()
    /** A request is running. */
    object Empty : CollectState()
    object Idle : CollectState()
    /** The booking as stored on the device; null when the device has no row for it. */
    data class DataCollected(val booking: BookingWithRelations?) : CollectState()
    data class ResponseError(val message: String) : CollectState()
    data class ChatRoomCollected(val room: QiscusChatRoom) : CollectState()
    data class ProductChecklistsCollected(val checklists: ArrayList<String>) : CollectState()
    data class ServiceTimerCollected(val timers: List<ServiceTimer>) : CollectState()
}
