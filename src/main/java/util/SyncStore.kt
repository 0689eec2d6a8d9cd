/*
 * Passes calls unchanged to SyncThrottle: isSyncDue goes to shouldSync with the key and minutes,
 * and clearSyncFlag goes to markSynced.
 */
package util

import android.content.Context
import common.SyncThrottle

/** SyncThrottle under the names the bonus screen calls it by. */
object SyncStore {
    fun isSyncDue(context: Context, key: String, minutes: Int) = SyncThrottle.shouldSync(context, key, minutes)

    /** The job under [key] has just run. */
    fun clearSyncFlag(context: Context, key: String) = SyncThrottle.markSynced(context, key)
}
