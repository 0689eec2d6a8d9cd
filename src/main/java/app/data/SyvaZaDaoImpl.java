/*
 * Stores SyvaZa rows and reads them back through Room, alone or with their SyvaZaLog children. Two
 * adapters write all nine columns or delete by id, each inside a transaction. getById reads one
 * row and gathers its id into a map of empty lists. It then fills those lists with a second query
 * on standby_history_id and pairs the row with its logs. getAll and observeAll return bare SyvaZa
 * rows, newest date first, and the Flow re-runs whenever the table changes.
 */
package app.data;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.convert.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for SyvaZa and its child SyvaZaLog rows.
 */
public final class SyvaZaDaoImpl implements SyvaZaDao {
    private final EntityInsertionAdapter<SyvaZa> __insertionAdapterOfSyvaZa;
    /**
     * Shared by the bind code, the row readers and the log reader, so every date column goes
     * through the same Date-to-Long mapping.
     */
    private final DateConverter dateConverter = new DateConverter();
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<SyvaZa> __deletionAdapterOfSyvaZa;

    public SyvaZaDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfSyvaZa = new EntityInsertionAdapter<SyvaZa>(roomDatabase) {
            @Override
            public String createQuery() {
                // Nine placeholders match the column list, and bind fills them in the same order,
                // so both must change together.
                return "INSERT OR REPLACE INTO `SyvaZa` (`id`,`date`,`type_int`,`number_of_hours`,`number_of_hours_6_9`,`number_of_hours_9_12`,`number_of_hours_12_15`,`number_of_hours_15_18`,`number_of_hours_18_22`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SyvaZa syvaZa) {
                supportSQLiteStatement.bindLong(1, (long) syvaZa.getId());
                // A null converter result is stored as SQL NULL; the readers turn it back into a
                // null date.
                Long timestamp = SyvaZaDaoImpl.this.dateConverter.toTimestamp(syvaZa.getDate());
                if (timestamp == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, timestamp.longValue());
                }
                supportSQLiteStatement.bindLong(3, (long) syvaZa.getTypeInt());
                // The hour counts are stored as REAL through bindDouble, so fractional values such
                // as 1.5 survive the round trip.
                supportSQLiteStatement.bindDouble(4, syvaZa.getNumberOfHours());
                supportSQLiteStatement.bindDouble(5, syvaZa.getNumberOfHours6to9());
                supportSQLiteStatement.bindDouble(6, syvaZa.getNumberOfHours9to12());
                supportSQLiteStatement.bindDouble(7, syvaZa.getNumberOfHours12to15());
                supportSQLiteStatement.bindDouble(8, syvaZa.getNumberOfHours15to18());
                supportSQLiteStatement.bindDouble(9, syvaZa.getNumberOfHours18to22());
            }
        };
        this.__deletionAdapterOfSyvaZa = new EntityDeletionOrUpdateAdapter<SyvaZa>(roomDatabase) {
            @Override
            public String createQuery() {
                // This deletes only the parent row; this class issues no statement against
                // SyvaZaLog.
                return "DELETE FROM `SyvaZa` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SyvaZa syvaZa) {
                supportSQLiteStatement.bindLong(1, (long) syvaZa.getId());
            }
        };
    }

    /**
     * Fills the lists already stored in the map, keyed by SyvaZa id, with every SyvaZaLog row
     * whose standby_history_id equals a key. It returns nothing and works only through those
     * shared lists, so the caller must put a list for each id beforehand, because rows for an id
     * without a list are dropped. An empty map issues no query at all.
     */
    private void __fetchRelationshipSyvaZaLog(LongSparseArray<ArrayList<SyvaZaLog>> longSparseArray) {
        if (longSparseArray.isEmpty()) {
            return;
        }
        if (longSparseArray.size() > 999) {
            // Large key sets are fetched in batches of 999 keys.
            LongSparseArray<ArrayList<SyvaZaLog>> batch = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int i = 0;
            int batchCount = 0;
            while (i < size) {
                // The batch holds the same list objects as the full map, so logs added during the
                // batch call land in the caller's lists.
                batch.put(longSparseArray.keyAt(i), longSparseArray.valueAt(i));
                i++;
                batchCount++;
                // Each recursive call gets at most 999 keys and therefore takes the else branch.
                // Example: 2500 keys run as batches of 999, 999 and then 502.
                if (batchCount == 999) {
                    __fetchRelationshipSyvaZaLog(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            // This handles the keys left after the last full batch, such as the final 502 of 2500;
            // it is skipped when the count divides evenly.
            if (batchCount > 0) {
                __fetchRelationshipSyvaZaLog(batch);
            }
            return;
        } else {
            StringBuilder sql = StringUtil.newStringBuilder();
            sql.append("SELECT `id`,`standby_history_id`,`minutes`,`createdTime`,`notes` FROM `SyvaZaLog` WHERE `standby_history_id` IN (");
            int keyCount = longSparseArray.size();
            // Appends one ? per key, separated by commas, so three keys give IN (?,?,?).
            StringUtil.appendPlaceholders(sql, keyCount);
            sql.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), keyCount + 0);
            int argIndex = 1;
            for (int i = 0; i < longSparseArray.size(); i++) {
                // SQL arguments are 1-based, so binding starts at 1 and follows the map's key
                // order.
                query.bindLong(argIndex, longSparseArray.keyAt(i));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                // getColumnIndex returns -1 instead of throwing; without the link column no log
                // can be matched, so the lists stay as they were.
                int historyIdIndex = CursorUtil.getColumnIndex(cursor, "standby_history_id");
                if (historyIdIndex == -1) {
                    return;
                }
                while (cursor.moveToNext()) {
                    ArrayList<SyvaZaLog> logs = longSparseArray.get(cursor.getLong(historyIdIndex));
                    if (logs != null) {
                        // Columns are read by position 0 to 4, which matches the SELECT list
                        // order, so reordering that list means changing these indices. Column 3 is
                        // the creation time, converted with the shared DateConverter, and the
                        // notes may be null.
                        logs.add(new SyvaZaLog(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), this.dateConverter.toDate(cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3))), cursor.isNull(4) ? null : cursor.getString(4)));
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    @Override
    public Object deleteAll(final List<SyvaZa> list, Continuation<? super Unit> continuation) {
        // All deletes of the list run in one transaction, so an exception from any of them rolls
        // back the whole call.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SyvaZaDaoImpl.this.__db.beginTransaction();
                try {
                    SyvaZaDaoImpl.this.__deletionAdapterOfSyvaZa.handleMultiple(list);
                    SyvaZaDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SyvaZaDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(int id, Continuation<? super SyvaZaWithLogs> continuation) {
        // The id is bound before execute, so the query already carries it when the callable runs
        // later; it is released in the finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM syvaZa WHERE id = ?", 1);
        query.bindLong(1, (long) id);
        return CoroutinesRoom.execute(this.__db, true, DBUtil.createCancellationSignal(), new Callable<SyvaZaWithLogs>() {
            @Override
            public SyvaZaWithLogs call() throws Exception {
                SyvaZaWithLogs syvaZaWithLogs;
                // Both the parent read and the log query run inside this one transaction, so they
                // see the same database state.
                SyvaZaDaoImpl.this.__db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(SyvaZaDaoImpl.this.__db, query, true, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int typeIntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_int");
                        int numberOfHoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours");
                        int numberOfHours6to9Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_6_9");
                        int numberOfHours9to12Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_9_12");
                        int numberOfHours12to15Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_12_15");
                        int numberOfHours15to18Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_15_18");
                        int numberOfHours18to22Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_18_22");
                        // First pass: one empty list per distinct id. Filtering on id yields at
                        // most one row, and a repeated key would keep its first list.
                        LongSparseArray<ArrayList<SyvaZaLog>> longSparseArray = new LongSparseArray<>();
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(idIndex);
                            if (longSparseArray.get(key) == null) {
                                longSparseArray.put(key, new ArrayList<>());
                            }
                        }
                        // This rewinds the cursor before the logs are fetched; the row is read
                        // again below with moveToFirst.
                        cursor.moveToPosition(-1);
                        SyvaZaDaoImpl.this.__fetchRelationshipSyvaZaLog(longSparseArray);
                        // Only the first row is used, and when no row has this id the result is
                        // null rather than an exception.
                        if (cursor.moveToFirst()) {
                            SyvaZa syvaZa = new SyvaZa(cursor.getInt(idIndex), SyvaZaDaoImpl.this.dateConverter.toDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))), cursor.getInt(typeIntIndex), cursor.getDouble(numberOfHoursIndex), cursor.getDouble(numberOfHours6to9Index), cursor.getDouble(numberOfHours9to12Index), cursor.getDouble(numberOfHours12to15Index), cursor.getDouble(numberOfHours15to18Index), cursor.getDouble(numberOfHours18to22Index));
                            ArrayList<SyvaZaLog> logs = longSparseArray.get(cursor.getLong(idIndex));
                            // This is a fallback so SyvaZaWithLogs always gets a list, empty when
                            // no logs matched.
                            if (logs == null) {
                                logs = new ArrayList<>();
                            }
                            syvaZaWithLogs = new SyvaZaWithLogs(syvaZa, logs);
                        } else {
                            syvaZaWithLogs = null;
                        }
                        SyvaZaDaoImpl.this.__db.setTransactionSuccessful();
                        return syvaZaWithLogs;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    SyvaZaDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<SyvaZa>> observeAll() {
        // The query has no arguments and is reused by every re-run of the Flow, so it is released
        // only in finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM syvaza ORDER BY date DESC", 0);
        // Not run in a transaction. It re-emits when syvaza changes, but not when the log
        // table changes.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"syvaza"}, new Callable<List<SyvaZa>>() {
            protected void finalize() {
                query.release();
            }

            @Override
            public List<SyvaZa> call() throws Exception {
                // Without a transaction, each run sees whatever is committed at the moment call()
                // executes.
                Cursor cursor = DBUtil.query(SyvaZaDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int typeIntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_int");
                    int numberOfHoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours");
                    int numberOfHours6to9Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_6_9");
                    int numberOfHours9to12Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_9_12");
                    int numberOfHours12to15Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_12_15");
                    int numberOfHours15to18Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_15_18");
                    int numberOfHours18to22Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_18_22");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // ORDER BY date DESC puts the newest first; SQLite treats NULL as smaller than
                    // any value, so undated rows come last.
                    while (cursor.moveToNext()) {
                        arrayList.add(new SyvaZa(cursor.getInt(idIndex), SyvaZaDaoImpl.this.dateConverter.toDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))), cursor.getInt(typeIntIndex), cursor.getDouble(numberOfHoursIndex), cursor.getDouble(numberOfHours6to9Index), cursor.getDouble(numberOfHours9to12Index), cursor.getDouble(numberOfHours12to15Index), cursor.getDouble(numberOfHours15to18Index), cursor.getDouble(numberOfHours18to22Index)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object getAll(Continuation<? super List<SyvaZa>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM syvaza ORDER BY date DESC", 0);
        // false runs this single SELECT without a transaction; the query is used once and released
        // in the finally block.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<SyvaZa>>() {
            @Override
            public List<SyvaZa> call() throws Exception {
                Cursor cursor = DBUtil.query(SyvaZaDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int typeIntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_int");
                    int numberOfHoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours");
                    int numberOfHours6to9Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_6_9");
                    int numberOfHours9to12Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_9_12");
                    int numberOfHours12to15Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_12_15");
                    int numberOfHours15to18Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_15_18");
                    int numberOfHours18to22Index = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_hours_18_22");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new SyvaZa(cursor.getInt(idIndex), SyvaZaDaoImpl.this.dateConverter.toDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))), cursor.getInt(typeIntIndex), cursor.getDouble(numberOfHoursIndex), cursor.getDouble(numberOfHours6to9Index), cursor.getDouble(numberOfHours9to12Index), cursor.getDouble(numberOfHours12to15Index), cursor.getDouble(numberOfHours15to18Index), cursor.getDouble(numberOfHours18to22Index)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final SyvaZa[] syvaZaArr, Continuation<? super Unit> continuation) {
        // With INSERT OR REPLACE, an element whose id already exists replaces that row in full,
        // and the whole array commits or rolls back together.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SyvaZaDaoImpl.this.__db.beginTransaction();
                try {
                    SyvaZaDaoImpl.this.__insertionAdapterOfSyvaZa.insert(syvaZaArr);
                    SyvaZaDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SyvaZaDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because this DAO lists no converter classes for Room to supply; its
     * DateConverter is created directly as a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
