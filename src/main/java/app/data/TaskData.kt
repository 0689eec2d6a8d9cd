/*
 * Bundles parsed bookings with their tasks; saveTaskData stores every booking first and then
 * inserts all tasks in one DAO call.
 */
package app.data

import lanbetix.com.beautycall.database.AppRoomDatabase

data class TaskData(
    val listOfBookingData: List<BookingData>,
    val listOfTask: List<Task>
) {
    companion object {
        suspend fun saveTaskData(taskData: TaskData, database: AppRoomDatabase) {
            taskData.listOfBookingData.forEach {
                BookingData.saveBookingData(it, database)
            }
            database.taskDao().insertTasks(*taskData.listOfTask.toTypedArray())
        }
    }
}
