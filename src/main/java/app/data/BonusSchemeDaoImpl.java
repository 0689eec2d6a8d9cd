/*
 * Room data access for the BonusScheme table. The constructor builds two adapters: an INSERT OR
 * REPLACE adapter that upsert and upsertAll use, and a delete-by-id adapter that deleteAll uses,
 * with each write run in its own transaction on Room's coroutine executor. Every read selects rows
 * ordered by position and maps cursor rows to BonusScheme the same way. getAll blocks the calling
 * thread, getFirst suspends with a cancellation signal, and observeAll and observe return Flows
 * that Room re-queries whenever the BonusScheme table changes.
 */
package app.data;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BonusSchemeDaoImpl implements BonusSchemeDao {
    /**
     * The one database every query and transaction runs against; both adapters are created against
     * this same instance.
     */
    private final RoomDatabase database;
    /**
     * Built once and reused by upsert and upsertAll; its statement replaces an existing row with
     * the same id instead of failing on the key conflict.
     */
    private final EntityInsertionAdapter insertionAdapterOfBonusScheme;
    /**
     * Used only by deleteAll; it binds just the id, so a BonusScheme whose other fields differ
     * from the stored row still deletes that row.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapterOfBonusScheme;

    public BonusSchemeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfBonusScheme = new EntityInsertionAdapter(database) {
            @Override // EntityInsertionAdapter
            public String createQuery() {
                // The placeholder order fixes the bind indexes below: 1 id, 2 value, 3 day,
                // through to 9 skills_display, so adding a column means changing both this list
                // and bindEntity.
                return "INSERT OR REPLACE INTO `BonusScheme` (`id`,`value`,`day`,`position`,`min_bookings`,`start_time`,`end_time`,`total_bookings`,`skills_display`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Room hands the adapter untyped entities; the cast throws ClassCastException if
                // anything but a BonusScheme reaches it.
                bindEntity(statement, (BonusScheme) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, BonusScheme entity) {
                statement.bindLong(1, entity.getId());
                statement.bindDouble(2, entity.getValue());
                // Each nullable string column is checked first, so a null field is stored as SQL
                // NULL rather than passed to bindString.
                if (entity.getDay() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDay());
                }
                // position and total_bookings, like id and value, are primitives and are bound
                // without a null check.
                statement.bindLong(4, entity.getPosition());
                if (entity.getMinBookings() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMinBookings());
                }
                if (entity.getStartTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStartTime());
                }
                if (entity.getEndTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getEndTime());
                }
                statement.bindLong(8, entity.getTotalBookings());
                if (entity.getSkillsDisplay() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSkillsDisplay());
                }
            }
        };
        this.deletionAdapterOfBonusScheme = new EntityDeletionOrUpdateAdapter(database) {
            @Override // EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Matches on the primary key only; a list entry whose id is not in the table
                // deletes nothing.
                return "DELETE FROM `BonusScheme` WHERE `id` = ?";
            }

            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (BonusScheme) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, BonusScheme entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public Object deleteAll(List<BonusScheme> bonusSchemeList, Continuation<? super Unit> $completion) {
        // The true flag marks the Callable as a transaction, so Room runs it on its transaction
        // dispatcher instead of blocking the caller's thread.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Begin, mark successful, end: if the delete throws, setTransactionSuccessful is skipped and the
                // transaction ends without committing.
                BonusSchemeDaoImpl.this.database.beginTransaction();
                try {
                    // handleMultiple runs the delete once per list entry; an empty list deletes
                    // nothing and the transaction still commits.
                    BonusSchemeDaoImpl.this.deletionAdapterOfBonusScheme.handleMultiple(bonusSchemeList);
                    BonusSchemeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BonusSchemeDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public List<BonusScheme> getAll() {
        // The 0 means no bind arguments; rows come back in ascending position order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BonusScheme ORDER BY position", 0);
        // getAll runs the query on the calling thread, so Room rejects it when it is called from
        // inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if any of the nine columns is absent from the result.
            int idIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(c, "value");
            int dayIndex = CursorUtil.getColumnIndexOrThrow(c, "day");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(c, "position");
            int minBookingsIndex = CursorUtil.getColumnIndexOrThrow(c, "min_bookings");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "start_time");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "end_time");
            int totalBookingsIndex = CursorUtil.getColumnIndexOrThrow(c, "total_bookings");
            int skillsDisplayIndex = CursorUtil.getColumnIndexOrThrow(c, "skills_display");
            // Sized from the row count up front; an empty table yields an empty list, never null.
            List<BonusScheme> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Arguments follow the column order of the insert statement; the five nullable
                // string columns turn SQL NULL back into null.
                BonusScheme bonusScheme = new BonusScheme(
                    c.getInt(idIndex),
                    c.getDouble(valueIndex),
                    c.isNull(dayIndex) ? null : c.getString(dayIndex),
                    c.getInt(positionIndex),
                    c.isNull(minBookingsIndex) ? null : c.getString(minBookingsIndex),
                    c.isNull(startTimeIndex) ? null : c.getString(startTimeIndex),
                    c.isNull(endTimeIndex) ? null : c.getString(endTimeIndex),
                    c.getInt(totalBookingsIndex),
                    c.isNull(skillsDisplayIndex) ? null : c.getString(skillsDisplayIndex)
                );
                result.add(bonusScheme);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled RoomSQLiteQuery released even when mapping
            // throws.
            c.close();
            query.release();
        }
    }

    @Override
    public Flow observeAll() {
        // Acquired once for the whole life of the Flow and reused on every re-query, so it is
        // released in finalize rather than after each run.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BonusScheme ORDER BY position", 0);
        // Room watches the BonusScheme table and re-runs call on each invalidation, emitting a
        // fresh list each time; false means no transaction wraps the read.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"BonusScheme"}, new Callable<List<BonusScheme>>() {
            @Override // java.util.concurrent.Callable
            public List<BonusScheme> call() {
                // Maps rows exactly as getAll does, but only the cursor is closed here because the
                // query is needed again for the next emission.
                Cursor c = DBUtil.query(BonusSchemeDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(c, "value");
                    int dayIndex = CursorUtil.getColumnIndexOrThrow(c, "day");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(c, "position");
                    int minBookingsIndex = CursorUtil.getColumnIndexOrThrow(c, "min_bookings");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "end_time");
                    int totalBookingsIndex = CursorUtil.getColumnIndexOrThrow(c, "total_bookings");
                    int skillsDisplayIndex = CursorUtil.getColumnIndexOrThrow(c, "skills_display");
                    List<BonusScheme> result = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        BonusScheme bonusScheme = new BonusScheme(
                            c.getInt(idIndex),
                            c.getDouble(valueIndex),
                            c.isNull(dayIndex) ? null : c.getString(dayIndex),
                            c.getInt(positionIndex),
                            c.isNull(minBookingsIndex) ? null : c.getString(minBookingsIndex),
                            c.isNull(startTimeIndex) ? null : c.getString(startTimeIndex),
                            c.isNull(endTimeIndex) ? null : c.getString(endTimeIndex),
                            c.getInt(totalBookingsIndex),
                            c.isNull(skillsDisplayIndex) ? null : c.getString(skillsDisplayIndex)
                        );
                        result.add(bonusScheme);
                    }
                    return result;
                } finally {
                    c.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                // Runs when the Callable is garbage-collected, which is the only point where the
                // shared query goes back to the pool.
                query.release();
            }
        });
    }

    @Override
    public Object getFirst(Continuation $completion) {
        // ORDER BY position with LIMIT 1 picks the row with the lowest position; when several rows
        // share that position, the query does not fix which one comes back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BonusScheme ORDER BY position LIMIT 1", 0);
        // Passed to Room so that cancelling the calling coroutine can also cancel the running
        // query.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<BonusScheme>() {
            @Override // java.util.concurrent.Callable
            public BonusScheme call() {
                Cursor c = DBUtil.query(BonusSchemeDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(c, "value");
                    int dayIndex = CursorUtil.getColumnIndexOrThrow(c, "day");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(c, "position");
                    int minBookingsIndex = CursorUtil.getColumnIndexOrThrow(c, "min_bookings");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "end_time");
                    int totalBookingsIndex = CursorUtil.getColumnIndexOrThrow(c, "total_bookings");
                    int skillsDisplayIndex = CursorUtil.getColumnIndexOrThrow(c, "skills_display");
                    BonusScheme _result = null;
                    // moveToFirst is false on an empty table, which leaves _result null; a table
                    // holding positions 3 and 1 returns the position-1 row.
                    if (c.moveToFirst()) {
                        _result = new BonusScheme(
                            c.getInt(idIndex),
                            c.getDouble(valueIndex),
                            c.isNull(dayIndex) ? null : c.getString(dayIndex),
                            c.getInt(positionIndex),
                            c.isNull(minBookingsIndex) ? null : c.getString(minBookingsIndex),
                            c.isNull(startTimeIndex) ? null : c.getString(startTimeIndex),
                            c.isNull(endTimeIndex) ? null : c.getString(endTimeIndex),
                            c.getInt(totalBookingsIndex),
                            c.isNull(skillsDisplayIndex) ? null : c.getString(skillsDisplayIndex)
                        );
                    }
                    return _result;
                } finally {
                    c.close();
                    // This query runs only once, so unlike the Flow variants it is released as
                    // soon as the cursor closes.
                    query.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow observe() {
        // Observable form of clear(): it emits null while the table is empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BonusScheme ORDER BY position LIMIT 1", 0);
        // Uses the same lowest-position selection as getFirst and re-runs it on each BonusScheme
        // invalidation.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"BonusScheme"}, new Callable<BonusScheme>() {
            @Override // java.util.concurrent.Callable
            public BonusScheme call() {
                Cursor c = DBUtil.query(BonusSchemeDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(c, "value");
                    int dayIndex = CursorUtil.getColumnIndexOrThrow(c, "day");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(c, "position");
                    int minBookingsIndex = CursorUtil.getColumnIndexOrThrow(c, "min_bookings");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "end_time");
                    int totalBookingsIndex = CursorUtil.getColumnIndexOrThrow(c, "total_bookings");
                    int skillsDisplayIndex = CursorUtil.getColumnIndexOrThrow(c, "skills_display");
                    BonusScheme _result = null;
                    if (c.moveToFirst()) {
                        _result = new BonusScheme(
                            c.getInt(idIndex),
                            c.getDouble(valueIndex),
                            c.isNull(dayIndex) ? null : c.getString(dayIndex),
                            c.getInt(positionIndex),
                            c.isNull(minBookingsIndex) ? null : c.getString(minBookingsIndex),
                            c.isNull(startTimeIndex) ? null : c.getString(startTimeIndex),
                            c.isNull(endTimeIndex) ? null : c.getString(endTimeIndex),
                            c.getInt(totalBookingsIndex),
                            c.isNull(skillsDisplayIndex) ? null : c.getString(skillsDisplayIndex)
                        );
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                // Released only at finalize, for the same reason as in observeAll.
                query.release();
            }
        });
    }

    @Override
    public Object upsertAll(BonusScheme[] bonusSchemes, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                BonusSchemeDaoImpl.this.database.beginTransaction();
                try {
                    // Elements are inserted in array order within one transaction, so if several
                    // share an id the last one is what remains stored.
                    BonusSchemeDaoImpl.this.insertionAdapterOfBonusScheme.insert(bonusSchemes);
                    BonusSchemeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BonusSchemeDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because every column binds directly as a number or string, with no type converter.
        return Collections.emptyList();
    }

    @Override
    public Object upsert(BonusScheme bonusScheme, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                BonusSchemeDaoImpl.this.database.beginTransaction();
                try {
                    // Uses the same replace-on-id statement as upsertAll, in its own transaction
                    // for a single row.
                    BonusSchemeDaoImpl.this.insertionAdapterOfBonusScheme.insert(bonusScheme);
                    BonusSchemeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BonusSchemeDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }
}
