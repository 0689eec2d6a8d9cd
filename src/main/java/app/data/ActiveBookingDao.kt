/*
 * Storage contract for service timers. observeByBookingId streams a booking's timers, the suspend
 * calls read, add or remove them, and findActiveByBookingId counts those whose status differs from
 * the one given.
 */
package app.data

import app.profile.confirm.ServiceTimerStatus
import kotlinx.coroutines.flow.Flow

/**
 * DAO for ServiceTimer rows, keyed by id and booking id.
 */
interface ActiveBookingDao {
    /**
     * Returns a Flow rather than suspending, so callers collect it for updates instead of awaiting
     * a single list.
     */
    fun observeByBookingId(bookingId: Int): Flow<List<ServiceTimer>>

    suspend fun insertAll(vararg timers: ServiceTimer)

    suspend fun findById(id: Int): ServiceTimer?

    suspend fun insert(timer: ServiceTimer)

    suspend fun delete(timer: ServiceTimer)

    suspend fun deleteAll(timers: List<ServiceTimer>)

    suspend fun findByBookingId(bookingId: Int): List<ServiceTimer>

    /**
     * A plain blocking call, unlike the suspend methods here, so it must not run on the main
     * thread. Counts the booking's timers whose status is not the given one (default FINISHED).
     */
    fun findActiveByBookingId(bookingId: Int, status: Int = ServiceTimerStatus.FINISHED.ordinal): Int
}
