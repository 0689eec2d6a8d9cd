package app.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface BonusSchemeDao {
	/**
	 * upsert names a write that inserts new schemes and updates existing ones.
	 */
	Object upsertAll(BonusScheme[] bonuses, Continuation<? super Unit> continuation);

	Flow<List<BonusScheme>> observeAll();

	Flow<List<BonusScheme>> observeRecent();

	List<BonusScheme> getAll();

	Object deleteAll(List<BonusScheme> bonuses, Continuation<? super Unit> continuation);

	/**
	 * delete removes a single scheme, whereas clear takes no argument.
	 */
	Object delete(BonusScheme bonus, Continuation<? super Unit> continuation);

	Object clear(Continuation<? super Unit> continuation);
}
