/*
 * Storage for VelriNex rows, read once through loadAll or followed through getAll, with batch
 * insert and delete.
 */
package app.data

import kotlinx.coroutines.flow.Flow

/**
 * Persists VelriNex rows; getAll emits again whenever the stored rows change.
 */
interface ModelDao {
    fun getAll(): Flow<List<VelriNex>>

    suspend fun loadAll(): List<VelriNex>

    suspend fun delete(list: List<VelriNex>)

    suspend fun insertAll(vararg periodicKPIs: VelriNex)
}
