/*
 * Reads return tasks joined with their bookings as TaskWithBooking, while writes take bare Task
 * rows. observeAll is the only call that returns a Flow instead of suspending.
 */
package app.data

import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * Task storage; getTasksByTypeBefore reads one type's tasks that started by the given time.
 */
interface TaskDao {
    suspend fun getAll(): List<TaskWithBooking>

    suspend fun deleteAll(list: List<Task>)

    suspend fun getTasksByTypeBefore(type: Int, currentTime: Date): List<TaskWithBooking>

    fun observeAll(): Flow<List<TaskWithBooking>>

    suspend fun insertTasks(vararg tasks: Task)
}
