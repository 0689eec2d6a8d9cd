/*
 * Stores queued request records in the Room database and reads them back by status, by booking, or
 * by both. One insertion adapter built in the constructor does every write through INSERT OR
 * REPLACE, so update either adds a row or overwrites the row with a clashing key. Each read takes
 * a pooled query, binds its arguments and runs a Callable through CoroutinesRoom. That Callable
 * maps cursor rows to QueuedRequest, converting the stored date number back through the shared
 * DateConverter, then closes the cursor and releases the query. All three queries sort by date
 * ascending, and the two single-result lookups return only the earliest match or null.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.util.convert.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class QueuedRequestDaoImpl implements QueuedRequestDao {

    /**
     * Shared by bind and the three readers, so the date number written and the Date read back go
     * through the same converter.
     */
    private final DateConverter converter = new DateConverter();

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<QueuedRequest> __insertionAdapterOfQueuedRequest;

    public QueuedRequestDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO; every update reuses this prepared insert.
        this.__insertionAdapterOfQueuedRequest = new EntityInsertionAdapter<QueuedRequest>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `QueuedRequest` (`id`,`date`,`payload`,`url`,`booking_id`,`item_id`,`status_int`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QueuedRequest value) {
                // Placeholders follow the createQuery column list: 1 id, 2 date, 3 payload, 4 url,
                // 5 booking_id, 6 item_id, 7 status_int.
                statement.bindLong(1, value.getId());

                // A null result from toTimestamp is written as SQL NULL rather than a number.
                final Long _tmp = converter.toTimestamp(value.getDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }

                if (value.getPayload() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPayload());
                }

                if (value.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUrl());
                }

                // Booking and item ids may be null. Null is written as SQL NULL rather than 0, so
                // the readers can tell a missing id from a zero.
                if (value.getBookingId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getBookingId());
                }

                if (value.getItemId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getItemId());
                }

                // status_int is always bound as a number, so rows written by this adapter never
                // hold NULL there.
                statement.bindLong(7, value.getStatusInt());
            }
        };
    }

    /**
     * No type converters have to be supplied from outside; DateConverter is created inside this
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes through the insert adapter. With OR REPLACE, an existing row with the same key is
     * overwritten, and a new key adds a row.
     */
    @Override
    public Object update(final QueuedRequest req,
            Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The begin, mark-successful and end sequence commits only if insert returns. An
                // exception skips setTransactionSuccessful, and endTransaction then rolls back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfQueuedRequest.insert(req);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByStatus(final int status,
            Continuation<? super List<QueuedRequest>> $completion) {
        // Returns every row with the given status, earliest date first. SQLite sorts NULL dates
        // before all others.
        final String _sql = "SELECT * FROM QueuedRequest WHERE status_int == ? ORDER BY date";
        // acquire takes a statement from Room's shared pool, sized for one argument. It must be
        // released after use, which the finally block in the Callable does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        // false marks this as a read without a transaction. The signal lets cancellation of the
        // calling coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QueuedRequest>>() {
            @Override
            public List<QueuedRequest> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query. A missing column
                    // throws instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
                    // Pre-sized to the row count, so adding every row needs no regrowth. An empty
                    // result gives an empty list, not null.
                    final List<QueuedRequest> _result = new ArrayList<QueuedRequest>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QueuedRequest _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final java.util.Date _tmpDate;
                        final Long _tmp;
                        // Cursor.getLong and getInt return 0 for SQL NULL, so each nullable column
                        // is checked first to keep null distinct from a stored zero.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // The nullable Long goes through toDate, the reverse of the toTimestamp
                        // call in bind.
                        _tmpDate = converter.toDate(_tmp);
                        final String _tmpPayload;
                        if (_cursor.isNull(_cursorIndexOfPayload)) {
                            _tmpPayload = null;
                        } else {
                            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final Integer _tmpBookingId;
                        if (_cursor.isNull(_cursorIndexOfBookingId)) {
                            _tmpBookingId = null;
                        } else {
                            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
                        }
                        final Integer _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                        }
                        final int _tmpStatusInt;
                        // status_int is read without a null check. Rows written by update always
                        // carry a value there, and getInt would give 0 for a NULL.
                        _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
                        _item = new QueuedRequest(_tmpId,_tmpDate,_tmpPayload,_tmpUrl,_tmpBookingId,_tmpItemId,_tmpStatusInt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and returning the statement to the pool run on both
                    // success and error, so neither leaks when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object findByBookingId(final int bookingId,
            Continuation<? super QueuedRequest> $completion) {
        // Several rows can share a booking id. Only the first one under ORDER BY date, the
        // earliest, is mapped.
        final String _sql = "SELECT * FROM QueuedRequest WHERE booking_id == ? ORDER BY date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookingId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QueuedRequest>() {
            @Override
            public QueuedRequest call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
                    final QueuedRequest _result;
                    // moveToFirst fails on an empty result, and the method then yields null, so
                    // callers must handle a missing request.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final java.util.Date _tmpDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = converter.toDate(_tmp);
                        final String _tmpPayload;
                        if (_cursor.isNull(_cursorIndexOfPayload)) {
                            _tmpPayload = null;
                        } else {
                            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final Integer _tmpBookingId;
                        if (_cursor.isNull(_cursorIndexOfBookingId)) {
                            _tmpBookingId = null;
                        } else {
                            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
                        }
                        final Integer _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                        }
                        final int _tmpStatusInt;
                        _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
                        _result = new QueuedRequest(_tmpId,_tmpDate,_tmpPayload,_tmpUrl,_tmpBookingId,_tmpItemId,_tmpStatusInt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object findByBookingIdAndStatus(final int bookingId, final int status,
            Continuation<? super QueuedRequest> $completion) {
        // Arguments bind in the order their placeholders appear: bookingId to index 1, status to
        // index 2. Swapping them would search the wrong columns.
        final String _sql = "SELECT * FROM QueuedRequest WHERE booking_id == ? AND status_int == ? ORDER BY date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookingId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, status);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QueuedRequest>() {
            @Override
            public QueuedRequest call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
                    final QueuedRequest _result;
                    // As in findByBookingId, only the earliest matching row is returned, or null
                    // when none match.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final java.util.Date _tmpDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = converter.toDate(_tmp);
                        final String _tmpPayload;
                        if (_cursor.isNull(_cursorIndexOfPayload)) {
                            _tmpPayload = null;
                        } else {
                            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final Integer _tmpBookingId;
                        if (_cursor.isNull(_cursorIndexOfBookingId)) {
                            _tmpBookingId = null;
                        } else {
                            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
                        }
                        final Integer _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                        }
                        final int _tmpStatusInt;
                        _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
                        _result = new QueuedRequest(_tmpId,_tmpDate,_tmpPayload,_tmpUrl,_tmpBookingId,_tmpItemId,_tmpStatusInt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
