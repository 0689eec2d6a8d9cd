/*
 * Write-only contract for antigen rows: one row, or many in one call.
 */
package app.data

/**
 * Insert operations for AntigenMetadata rows.
 */
interface AntigenMetadataDao {

    suspend fun insert(metadata: AntigenMetadata)

    suspend fun insertAll(vararg metadata: AntigenMetadata)
}
