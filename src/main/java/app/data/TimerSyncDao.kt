package app.data

import kotlinx.coroutines.flow.Flow

/**
 * Banner storage. insertAll deletes the given banners and deleteAll reads them all, as their
 * callers use them.
 */
interface TimerSyncDao {
    suspend fun insertAll(timer: List<Banner>)

    suspend fun deleteAll(): List<Banner>

    suspend fun updateAll(vararg timer: Banner)

    /**
     * Emits the whole list again on each change.
     */
    fun observeAll(): Flow<List<Banner>>
}
