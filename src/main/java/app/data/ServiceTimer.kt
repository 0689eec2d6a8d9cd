/*
 * Keeps a booking's per-item countdown timers as Room rows and in step with the booking's items.
 * createTimers turns one item into timer slots sized by calculateSplit, optionally prefilled with
 * already elapsed time, and syncTimers reconciles the stored rows with the current items on the
 * booking's own day. start, pause and finish write a changed copy through the timer DAO and then
 * report the new status to the server through sendStatus. Status is stored as an enum ordinal in
 * progressInt, and elapsed time is derived from lastElapsedTime plus the time since the last
 * start.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.network.ApiClient
import app.network.ApiRequests.requestSafely
import app.network.ApiRequests.toRequestBody
import app.profile.confirm.DateUtils
import app.profile.confirm.RequestType
import app.profile.confirm.ServiceTimerStatus
import lanbetix.com.beautycall.database.AppRoomDatabase
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Durations and elapsed times are milliseconds, position numbers an item's slots from 1, and
 * progressInt must be a valid ServiceTimerStatus ordinal.
 */
@Entity
data class ServiceTimer(
    @PrimaryKey val id: Int,
    var name: String,
    val bookingId: Int,
    var itemId: Int,
    var startDate: Date?,
    var endDate: Date?,
    var lastStartDate: Date?,
    var duration: Long,
    var elapsedTime: Long,
    var lastElapsedTime: Long,
    var progressInt: Int,
    val position: Int
) {

    companion object {

        // Returns the number of timer slots and the minutes per slot for an item.
        private fun calculateSplit(item: ItemWithProduct, slots: Int): Pair<Int, Int> {
            val (itemNormal, product) = item
            // A slots argument of 0 means one slot per unit of the item's quantity.
            val maxSlots = slots.takeIf { it != 0 } ?: itemNormal.quantity
            var timer = product.timeNeeded
            // With capacity 3, quantity 2 and timeNeeded 60, this gives 6 slots of 20 minutes; the
            // division is integer, so 50 over 3 gives 16.
            if (product.capacity > 1) {
                timer /= product.capacity
                return product.capacity * itemNormal.quantity to timer
            }
            return maxSlots to timer
        }

        // Already elapsed time is spread over the new timers in order; returns what is left of it.
        suspend fun createTimers(
            serviceTimerDao: ActiveBookingDao,
            item: ItemWithProduct,
            slots: Int = 0,
            remainingForBegin: Long = 0
        ): Long? {
            var remaining = remainingForBegin
            val (itemNormal, product) = item
            // Items with these two product ids get no timers, and null tells the caller nothing
            // was consumed.
            if (product.id == 150 || product.id == 145) return null
            val timers = mutableListOf<ServiceTimer>()
            val (maxSlots, timer) = calculateSplit(item, slots)
            for (x in 1..maxSlots) {
                val duration = TimeUnit.MINUTES.toMillis(timer.toLong())
                var elapsed: Long = 0
                var status = ServiceTimerStatus.QUEUED
                if (remaining > 0) {
                    status = ServiceTimerStatus.PAUSED
                    // With 30-minute slots (1,800,000 ms) and 2,700,000 ms carried in, slot 1 is
                    // FINISHED, slot 2 is PAUSED at 900,000 ms and slot 3 stays QUEUED.
                    if (remaining > duration) {
                        status = ServiceTimerStatus.FINISHED
                        elapsed = duration
                    } else {
                        elapsed = remaining
                    }
                    // The result can go negative, and a negative carry marks no later slot as
                    // started.
                    remaining -= duration
                }

                // Id 0 has the database give the timer an unused key when it is inserted.
                val serviceTimer = ServiceTimer(0, product.name, itemNormal.bookingId, itemNormal.id, null, null, null, duration, elapsed, elapsed, status.ordinal, x)
                timers.add(serviceTimer)
            }
            serviceTimerDao.insertAll(*timers.toTypedArray())
            return remaining
        }


        suspend fun syncTimers(serviceTimerDao: ActiveBookingDao, booking: BookingWithRelations) {
            val (bookingEntity, _, items) = booking
            // Timers are only reconciled when the booking falls on today's date in the day-first
            // format.
            if(DateUtils.formatDayFirstDate(Date()) != DateUtils.formatDayFirstDate(bookingEntity.time)){
                return
            }
            val storedTimers = serviceTimerDao.findByBookingId(bookingEntity.id).toMutableList()
            val itemIds = mutableListOf<Int>()
            val foundDiff = mutableListOf<ItemWithProduct>()
            for (x in BookingItem.factory.sortedByDisplayTimeDesc(items)) {
                val (itemNormal, product) = x
                itemIds.add(itemNormal.id)

                // Sorting by position makes last() the highest slot, so trimming removes the
                // newest slots first.
                var timers = storedTimers.filter { t -> t.itemId == itemNormal.id }.sortedWith(PositionComparator()).toMutableList()
                if (timers.isNotEmpty()) {
                    val (maxSlots, timer) = calculateSplit(x, 0)
                    val duration = TimeUnit.MINUTES.toMillis(timer.toLong())
                    if (timers.size > maxSlots) {
                        val diff = timers.size - maxSlots
                        repeat(diff) {
                            val drop = timers.last()
                            timers.remove(drop)
                            serviceTimerDao.delete(drop)
                        }
                    } else if (timers.size < maxSlots) {
                        // New slots continue numbering after the current highest position and
                        // already have the new duration, so the update loop below skips them.
                        for (p in 1..(maxSlots - timers.size)) {
                            serviceTimerDao.insert(ServiceTimer(0, product.name, itemNormal.bookingId, itemNormal.id, null, null, null, duration, 0, 0, ServiceTimerStatus.QUEUED.ordinal, timers.last().position + p))
                        }
                    }
                    for (r in timers) {
                        val replace = r.copy()
                        val elapsed = r.computeElapsedTime()
                        // A changed duration pauses a running timer and reopens a finished one
                        // whose elapsed time no longer reaches the new duration.
                        if (r.duration != duration) {
                            replace.duration = duration
                            if (r.status == ServiceTimerStatus.FINISHED && duration > elapsed) {
                                replace.progressInt = ServiceTimerStatus.PAUSED.ordinal
                            }
                            if ((r.status == ServiceTimerStatus.STARTED)) {
                                replace.progressInt = ServiceTimerStatus.PAUSED.ordinal
                            }
                        }
                        if (r.name != product.name) {
                            replace.name = product.name
                        }
                        // Data class equality compares every constructor property, so unchanged
                        // timers cause no write.
                        if (replace.copy() != r.copy()) {
                            serviceTimerDao.insert(replace)
                        }
                    }
                } else {
                    foundDiff.add(x)
                }
            }
            // Timers whose item is gone from the booking give their elapsed time to items that
            // have no timers yet.
            val stored = storedTimers.filter { s -> !itemIds.contains(s.itemId) }
            var remain = stored.sumOf { t -> t.computeElapsedTime() }

            for (x in BookingItem.factory.sortedByDisplayTimeDesc(foundDiff)) {
                // Each new item takes what the previous one left, and a null result resets the
                // carry to 0.
                remain = createTimers(serviceTimerDao, x, remainingForBegin = remain) ?: 0
            }
            // Deletion comes after the carried time has been summed from these rows.
            serviceTimerDao.deleteAll(stored)
        }
    }


    val status: ServiceTimerStatus
        get() {
            // A progressInt outside the enum's range throws here.
            return ServiceTimerStatus.values()[progressInt]
        }

    fun computeElapsedTime(): Long {
        return when {
            // Only a running timer counts time since a start date.
            status != ServiceTimerStatus.STARTED -> lastElapsedTime
            // A resumed timer adds the time since its last start, e.g. 60,000 ms stored plus
            // 30,000 ms running gives 90,000 ms.
            lastStartDate != null -> lastElapsedTime + (System.currentTimeMillis() - lastStartDate!!.time)
            startDate != null -> (System.currentTimeMillis() - startDate!!.time)
            else -> lastElapsedTime
        }
    }

    private suspend fun sendStatus(dao: QueuedRequestDao) {
        val d = Calendar.getInstance()
        if (status == ServiceTimerStatus.FINISHED) {
            // A finished timer reports its endDate, which finish sets before calling this; other
            // statuses report the current time.
            d.time = endDate!!
        }
        val json = JSONObject()
        json.put("created", DateUtils.formatIsoDateTime(d, null, true))
        json.put("item", itemId)

        // The endpoint is chosen by the status of the copy this runs on, so callers must set the
        // new status first.
        requestSafely({
            if (status == ServiceTimerStatus.STARTED)
                ApiClient.serviceTimerApi().started(toRequestBody(json))
            else if (status == ServiceTimerStatus.PAUSED)
                ApiClient.serviceTimerApi().paused(toRequestBody(json))
            else
                ApiClient.serviceTimerApi().finished(toRequestBody(json))
        }, { }, {
                e ->
            // Without a connection the event is stored to be sent later.
            if(e == "Tidak terhubung dengan internet. Mohon periksa koneksi internet anda."){
                val type = when (status) {
                    ServiceTimerStatus.STARTED -> {
                        RequestType.SERVICE_TIMER_STARTED.value
                    }
                    ServiceTimerStatus.PAUSED -> {
                        RequestType.SERVICE_TIMER_PAUSED.value
                    }
                    else -> {
                        RequestType.SERVICE_TIMER_FINISHED.value
                    }
                }
                // The event keeps the same type, item and timestamp as the request that failed.
                val timerEvent = QueuedRequest.companion.createForLogUrl(type, itemId, d.time)
                dao.update(timerEvent)
            }
        })
    }

    suspend fun finish(db: AppRoomDatabase) {
        if (status == ServiceTimerStatus.FINISHED) return
        // Changes go to a copy written back through the DAO; this instance keeps its old values.
        val replace = this.copy()

        // Elapsed time is taken while the status is still STARTED, since once it is FINISHED
        // computeElapsedTime returns only lastElapsedTime.
        replace.elapsedTime = replace.computeElapsedTime()
        replace.lastElapsedTime = replace.elapsedTime

        val calendar = Calendar.getInstance()
        // endDate is now plus the time still left, e.g. duration 1,800,000 and elapsed 1,200,000
        // put it 10 minutes ahead.
        calendar.add(Calendar.MILLISECOND, (replace.duration - replace.elapsedTime).toInt())
        replace.endDate = calendar.time
        replace.progressInt = ServiceTimerStatus.FINISHED.ordinal

        db.serviceTimerDao().insert(replace)

        replace.sendStatus(db.timerEventDao())
    }

    suspend fun pause(db: AppRoomDatabase) {
        if (status == ServiceTimerStatus.FINISHED) return
        val replace: ServiceTimer = this.copy()
        // As in finish, elapsed time is fixed before the status changes, so the running period is
        // banked into lastElapsedTime.
        replace.elapsedTime = replace.computeElapsedTime()
        replace.lastElapsedTime = replace.elapsedTime
        replace.progressInt = ServiceTimerStatus.PAUSED.ordinal

        db.serviceTimerDao().insert(replace)
        replace.sendStatus(db.timerEventDao())
    }

    suspend fun start(db: AppRoomDatabase) {
        if (status == ServiceTimerStatus.FINISHED) return
        val replace = this.copy()
        // A resumed timer records lastStartDate and keeps its banked lastElapsedTime, while a
        // queued one records startDate; a timer that is already running only has its elapsedTime
        // refreshed.
        if (replace.status == ServiceTimerStatus.PAUSED) {
            replace.lastStartDate = Date()
        } else if (replace.status == ServiceTimerStatus.QUEUED) {
            replace.startDate = Date()
        }
        if (replace.status != ServiceTimerStatus.STARTED) {
            replace.progressInt = ServiceTimerStatus.STARTED.ordinal
        }
        // Right after the start date is set this returns about lastElapsedTime for a resumed timer
        // and about 0 for a queued one.
        replace.elapsedTime = replace.computeElapsedTime()

        db.serviceTimerDao().insert(replace)

        replace.sendStatus(db.timerEventDao())
    }
}
