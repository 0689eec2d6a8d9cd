/*
 * Booking storage, queried mostly by status and date. Status and type values go in as Int, dates
 * as Date, and reads return either plain Booking rows or BookingWithRelations.
 */
package app.data

import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * DAO for the Booking table; the relation reads also attach the customer, items with products and
 * antigen rows.
 */
interface ChatDao {
    suspend fun save(booking: Booking)

    suspend fun deleteAll(bookings: List<Booking>)

    suspend fun getBookingsBetween(startDate: Date, endDate: Date): List<Booking>

    /**
     * Yields at most one booking, and null when none matches.
     */
    suspend fun findBookingByStatusBetween(statusInt: Int, startDate: Date, endDate: Date): Booking?

    suspend fun getBookingWithRelations(bookingId: Int): BookingWithRelations?

    suspend fun findByStatus(statusInt: Int): List<Booking>

    suspend fun findFirstBookingByStatusBefore(statusInt: Int, endDate: Date): Booking?

    suspend fun getQiscusRoomIds(statusInt: Int): List<Long>

    /**
     * Unlike the other range reads, this one returns bookings with their relations.
     */
    suspend fun getExpiredBookings(typeInt: Int, statusInt: Int, endDate: Date): List<BookingWithRelations>

    fun observeBooking(bookingId: Int): Flow<BookingWithRelations?>
}
