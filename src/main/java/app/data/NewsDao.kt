/*
 * News storage: single and batch insert, deletion of the given items, a one-shot read and an
 * observed read.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface NewsDao {
    suspend fun insert(entity: News)

    suspend fun insertAll(vararg entities: News)

    suspend fun deleteByIds(entities: List<News>)

    suspend fun getAll(): List<News>

    fun observeAll(): Flow<List<News>>
}
