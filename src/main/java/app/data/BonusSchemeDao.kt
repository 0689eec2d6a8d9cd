/*
 * Bonus scheme storage with streaming and one-shot reads. observeAll and observe return Flows,
 * getFirst suspends, and getAll is a plain call.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface BonusSchemeDao {
	/**
	 * upsert names a write that inserts new schemes and updates existing ones.
	 */
	suspend fun upsertAll(vararg bonuses: BonusScheme)

	fun observeAll(): Flow<List<BonusScheme>>

	/** Observes the first scheme by position (null while the table is empty). */
	fun observe(): Flow<BonusScheme?>

	/**
	 * A plain call, not suspend, so it blocks its thread and should stay off the main thread.
	 */
	fun getAll(): List<BonusScheme>

	suspend fun deleteAll(bonuses: List<BonusScheme>)

	suspend fun upsert(bonus: BonusScheme)

	/** The first scheme by position (null while the table is empty). */
	suspend fun getFirst(): BonusScheme?
}
