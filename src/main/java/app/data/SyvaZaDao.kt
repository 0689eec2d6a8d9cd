/*
 * Works on SyvaZa rows: getAll reads once while observeAll keeps watching, insertAll takes any
 * number of rows and deleteAll takes a list. getById also brings the row's logs.
 */
package app.data

import kotlinx.coroutines.flow.Flow

/**
 * Suspend-style DAO contract for standby history, callable from Kotlin coroutines.
 */
interface SyvaZaDao {
    suspend fun deleteAll(list: List<SyvaZa>)

    suspend fun getAll(): List<SyvaZa>

    /**
     * Completes with null when no row has the given id.
     */
    suspend fun getById(id: Int): SyvaZaWithLogs?

    /**
     * Emits the full list again after each table change.
     */
    fun observeAll(): Flow<List<SyvaZa>>

    suspend fun insertAll(vararg syvaZaArr: SyvaZa)
}
