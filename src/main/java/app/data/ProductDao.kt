/*
 * Product storage with an observed read, a one-shot loadAll, a batch insert, and deletion of the
 * given products.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface ProductDao {
    /**
     * Observes all stored products.
     */
    fun getAll(): Flow<List<Product>>

    /**
     * Deletes the listed products.
     */
    suspend fun deleteAll(list: List<Product>)

    suspend fun insertAll(vararg products: Product)

    suspend fun loadAll(): List<Product>
}
