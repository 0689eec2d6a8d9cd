/*
 * Holds one leave-history row, and LeaveLogParser turns the server's leave_request_logs array into
 * such rows in array order, parsing every date through DateUtils.parseDateTime.
 */
package permission.history

import app.profile.confirm.DateUtils
import org.json.JSONObject
import java.util.Date

/** One leave request in the history: who filed it and when, its notes, hours and time span. */
data class LeaveLog(
    val id: Int,
    val createdBy: String,
    val created: Date,
    val notes: String,
    val numberOfHours: Double,
    val startTime: Date,
    val endTime: Date
)

object LeaveLogParser {
    fun parse(root: JSONObject): List<LeaveLog> {
        val logs = root.getJSONArray("leave_request_logs")
        // Every field but notes is required: a missing one makes getInt, getString or getDouble
        // throw JSONException and the whole list fails. A missing notes field is read as an empty
        // string.
        return (0 until logs.length()).map { logs.getJSONObject(it) }.map {
            LeaveLog(
                it.getInt("id"), it.getString("created_by"), DateUtils.parseDateTime(it.getString("created")),
                it.optString("notes"), it.getDouble("number_of_hours"),
                DateUtils.parseDateTime(it.getString("start_time")), DateUtils.parseDateTime(it.getString("end_time"))
            )
        }
    }
}
