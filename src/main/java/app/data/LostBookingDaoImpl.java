/*
 * Maps LostBooking objects to and from rows of the LostBooking table through Room. Every operation
 * runs via CoroutinesRoom, so callers suspend on a Continuation instead of blocking. Writes go
 * through two adapters built once in the constructor, each call wrapped in an explicit
 * transaction: an insert-or-replace adapter binds all five columns, and a delete adapter binds
 * only the id. Reads acquire a pooled RoomSQLiteQuery and bind its arguments on the calling
 * thread, then read the cursor inside a Callable, converting time and end_time between Long and
 * Date through the shared DateConverter. observeAll instead returns a Flow that reruns its query
 * whenever the LostBooking table changes.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.util.convert.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every public DAO method returns Object because each is a suspending call in its JVM form: the
 * value handed back is either the result or the coroutine suspension marker, and the real result
 * reaches the caller through the Continuation.
 */
public final class LostBookingDaoImpl implements LostBookingDao {
    /**
     * Shared by the insert adapter, the range queries and every read callable, so time and
     * end_time are encoded the same way on insert, in query arguments and on read; changing its
     * conversion changes how rows already stored are interpreted.
     */
    private final DateConverter converter = new DateConverter();
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Used by delete and deleteAll; it matches rows by id alone, so the other fields of the passed
     * booking do not affect which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Both adapters must be created here, before any DAO method runs, because every write method
     * dereferences them directly.
     */
    public LostBookingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that collides with an existing one on a unique constraint
                // overwrite it instead of failing, so when id is unique, inserting a booking whose
                // id already exists replaces that row. The placeholder order here fixes the bind
                // indexes used in bindEntity.
                return "INSERT OR REPLACE INTO `LostBooking` (`id`,`time`,`address`,`end_time`,`commission_possibility`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bindEntity(stmt, (LostBooking) value);
            }

            // Indexes 1 to 5 follow the column list in createQuery: id, time, address, end_time,
            // commission_possibility. Reordering either side without the other writes values into
            // the wrong columns.
            public void bindEntity(SupportSQLiteStatement stmt, LostBooking entity) {
                stmt.bindLong(1, entity.getId());

                // A null Long from the converter is bound as SQL NULL rather than unboxed, which
                // would throw a NullPointerException; end_time below takes the same path.
                Long converted = LostBookingDaoImpl.getConverter(LostBookingDaoImpl.this)
                        .toTimestamp(entity.getTime());
                if (converted == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, converted);
                }

                if (entity.getAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getAddress());
                }

                converted = LostBookingDaoImpl.getConverter(LostBookingDaoImpl.this)
                        .toTimestamp(entity.getEndTime());
                if (converted == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, converted);
                }

                // commission_possibility is bound with no null branch, so this column always
                // receives a number on insert.
                stmt.bindDouble(5, entity.getCommissionPossibility());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Matches on id only, so a delete still finds the row even if the passed booking's
                // other fields are out of date; an id with no row deletes nothing and does not
                // fail.
                return "DELETE FROM `LostBooking` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bindId(stmt, (LostBooking) value);
            }

            public void bindId(SupportSQLiteStatement stmt, LostBooking entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
    }

    // Accessors used by the anonymous adapter and callable classes.
    static DateConverter getConverter(LostBookingDaoImpl $this) {
        return $this.converter;
    }

    static RoomDatabase getDatabase(LostBookingDaoImpl $this) {
        return $this.database;
    }

    static EntityDeletionOrUpdateAdapter getDeleteAdapter(LostBookingDaoImpl $this) {
        return $this.deleteAdapter;
    }

    static EntityInsertionAdapter getInsertAdapter(LostBookingDaoImpl $this) {
        return $this.insertAdapter;
    }

    /**
     * Deletes every booking in the list inside one transaction, so either all matching rows go or,
     * if a delete throws, none do.
     */
    @Override
    public Object deleteAll(final List bookings, Continuation continuation) {
        // The true flag marks this work as a transaction, so CoroutinesRoom runs it on Room's
        // transaction dispatcher rather than the plain query dispatcher.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Unit call() {
                // setTransactionSuccessful must be reached before endTransaction in the finally
                // block; if handleMultiple throws, endTransaction runs without it, the deletes
                // roll back and the exception still reaches the caller.
                LostBookingDaoImpl.this.database.beginTransaction();

                Unit unit;
                try {
                    LostBookingDaoImpl.this.deleteAdapter.handleMultiple(bookings);
                    LostBookingDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    LostBookingDaoImpl.this.database.endTransaction();
                }

                return unit;
            }
        }, continuation);
    }

    /**
     * Returns a Flow that, once collected, emits the whole table sorted by time and emits again
     * each time Room reports a change to the LostBooking table.
     */
    @Override
    public Flow observeAll() {
        // This one query object is acquired when the Flow is built and reused by every rerun of
        // the callable, so, unlike the other reads, call must not release it.
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM LostBooking ORDER BY time", 0);
        // The String array names the tables whose invalidation triggers a rerun; a query that also
        // read another table would need that table listed here too.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"LostBooking"}, new Callable() {
            public List call() {
                Cursor cursorresp = DBUtil.query(LostBookingDaoImpl.this.database, sqLiteQuery, false, null);
                List items;
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursorresp, "id");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursorresp, "time");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursorresp, "address");
                    int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursorresp, "end_time");
                    int _cursorIndexOfCommissionPossibility = CursorUtil.getColumnIndexOrThrow(cursorresp, "commission_possibility");
                    // getCount presizes the list to the row count, so appending rows never regrows
                    // it.
                    items = new ArrayList(cursorresp.getCount());

                    while(cursorresp.moveToNext()) {
                        int _tmpId = cursorresp.getInt(_cursorIndexOfId);
                        // time, address and end_time are checked with isNull first because the
                        // cursor's primitive getters cannot report NULL; a NULL time reaches the
                        // converter as a null Long.
                        Long _tmp = cursorresp.isNull(_cursorIndexOfTime) ? null : cursorresp.getLong(_cursorIndexOfTime);
                        Date _tmpTime = LostBookingDaoImpl.this.converter.toDate(_tmp);
                        String _tmpAddress;
                        if (cursorresp.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = cursorresp.getString(_cursorIndexOfAddress);
                        }

                        _tmp = cursorresp.isNull(_cursorIndexOfEndTime) ? null : cursorresp.getLong(_cursorIndexOfEndTime);
                        Date _tmpEndTime = LostBookingDaoImpl.this.converter.toDate(_tmp);
                        double _tmpCommissionPossibility = cursorresp.getDouble(_cursorIndexOfCommissionPossibility);
                        // Rows are added in cursor order, so the list keeps the ORDER BY time
                        // sorting, in which SQLite places NULL times first.
                        LostBooking _item = new LostBooking(_tmpId, _tmpTime, _tmpAddress, _tmpEndTime, _tmpCommissionPossibility);
                        items.add(_item);
                    }
                } finally {
                    // Closing in finally releases the cursor even when getColumnIndexOrThrow fails
                    // on a missing column.
                    cursorresp.close();
                }

                return items;
            }

            // The query stays acquired for the lifetime of the flow.
            protected void finalize() {
                sqLiteQuery.release();
            }
        });
    }

    /**
     * One-shot counterpart of observeAll with the same query and row mapping: it returns a single
     * list, releases the query afterwards and sees no later changes.
     */
    @Override
    public Object getAll(Continuation continuation) {
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM LostBooking ORDER BY time", 0);
        // The signal lets CoroutinesRoom cancel the running SQLite query when the calling
        // coroutine is cancelled.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public List call() {
                Cursor cursorresp = DBUtil.query(LostBookingDaoImpl.this.database, sqLiteQuery, false, null);
                List items;

                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursorresp, "id");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursorresp, "time");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursorresp, "address");
                    int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursorresp, "end_time");
                    int _cursorIndexOfCommissionPossibility = CursorUtil.getColumnIndexOrThrow(cursorresp, "commission_possibility");
                    items = new ArrayList(cursorresp.getCount());

                    while (cursorresp.moveToNext()) {
                        int _tmpId = cursorresp.getInt(_cursorIndexOfId);
                        Long _tmp = cursorresp.isNull(_cursorIndexOfTime) ? null : cursorresp.getLong(_cursorIndexOfTime);
                        Date _tmpTime = LostBookingDaoImpl.this.converter.toDate(_tmp);
                        String _tmpAddress;
                        if (cursorresp.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = cursorresp.getString(_cursorIndexOfAddress);
                        }

                        _tmp = cursorresp.isNull(_cursorIndexOfEndTime) ? null : cursorresp.getLong(_cursorIndexOfEndTime);
                        Date _tmpEndTime = LostBookingDaoImpl.this.converter.toDate(_tmp);
                        double _tmpCommissionPossibility = cursorresp.getDouble(_cursorIndexOfCommissionPossibility);
                        LostBooking _item = new LostBooking(_tmpId, _tmpTime, _tmpAddress, _tmpEndTime, _tmpCommissionPossibility);
                        items.add(_item);
                    }
                } finally {
                    cursorresp.close();
                    // The query returns to Room's pool only after the cursor is closed, and being
                    // in finally it is released even when reading fails; it must not be touched
                    // after this.
                    sqLiteQuery.release();
                }

                return items;
            }
        }, continuation);
    }

    @Override
    public Object findById(int id, Continuation continuation) {
        String sql = "SELECT * FROM LostBooking WHERE id == ?";
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(sql, 1);
        // The id is bound before the query is handed to the background callable, so the callable
        // only executes and maps.
        sqLiteQuery.bindLong(1, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public LostBooking call() {
                Cursor cursorresp = DBUtil.query(LostBookingDaoImpl.this.database, sqLiteQuery, false, null);
                LostBooking result;

                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursorresp, "id");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursorresp, "time");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursorresp, "address");
                    int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursorresp, "end_time");
                    int _cursorIndexOfCommissionPossibility = CursorUtil.getColumnIndexOrThrow(cursorresp, "commission_possibility");
                    // Only the first row is mapped; an empty cursor makes the result null, which
                    // is what the caller receives for an unknown id.
                    if (cursorresp.moveToFirst()) {
                        int _tmpId = cursorresp.getInt(_cursorIndexOfId);
                        Long _tmp = cursorresp.isNull(_cursorIndexOfTime) ? null : cursorresp.getLong(_cursorIndexOfTime);
                        Date _tmpTime = LostBookingDaoImpl.this.converter.toDate(_tmp);
                        String _tmpAddress;
                        if (cursorresp.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = cursorresp.getString(_cursorIndexOfAddress);
                        }

                        _tmp = cursorresp.isNull(_cursorIndexOfEndTime) ? null : cursorresp.getLong(_cursorIndexOfEndTime);
                        Date _tmpEndTime = LostBookingDaoImpl.this.converter.toDate(_tmp);
                        double _tmpCommissionPossibility = cursorresp.getDouble(_cursorIndexOfCommissionPossibility);
                        result = new LostBooking(_tmpId, _tmpTime, _tmpAddress, _tmpEndTime, _tmpCommissionPossibility);
                    } else {
                        result = null;
                    }
                } finally {
                    cursorresp.close();
                    sqLiteQuery.release();
                }

                return result;
            }
        }, continuation);
    }

    /**
     * Inserts all bookings in a single transaction using the insert-or-replace statement, so a
     * failure partway through leaves none of the array written.
     */
    @Override
    public Object insertAll(final LostBooking[] bookings, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Unit call() {
                LostBookingDaoImpl.this.database.beginTransaction();

                Unit unit;
                try {
                    // The adapter rebinds one statement for each element through bindEntity and
                    // executes it per booking.
                    LostBookingDaoImpl.this.insertAdapter.insert(bookings);
                    LostBookingDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    LostBookingDaoImpl.this.database.endTransaction();
                }

                return unit;
            }
        }, continuation);
    }

    /**
     * Single-booking counterpart of insertAll, with the same replace-on-conflict behaviour and its
     * own transaction.
     */
    @Override
    public Object insert(final LostBooking booking, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Unit call() {
                LostBookingDaoImpl.this.database.beginTransaction();

                Unit unit;
                try {
                    LostBookingDaoImpl.this.insertAdapter.insert(booking);
                    LostBookingDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    LostBookingDaoImpl.this.database.endTransaction();
                }

                return unit;
            }
        }, continuation);
    }

    /**
     * Returns the sum of commission_possibility over bookings whose time lies in the range, as a
     * Double that is null when no row matches.
     */
    @Override
    public Object findBetween(Date from, Date until, Continuation continuation) {
        // BETWEEN includes both ends: if from converts to 1000 and until to 2000, rows with time
        // 1000, 1500 and 2000 are all summed. SUM over no rows yields NULL, not 0.
        String sql = "SELECT SUM(commission_possibility) FROM LostBooking WHERE time BETWEEN ? AND ?";
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(sql, 2);
        
        Long fromTimestamp = this.converter.toTimestamp(from);
        // When the converter yields null for a bound, NULL is bound, and time BETWEEN NULL AND x
        // is never true, so the sum comes back null.
        if (fromTimestamp == null) {
            sqLiteQuery.bindNull(1);
        } else {
            sqLiteQuery.bindLong(1, fromTimestamp);
        }
        Long untilTimestamp = this.converter.toTimestamp(until);
        if (untilTimestamp == null) {
            sqLiteQuery.bindNull(2);
        } else {
            sqLiteQuery.bindLong(2, untilTimestamp);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public Double call() {
                Cursor cursorresp = DBUtil.query(LostBookingDaoImpl.this.database, sqLiteQuery, false, null);
                Double result;

                try {
                    // An aggregate query returns one row, so moveToFirst succeeds; the isNull
                    // check turns SQL NULL into a null Double instead of reading a number from an
                    // empty column.
                    result = cursorresp.moveToFirst() ? (cursorresp.isNull(0) ? null : cursorresp.getDouble(0)) : null;
                } finally {
                    cursorresp.close();
                    sqLiteQuery.release();
                }

                return result;
            }
        }, continuation);
    }

    /**
     * Returns the full bookings in the same inclusive time range as findBetween, mapped like
     * getAll but with no ORDER BY, so row order is whatever SQLite produces.
     */
    @Override
    public Object getBetween(Date from, Date until, Continuation continuation) {
        String sql = "SELECT * FROM LostBooking WHERE time BETWEEN ? AND ?";
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(sql, 2);

        Long fromTimestamp = this.converter.toTimestamp(from);
        if (fromTimestamp == null) {
            sqLiteQuery.bindNull(1);
        } else {
            sqLiteQuery.bindLong(1, fromTimestamp);
        }
        Long untilTimestamp = this.converter.toTimestamp(until);
        if (untilTimestamp == null) {
            sqLiteQuery.bindNull(2);
        } else {
            sqLiteQuery.bindLong(2, untilTimestamp);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public List call() {
                Cursor cursorresp = DBUtil.query(LostBookingDaoImpl.this.database, sqLiteQuery, false, null);
                List items;

                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursorresp, "id");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursorresp, "time");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursorresp, "address");
                    int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursorresp, "end_time");
                    int _cursorIndexOfCommissionPossibility = CursorUtil.getColumnIndexOrThrow(cursorresp, "commission_possibility");
                    items = new ArrayList(cursorresp.getCount());

                    while (cursorresp.moveToNext()) {
                        int _tmpId = cursorresp.getInt(_cursorIndexOfId);
                        Long _tmp = cursorresp.isNull(_cursorIndexOfTime) ? null : cursorresp.getLong(_cursorIndexOfTime);
                        Date _tmpTime = LostBookingDaoImpl.this.converter.toDate(_tmp);
                        String _tmpAddress;
                        if (cursorresp.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = cursorresp.getString(_cursorIndexOfAddress);
                        }

                        _tmp = cursorresp.isNull(_cursorIndexOfEndTime) ? null : cursorresp.getLong(_cursorIndexOfEndTime);
                        Date _tmpEndTime = LostBookingDaoImpl.this.converter.toDate(_tmp);
                        double _tmpCommissionPossibility = cursorresp.getDouble(_cursorIndexOfCommissionPossibility);
                        LostBooking _item = new LostBooking(_tmpId, _tmpTime, _tmpAddress, _tmpEndTime, _tmpCommissionPossibility);
                        items.add(_item);
                    }
                } finally {
                    cursorresp.close();
                    sqLiteQuery.release();
                }

                return items;
            }
        }, continuation);
    }

    /**
     * Deletes one booking by id in its own transaction; an id with no row leaves the table
     * unchanged.
     */
    @Override
    public Object delete(final LostBooking booking, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Unit call() {
                LostBookingDaoImpl.this.database.beginTransaction();

                Unit unit;
                try {
                    LostBookingDaoImpl.this.deleteAdapter.handle(booking);
                    LostBookingDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    LostBookingDaoImpl.this.database.endTransaction();
                }

                return unit;
            }
        }, continuation);
    }

    /**
     * Returns the shared immutable empty list from Collections, so a caller that adds to it gets
     * an UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
