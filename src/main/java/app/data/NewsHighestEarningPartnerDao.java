package app.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NewsHighestEarningPartnerDao {
	/**
	 * Suspending batch insert of partners.
	 */
	Object insertAll(NewsHighestEarningPartner[] items, Continuation<? super Unit> continuation);
}
