/*
 * JOB is type 0, TRAVEL 1 and STAND_BY 2, each with its shown label.
 */
package app.profile.confirm

/** Kind of a task in the schedule (its ordinal is the server's type). */
enum class TaskType(val label: String) {
    JOB("Job"), TRAVEL("Perjalanan"), STAND_BY("Standby")
}
