/*
 * shouldSync and markSynced share no state except the millisecond timestamp stored under the same
 * key, which isExpired compares with the current clock.
 */
package common

import android.content.Context
import app.profile.confirm.PreferenceStore

/**
 * Lets a job run at most once per window: the time of its last run is kept in PreferenceStore
 * under the job's key.
 */
object SyncThrottle {

    /** True when the job under [key] never ran or its last run is at least [minutes] old. */
    fun shouldSync(context: Context, key: String, minutes: Int): Boolean =
        isExpired(PreferenceStore(context).getLong(key), minutes)

    /**
     * With minutes = 15, shouldSync for this key returns false until 15 × 60,000 = 900,000 ms
     * after this call.
     */
    fun markSynced(context: Context, key: String) = PreferenceStore(context).putLong(key, System.currentTimeMillis())

    /** True when [timestamp] (milliseconds) lies at least [minutes] in the past. */
    fun isExpired(timestamp: Long, minutes: Int): Boolean =
        System.currentTimeMillis() - timestamp >= minutes * 60_000L
}
