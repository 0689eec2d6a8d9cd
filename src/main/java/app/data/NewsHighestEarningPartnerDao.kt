/*
 * syncNews stores each news item's highest-earning partner rows through this batch insert.
 */
package app.data

interface NewsHighestEarningPartnerDao {
	/**
	 * Suspending batch insert of partners.
	 */
	suspend fun insertAll(vararg items: NewsHighestEarningPartner)
}
