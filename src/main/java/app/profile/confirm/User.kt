/*
 * Forwards long-date formatting to DateUtils, with the time included unless show_time is false.
 */
package app.profile.confirm

import java.util.Date

/** DateUtils.formatLongDate under the name the invoice screen calls it by. */
object User {
    fun formatLongDate(date: Date, show_time: Boolean = true): String = DateUtils.formatLongDate(date, show_time)
}
