/*
 * A missing session key and an empty one both count as signed out, giving false.
 */
package app.profile.confirm

import android.content.Context

object AppUtils {
    /** Approach reports need a signed-in partner: a stored session key. */
    fun shouldReportApproaching(context: Context): Boolean = !PreferenceStore(context).getString("session_key").isNullOrEmpty()
}
