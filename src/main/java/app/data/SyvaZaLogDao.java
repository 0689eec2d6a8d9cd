package app.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Write-only DAO for standby history log entries.
 */
public interface SyvaZaLogDao {
    Object insertAll(SyvaZaLog[] logEntries, Continuation<? super Unit> continuation);
}
