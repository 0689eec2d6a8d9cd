/*
 * Bonus storage: batch insert, deletion of the given rows, a Flow over every row, and a one-shot
 * full read.
 */
package app.data

import kotlinx.coroutines.flow.Flow

/**
 * DAO contract for bonuses.
 */
interface BonusDao {
    suspend fun insertAll(vararg bonusArr: Bonus)

    suspend fun deleteByIds(list: List<Bonus>)

    fun observeAll(): Flow<List<Bonus>>

    /**
     * Not a suspend function, so it blocks the calling thread.
     */
    fun getAll(): List<Bonus>
}
