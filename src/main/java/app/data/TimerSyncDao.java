package app.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Sync access for timers. The list-returning calls use wildcard element types.
 */
public interface TimerSyncDao {
    Object insertAll(List<?> timer, Continuation<? super Unit> $completion);

    Object deleteAll(Continuation<? super Unit> $completion);

    /**
     * Takes an array of Banner, not ServiceTimer.
     */
    Object updateAll(Banner[] timer, Continuation<? super Unit> $completion);

    /**
     * Emits the whole list again on each change.
     */
    Flow<List<?>> observeAll();
}
