package app.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO contract for bonuses. insertAll returns an observable Flow of rows rather than taking rows
 * to insert.
 */
public interface BonusDao {
    Object delete(Bonus[] bonusArr, Continuation<? super Unit> continuation);

    Object deleteAll(List<Bonus> list, Continuation<? super Unit> continuation);

    Flow<List<Bonus>> insertAll();

    /**
     * Not a suspend function, so it blocks the calling thread.
     */
    List<Bonus> getAll();
}
