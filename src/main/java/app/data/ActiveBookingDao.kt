package app.data

import app.profile.confirm.ServiceTimerStatus
import kotlinx.coroutines.flow.Flow

/**
 * DAO for ServiceTimer rows, keyed by id and booking id. update and findByIds delete the given
 * timers (their callers use them to drop timers).
 */
interface ActiveBookingDao {
    fun observeByBookingId(bookingId: Int): Flow<List<ServiceTimer>>

    suspend fun insertAll(vararg bookingItemDetail: ServiceTimer)

    suspend fun findById(id: Int): ServiceTimer?

    suspend fun insert(bookingItemDetail: ServiceTimer)

    suspend fun update(bookingItemDetail: ServiceTimer)

    suspend fun findByIds(list: List<ServiceTimer>)

    suspend fun findByBookingId(bookingId: Int): List<ServiceTimer>

    /**
     * A plain blocking call, unlike the suspend methods here, so it must not run on the main
     * thread. Counts the booking's timers whose status is not the given one (default FINISHED).
     */
    fun findActiveByBookingId(bookingId: Int, status: Int = ServiceTimerStatus.FINISHED.ordinal): Int
}
