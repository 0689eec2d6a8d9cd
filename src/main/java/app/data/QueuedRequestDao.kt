/*
 * Finds queued requests by status number or by booking id. Both find methods may return null,
 * which callers must handle.
 */
package app.data

interface QueuedRequestDao {
    suspend fun update(req: QueuedRequest)

    suspend fun getByStatus(status: Int): List<QueuedRequest>

    suspend fun findByBookingId(bookingId: Int): QueuedRequest?

    suspend fun findByBookingIdAndStatus(bookingId: Int, status: Int): QueuedRequest?
}
