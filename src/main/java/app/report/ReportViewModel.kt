/*
 * Gives LostCommissionFragment one snapshot per load: the stored lost bookings and, from the DAO,
 * their commission total over the past week. Both are pushed into a replaying shared flow.
 */
package app.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.database.AppRoomDatabase
import java.util.Calendar

/** The lost bookings Room holds and the total of their commissions over the last 7 days. */
class ReportViewModel(private val database: AppRoomDatabase) : ViewModel() {

    /** Each load emits the list (or Empty), then the total; both are kept for a new collector. */
    val state = MutableSharedFlow<ReportState>(replay = 2)

    fun loadLostBookings() {
        viewModelScope.launch {
            // Cleared first, so a collector that joins mid-load cannot replay the previous load's
            // values.
            state.resetReplayCache()
            // first() takes one snapshot of the observed query, so later database changes need
            // another load.
            val lostBookings = database.lostBookingDao().observeAll().first()
            state.emit(if (lostBookings.isEmpty()) ReportState.Empty.INSTANCE else ReportState.LostBookingList(lostBookings))
            // The same window as the Finance tab's figure: the last 7 days up to now.
            val lastWeek = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }
            state.emit(ReportState.TotalLostCommission(database.lostBookingDao().findBetween(lastWeek.time, Calendar.getInstance().time)))
        }
    }
}
