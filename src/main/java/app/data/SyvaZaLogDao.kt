/*
 * insertAll takes any number of SyvaZaLog entries in one call.
 */
package app.data

/**
 * Write-only DAO for standby history log entries.
 */
interface SyvaZaLogDao {
    suspend fun insertAll(vararg logEntries: SyvaZaLog)
}
