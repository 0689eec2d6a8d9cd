/*
 * Declares the suspending reads and writes for SyncRecord rows, plus a Flow that observes them;
 * each Continuation-taking method delivers its result through the coroutine rather than its Object
 * return type.
 */
package app.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SyncRecordDao {
    Object deleteByIds(List<SyncRecord> list, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<SyncRecord>> continuation);

    Object insert(SyncRecord syncRecord, Continuation<? super Long> continuation);

    Flow<List<SyncRecord>> observeAll();

    Object insertAll(SyncRecord[] syncRecords, Continuation<? super Unit> continuation);
}
