/*
 * Keeps Banner rows: getAll reads them once, updateAll changes any number of them and deleteAll
 * removes a list.
 */
package app.data

import kotlinx.coroutines.flow.Flow

/**
 * Banner storage.
 */
interface TimerSyncDao {
    suspend fun deleteAll(banners: List<Banner>)

    suspend fun getAll(): List<Banner>

    suspend fun updateAll(vararg banners: Banner)

    /**
     * Emits the whole list again on each change.
     */
    fun observeAll(): Flow<List<Banner>>
}
