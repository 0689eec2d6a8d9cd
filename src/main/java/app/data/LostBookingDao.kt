/*
 * Lost booking storage. It offers reads and deletes by row or list, one date-range query that
 * returns the rows, and another that sums their commissions.
 */
package app.data

import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * DAO for LostBooking. observeAll emits again whenever the table changes.
 */
interface LostBookingDao {
    fun observeAll(): Flow<List<LostBooking>>

    suspend fun delete(lostBooking: LostBooking)

    /**
     * A one-time snapshot, for callers that need no further updates.
     */
    suspend fun getAll(): List<LostBooking>

    /**
     * Null when nothing matches.
     */
    suspend fun findById(id: Int): LostBooking?

    suspend fun deleteAll(list: List<LostBooking>)

    /**
     * vararg accepts any number of rows, zero included.
     */
    suspend fun insertAll(vararg lostBooking: LostBooking)

    suspend fun insert(lostBooking: LostBooking)

    /**
     * The sum of the commissions of the bookings between the two dates (both included); null when
     * none.
     */
    suspend fun findBetween(date: Date, date2: Date): Double?

    suspend fun getBetween(date: Date, date2: Date): List<LostBooking>
}
