/*
 * Parses schedule tasks from JSON into a TaskData that holds the tasks and any nested bookings,
 * with each task's bookingId set to its booking's id. findRemovedTasks compares stored tasks with
 * freshly parsed ones through Task equality, which covers all five fields. acknowledgeNextTravel
 * reads travel tasks from the database and sends a booking request for the first one that has an
 * acknowledged booking.
 */
package app.data

import android.content.Context
import app.profile.confirm.BookingStatus
import app.profile.confirm.DateUtils
import app.profile.confirm.TaskType
import lanbetix.com.beautycall.database.AppRoomDatabase
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

data class Task(
        val id: Int,
        val typeInt: Int,
        val startTime: Date,
        val endTime: Date,
        var bookingId: Int
) {
    fun getType(): TaskType {
        // typeInt is used as an ordinal of TaskType, so a value outside 0 until
        // TaskType.values().size throws ArrayIndexOutOfBoundsException.
        return TaskType.values()[typeInt]
    }
    companion object {
        fun fromJson(data: JSONObject): Task {
            val taskId = data.getInt("id")
            val typeIndex = data.getInt("type")
            val startTime = DateUtils.parseDateTime(data.getString("start"))
            val endTime = DateUtils.parseDateTime(data.getString("end"))
            // bookingId starts at 0 and is only set later by fromJsonArray when a booking object
            // is present.
            return Task(taskId, typeIndex, startTime, endTime, 0)
        }
        fun fromJsonArray(data: JSONArray): TaskData {
            val listOfBookingData = mutableListOf<BookingData>()
            val listOfTask = mutableListOf<Task>()
            for (i in 0 until data.length()) {
                val taskJson = data.getJSONObject(i)
                val task = fromJson(taskJson)
                // isNull is true both when "booking" is missing and when it is JSON null, so such
                // tasks keep bookingId 0 and add no booking.
                if (!taskJson.isNull("booking")) {
                    val bookingJson = taskJson.getJSONObject("booking")
                    val bookingData = Booking.fromJsonWithDetails(bookingJson)
                    listOfBookingData.add(bookingData)
                    task.bookingId = bookingData.booking.id
                }
                listOfTask.add(task)
            }
            return TaskData(listOfBookingData, listOfTask)
        }
        fun findRemovedTasks(savedTasks: List<TaskWithBooking>, newTasks: TaskData): Pair<List<Task>, List<Booking>> {
            val removeTasks = mutableListOf<Task>()
            val removeBookings = mutableListOf<Booking>()
            for (task in savedTasks) {
                // Because equals compares every field, a saved task whose times or bookingId
                // differ in the new data counts as removed, and its booking is removed with it.
                if (!newTasks.listOfTask.contains(task.task)) {
                    removeTasks.add(task.task)
                    task.bookingData?.let { removeBookings.add(it.booking) }
                }
            }
            return Pair(removeTasks, removeBookings)
        }
        // Picks the first travel task whose booking is ACKNOWLEDGED, passes its booking on and returns it
        suspend fun acknowledgeNextTravel(context: Context, database: AppRoomDatabase): Booking? {
            val tasks = database.taskDao().getTasksByTypeBefore(TaskType.TRAVEL.ordinal, Date())
            if (tasks.isEmpty()) return null

            // Tasks with no booking data are skipped; if none is ACKNOWLEDGED, nothing is sent and
            // null is returned.
            val acknowledgedTask = tasks.firstOrNull { it.bookingData?.booking?.bookingStatus == BookingStatus.ACKNOWLEDGED }
            acknowledgedTask?.bookingData?.booking?.let {
                Booking.sendBookingRequest(it.id, database)
            }
            return acknowledgedTask?.bookingData?.booking
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Task) return false
        if (id != other.id) return false
        if (typeInt != other.typeInt) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        return bookingId == other.bookingId
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + typeInt
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + bookingId
        return result
    }

}
