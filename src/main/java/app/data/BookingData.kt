/*
 * Persists one booking payload into the Room database through the DAOs of AppRoomDatabase, writing
 * the customer, the products, the booking items, any antigen metadata and finally the booking
 * itself. Before the items are inserted, stored items of the same booking whose ids are absent
 * from the new list are passed back to insertAll. Before the booking is saved, it copies four
 * flags from the stored row and is marked started when a pending timer request exists.
 * saveBookingData runs both helpers and fixes this order.
 */
package app.data

import app.profile.confirm.BookingStatus
import app.profile.confirm.RequestStatus
import lanbetix.com.beautycall.database.AppRoomDatabase

data class BookingData(
    val user: Customer, val listOfProduct: List<Product>, val listOfItem: List<BookingItem>,
    val listOfAntigenMetadata: List<AntigenMetadata>?, val booking: Booking
) {

    companion object {
        private suspend fun syncItemsInternal(
            items: List<BookingItem>,
            bookingId: Int,
            queueDao: QueueDao
        ) {
            val iCount: Int = items.size
            val iIDs: MutableList<Int> = ArrayList()
            // Collects the incoming item ids, so items with ids 4 and 7 give [4, 7] and a stored
            // item with id 9 in the same booking ends up in newer.
            for (i in 0 until iCount) {
                val item = items[i]
                iIDs.add(item.id)
            }
            // Stored items of the booking that are not part of the new item list
            val existing = queueDao.findById(bookingId)
            val newer = existing.filter { !iIDs.contains(it.id) }
            queueDao.insertAll(newer)
        }

        private suspend fun syncBookingInternal(
            booking: Booking,
            bookingDao: ChatDao,
            timerDao: QueuedRequestDao
        ) {
            val saved = bookingDao.getBookingWithRelations(booking.id)
            // With no stored row, such as for a booking seen for the first time, the incoming
            // values of these four fields are kept unchanged.
            if (saved != null) {
                val savedBooking = saved.booking
                booking.timerAcknowledged = savedBooking.timerAcknowledged
                booking.passedHealthCheck = savedBooking.passedHealthCheck
                booking.qiscusRoomUnreadCount = savedBooking.qiscusRoomUnreadCount
                booking.isPhotoSubmitted = savedBooking.isPhotoSubmitted
            }
            val timerEvents =
                timerDao.findByBookingIdAndStatus(booking.id, RequestStatus.PENDING.ordinal)
            // A pending request overrides whatever status came with the payload, setting statusInt
            // to the STARTED ordinal and started to the request's date.
            if (timerEvents != null) {
                booking.statusInt = BookingStatus.STARTED.ordinal
                booking.started = timerEvents.date
            }
        }

        suspend fun saveBookingData(bookingData: BookingData, database: AppRoomDatabase) {
            database.customerDao().insert(bookingData.user)
            val pDao = database.productDao()
            pDao.insertAll(*bookingData.listOfProduct.toTypedArray())

            val qDao = database.queueDao()
            syncItemsInternal(bookingData.listOfItem, bookingData.booking.id, qDao)
            qDao.insertItems(*bookingData.listOfItem.toTypedArray())

            // A null metadata list skips the antigen DAO entirely, while an empty list still calls
            // insertAll with no arguments.
            if (bookingData.listOfAntigenMetadata != null) {
                val amDao = database.antigenMetadataDao()
                amDao.insertAll(*bookingData.listOfAntigenMetadata.toTypedArray())
            }

            val bData = bookingData.booking
            val cDao = database.bookingDao()
            val tEDao = database.timerEventDao()
            // Must run before save, because it reads the previously stored row that the
            // insert replaces.
            syncBookingInternal(bData, cDao, tEDao)
            cDao.save(bData)
        }
    }
}
