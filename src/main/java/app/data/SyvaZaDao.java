package app.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Suspend-style DAO contract for standby history, callable from Kotlin coroutines.
 */
public interface SyvaZaDao {
    Object deleteByIds(List<SyvaZa> list, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<SyvaZa>> continuation);

    /**
     * Completes with null when no row has the given id.
     */
    Object getById(int id, Continuation<? super SyvaZaWithLogs> continuation);

    /**
     * Emits the full list again after each table change.
     */
    Flow<List<SyvaZa>> observeAll();

    Object insertAll(SyvaZa[] syvaZaArr, Continuation<? super Unit> continuation);
}
