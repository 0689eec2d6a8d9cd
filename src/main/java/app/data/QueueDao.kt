/*
 * Booking-line storage: two calls keyed by a booking id that return its items, plain or with their
 * products, and two calls that take items.
 */
package app.data

/**
 * DAO for the Item table (booking lines). findById and deleteById take a booking id: the first
 * reads its items, the second its items with their products; insertAll deletes the given items.
 */
interface QueueDao {
    suspend fun findById(id: Int): List<BookingItem>

    suspend fun insertItems(vararg items: BookingItem)

    suspend fun deleteById(id: Int): List<ItemWithProduct>

    suspend fun insertAll(list: List<BookingItem>)
}
