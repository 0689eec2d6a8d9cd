/*
 * Stores and deletes Task rows and reads them back as TaskWithBooking objects, each holding its
 * booking with that booking's customer, items with products, and antigen records. Writes go
 * through two adapters built in the constructor, with one transaction per call. Each read runs its
 * Task query in a transaction and collects the distinct booking ids as null placeholders in a
 * LongSparseArray. __fetchRelationshipBooking then fills that map in batches of at most 999 ids
 * and fills customers, item lists (which pull products) and antigen lists the same way. Every
 * method shares the database handle and one DateConverter.
 */
package app.data;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;

import app.util.convert.DateConverter;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;




/**
 * Спеціалізована DAO-реалізація для роботи з таблицею Task
 */
@SuppressWarnings("unchecked")
public final class TaskDao_Impl implements TaskDao {
  /**
   * Every write and read here opens and ends its transaction on this one handle, and both adapters
   * are built on it too, so their statements join those transactions.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertTasks call; it writes whole Task rows
   * with INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTask;

  /**
   * Used only by deleteAll; it needs nothing from a Task but its id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTask;

  /**
   * One instance converts every Date to a Long timestamp and back: Task start and end times, the
   * Booking dates, AntigenMetadata date_of_birth and the currentTime argument of
   * getTasksByTypeBefore.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Both adapters are created here against the same handle the queries use, so no write can run on
   * a different database than the reads.
   */
  public TaskDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // The five placeholders are filled by position in bind below, in this same column order,
        // so adding or reordering a column means changing both places. With OR REPLACE, a row that
        // breaks a UNIQUE or PRIMARY KEY constraint replaces the existing row instead of failing
        // the whole batch.
        return "INSERT OR REPLACE INTO `Task` (`id`,`type_int`,`start_time`,`end_time`,`booking_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // The adapter calls this untyped overload; the cast routes it to the Task overload, and an
        // entity that is not a Task would throw ClassCastException here.
        bind(statement, (Task) entity);
      }

      // Fills positions 1 to 5 in the column order of createQuery; the int id, type and booking id
      // widen to long for bindLong.
      public void bind(final SupportSQLiteStatement statement, final Task entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTypeInt());
        // When the converter returns null, the column gets SQL NULL rather than a number; end_time
        // below follows the same rule with its own temporary.
        final Long _tmp = __dateConverter.toTimestamp(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __dateConverter.toTimestamp(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        statement.bindLong(5, entity.getBookingId());
      }
    };
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so only getId of each entity matters here; its other
        // fields are ignored.
        return "DELETE FROM `Task` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (Task) entity);
      }

      public void bind(final SupportSQLiteStatement statement, final Task entity) {
        // Binds the one placeholder of the DELETE; a task whose id has no row simply deletes
        // nothing.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  /**
   * Writes every task in the array in one transaction opened inside the Callable; the true flag
   * tells CoroutinesRoom.execute the block is transactional, so Room runs it on its transaction
   * executor off the caller's thread.
   */
  @Override
  public Object insertTasks(final Task[] tasks, final Continuation $completion) {
    // The Callable below does the write; the result is returned through $completion, and the
    // method itself returns whatever CoroutinesRoom.c gives back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole batch runs between beginTransaction() and endTransaction(), and endTransaction() sits in finally so it runs even when
        // one row throws partway through the batch.
        __db.beginTransaction();
        try {
          // An empty array binds nothing, and the call still returns Unit.a.
          __insertionAdapterOfTask.insert(tasks);
          // Reached only when every row was written; if insert throws, this line is skipped and
          // endTransaction rolls the whole batch back, so no partial set of tasks is left in the
          // table.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes each listed task by id inside one transaction, so either all matching rows go or, on
   * an exception, none do.
   */
  @Override
  public Object deleteAll(final List<Task> tasks, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple returns the number of rows removed, which is dropped here; an empty
          // list runs no DELETE and still completes with Unit, and callers learn only that the
          // call finished.
          __deletionAdapterOfTask.handleMultiple(tasks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Спостереження всіх завдань із повним контекстом замовлення/клієнта
   */
  @Override
  public Flow observeAll() {
    // Ascending order puts rows with a NULL start_time first, since SQLite sorts NULL below any
    // number.
    final String _sql = "SELECT * FROM Task ORDER BY start_time";
    // The query has no parameters. The statement is acquired once and reused by every run of the
    // Callable, so it is released only in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow runs the Callable again whenever any of these six tables changes, because each
    // TaskWithBooking draws on all of them; a table left out of this list would let emitted
    // results go stale after its rows change.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Customer",
        "Product",
        "Item",
        "AntigenMetadata",
        "Booking",
        "Task"}, new Callable<List<TaskWithBooking>>() {
      @Override
      public List<TaskWithBooking> call() throws Exception {
        // The Task read and every related query run in one transaction, so one emission sees a
        // single consistent state of all six tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are looked up by name once before the loops; getColumnIndexOrThrow fails at
            // once if the SELECT * result lacks a column the Task mapping needs.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
            // Keys are the distinct booking ids of the result, each with a null placeholder.
            // Example: tasks with booking ids 7, 7 and 9 give keys {7, 9}, so booking 7 and its
            // related rows are fetched once and the same object serves both tasks.
            final LongSparseArray<BookingWithRelations> _collectionBooking = new LongSparseArray<BookingWithRelations>();
            while (_cursor.moveToNext()) {
              _collectionBooking.put(_cursor.getLong(_cursorIndexOfBookingId), null);
            }
            // Rewinds to before the first row; without it the mapping loop below would start past
            // the end and return an empty list.
            _cursor.moveToPosition(-1);
            // Must finish before the mapping loop, which reads the filled bookings out of this map
            // by booking id.
            __fetchRelationshipBooking(_collectionBooking);
            // One TaskWithBooking per Task row, kept in the cursor's start_time order.
            final List<TaskWithBooking> _result = new ArrayList<TaskWithBooking>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Task _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpTypeInt;
              _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
              final Date _tmpStartTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __dateConverter.toDate(_tmp);
              final Date _tmpEndTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __dateConverter.toDate(_tmp_1);
              final int _tmpBookingId;
              // The same column is read as an int for Task here and as a long for the map lookup
              // just below.
              _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
              _item = new Task(_tmpId,_tmpTypeInt,_tmpStartTime,_tmpEndTime,_tmpBookingId);
              final BookingWithRelations _tmpBooking;
              // A booking id with no Booking row keeps its null placeholder, so the
              // TaskWithBooking gets a null BookingWithRelations instead of being dropped.
              _tmpBooking = _collectionBooking.get(_cursor.getLong(_cursorIndexOfBookingId));
              _result.add(new TaskWithBooking(_item,_tmpBooking));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Runs when the Callable is garbage collected, so the statement goes back to the pool only
      // once the flow no longer holds this Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Одноразове завантаження всіх завдань із повним контекстом замовлення/клієнта
   */
  @Override
  public Object getAll(final Continuation $completion) {
    // This is the same query and row mapping as observeAll, but it runs once and is not observed.
    final String _sql = "SELECT * FROM Task ORDER BY start_time";
    // Unlike observeAll, the Callable runs only once, so this statement is released in its finally
    // block right after the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes to CoroutinesRoom.b together with the Callable, so this one-shot read can be cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same transactional flag as the writes; the transaction opened inside the Callable then holds
    // the Task query and the related-row queries together.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TaskWithBooking>>() {
      @Override
      public List<TaskWithBooking> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
            final LongSparseArray<BookingWithRelations> _collectionBooking = new LongSparseArray<BookingWithRelations>();
            while (_cursor.moveToNext()) {
              _collectionBooking.put(_cursor.getLong(_cursorIndexOfBookingId), null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipBooking(_collectionBooking);
            final List<TaskWithBooking> _result = new ArrayList<TaskWithBooking>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Task _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpTypeInt;
              _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
              final Date _tmpStartTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __dateConverter.toDate(_tmp);
              final Date _tmpEndTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __dateConverter.toDate(_tmp_1);
              final int _tmpBookingId;
              _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
              _item = new Task(_tmpId,_tmpTypeInt,_tmpStartTime,_tmpEndTime,_tmpBookingId);
              final BookingWithRelations _tmpBooking;
              _tmpBooking = _collectionBooking.get(_cursor.getLong(_cursorIndexOfBookingId));
              _result.add(new TaskWithBooking(_item,_tmpBooking));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released after the cursor is closed; the statement must not be touched again after
            // this line, since it has gone back to the pool.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns tasks of one type whose start_time is at or before currentTime, newest first, each
   * with its booking tree. Example: start times 09:00, 11:00 and 14:00 with currentTime 12:00 give
   * 11:00 then 09:00.
   */
  @Override
  public Object getTasksByTypeBefore(final int type, final Date currentTime,
      final Continuation $completion) {
    final String _sql = "SELECT * FROM Task WHERE type_int = ? AND start_time <= ? ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, type);
    // Converted and bound on the calling thread before the query is queued. A null result binds
    // NULL, and start_time <= NULL is never true in SQL, so the list is then empty.
    final Long _tmp = __dateConverter.toTimestamp(currentTime);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TaskWithBooking>>() {
      @Override
      public List<TaskWithBooking> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
            final LongSparseArray<BookingWithRelations> _collectionBooking = new LongSparseArray<BookingWithRelations>();
            while (_cursor.moveToNext()) {
              _collectionBooking.put(_cursor.getLong(_cursorIndexOfBookingId), null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipBooking(_collectionBooking);
            // From here the mapping matches observeAll and getAll, only with temporaries
            // renumbered because _tmp already holds the bound time.
            final List<TaskWithBooking> _result = new ArrayList<TaskWithBooking>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Task _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpTypeInt;
              _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
              final Date _tmpStartTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __dateConverter.toDate(_tmp_1);
              final Date _tmpEndTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __dateConverter.toDate(_tmp_2);
              final int _tmpBookingId;
              _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
              _item = new Task(_tmpId,_tmpTypeInt,_tmpStartTime,_tmpEndTime,_tmpBookingId);
              final BookingWithRelations _tmpBooking;
              _tmpBooking = _collectionBooking.get(_cursor.getLong(_cursorIndexOfBookingId));
              _result.add(new TaskWithBooking(_item,_tmpBooking));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Replaces each null placeholder in _map with a BookingWithRelations built from the Booking row and its
   * customer, items and antigen records; keys with no Booking row stay null.
   */
  private void __fetchRelationshipBooking(
      final LongSparseArray<BookingWithRelations> _map) {
    // A read that matched no tasks leaves this map empty, and the method returns without running
    // any query.
    if (_map.isEmpty()) {
      return;
    }
    // Ключі обробляються порціями по 999
    if (_map.size() > 999) {
      // Each chunk holds at most 999 keys, so one IN list never binds more than 999 parameters,
      // the long-standing default SQLite limit on host parameters. Example: 2500 keys run as
      // chunks of 999, 999 and 502.
      LongSparseArray<BookingWithRelations> _tmpInnerMap = new LongSparseArray<BookingWithRelations>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // A chunk of 999 keys is not over the limit, so the recursive call takes the
          // single-query path below. putAll copies the filled values back; those keys already
          // exist in _map, so its size and key order stay the same and _mapIndex keeps pointing at
          // the right key.
          __fetchRelationshipBooking(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<BookingWithRelations>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; with exactly 1998 keys, _tmpIndex is 0 here and nothing is
      // left over.
      if (_tmpIndex > 0) {
        __fetchRelationshipBooking(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order of this SELECT fixes the positions read below, from id at 0 and user_id at
    // 1 up to index 47; adding, removing or reordering a column means renumbering every cursor
    // read after it.
    _stringBuilder.append("SELECT `id`,`user_id`,`time`,`code`,`status`,`address`,`area`,`district`,`typeInt`,`promo_code`,`notes_from_client`,`latitude`,`longitude`,`price`,`duration`,`status_int`,`promotion_type`,`payment_method_int`,`payment_method_pref_int`,`saving`,`discount`,`loan_payment`,`balance_used`,`product_saving`,`admin_fee`,`original_price`,`partner_penalty`,`amount_to_collect`,`partner_commission`,`installment_payment`,`tip_amount`,`cancellation_fee`,`surcharge_fee`,`end_time`,`created`,`started`,`completed`,`is_reviewed`,`timer_acknowledged`,`support_cashless_payment`,`external_discount_value`,`external_discount_type_int`,`passed_health_check`,`qiscus_room_id`,`qiscus_room_unread_count`,`support_in_app_chat`,`lanbetix_revenue`,`is_photo_submitted` FROM `Booking` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // StringUtil.a receives the key count, and the bind loop below binds exactly that many values, so the
    // two counts must stay equal.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameters are 1-based, so binding starts at 1 and follows the map's ascending key
    // order.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, the map keeps its null placeholders and every task gets a
      // null booking.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT built above instead of name lookups, which is why that
      // column list and these numbers must change together.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUserId = 1;
      // Next-level key maps: customer ids to fill with Customer rows, plus booking ids that own
      // the item and antigen lists.
      final LongSparseArray<Customer> _collectionUser = new LongSparseArray<Customer>();
      final LongSparseArray<ArrayList<ItemWithProduct>> _collectionItemList = new LongSparseArray<ArrayList<ItemWithProduct>>();
      final LongSparseArray<ArrayList<AntigenMetadata>> _collectionAntigenList = new LongSparseArray<ArrayList<AntigenMetadata>>();
      while (_cursor.moveToNext()) {
        _collectionUser.put(_cursor.getLong(_cursorIndexOfUserId), null);
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        // The null check gives each booking id exactly one list, so a repeated id in the cursor
        // cannot replace a list that the child fetch later fills.
        if (_collectionItemList.get(_tmpKey) == null) {
          _collectionItemList.put(_tmpKey, new ArrayList<ItemWithProduct>());
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionAntigenList.get(_tmpKey_1) == null) {
          _collectionAntigenList.put(_tmpKey_1, new ArrayList<AntigenMetadata>());
        }
      }
      // Rewinds so the second pass starts again at the first booking row.
      _cursor.moveToPosition(-1);
      // These three fetches must finish before the loop below reads their results. The item and
      // antigen fetchers append into the lists already stored under each booking id without
      // replacing them, so these same list objects end up inside each BookingWithRelations.
      __fetchRelationshipCustomer(_collectionUser);
      __fetchRelationshipItem(_collectionItemList);
      __fetchRelationshipAntigenMetadata(_collectionAntigenList);
      while (_cursor.moveToNext()) {
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id is a key in _map are built; the IN list binds exactly those keys.
        if (_map.containsKey(_tmpKey_2)) {
          final Booking _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          final Date _tmpTime;
          final Long _tmp;
          // Nullable columns are checked with isNull before reading, so an SQL NULL stays null in
          // the Booking instead of becoming a number or empty value; non-null numeric columns are
          // read directly.
          if (_cursor.isNull(2)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(2);
          }
          _tmpTime = __dateConverter.toDate(_tmp);
          final String _tmpCode;
          if (_cursor.isNull(3)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(3);
          }
          final String _tmpStatus;
          if (_cursor.isNull(4)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(4);
          }
          final String _tmpAddress;
          if (_cursor.isNull(5)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(5);
          }
          final String _tmpArea;
          if (_cursor.isNull(6)) {
            _tmpArea = null;
          } else {
            _tmpArea = _cursor.getString(6);
          }
          final String _tmpDistrict;
          if (_cursor.isNull(7)) {
            _tmpDistrict = null;
          } else {
            _tmpDistrict = _cursor.getString(7);
          }
          final int _tmpTypeInt;
          _tmpTypeInt = _cursor.getInt(8);
          final String _tmpPromoCode;
          if (_cursor.isNull(9)) {
            _tmpPromoCode = null;
          } else {
            _tmpPromoCode = _cursor.getString(9);
          }
          final String _tmpNotesFromClient;
          if (_cursor.isNull(10)) {
            _tmpNotesFromClient = null;
          } else {
            _tmpNotesFromClient = _cursor.getString(10);
          }
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(11);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(12);
          final double _tmpPrice;
          _tmpPrice = _cursor.getDouble(13);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(14);
          final int _tmpStatusInt;
          _tmpStatusInt = _cursor.getInt(15);
          final int _tmpPromotionType;
          _tmpPromotionType = _cursor.getInt(16);
          final int _tmpPaymentMethodInt;
          _tmpPaymentMethodInt = _cursor.getInt(17);
          final int _tmpPaymentMethodPrefInt;
          _tmpPaymentMethodPrefInt = _cursor.getInt(18);
          final double _tmpSaving;
          _tmpSaving = _cursor.getDouble(19);
          final double _tmpDiscount;
          _tmpDiscount = _cursor.getDouble(20);
          final double _tmpLoanPayment;
          _tmpLoanPayment = _cursor.getDouble(21);
          final double _tmpBalanceUsed;
          _tmpBalanceUsed = _cursor.getDouble(22);
          final double _tmpProductSaving;
          _tmpProductSaving = _cursor.getDouble(23);
          final double _tmpAdminFee;
          _tmpAdminFee = _cursor.getDouble(24);
          final double _tmpOriginalPrice;
          _tmpOriginalPrice = _cursor.getDouble(25);
          final double _tmpPartnerPenalty;
          _tmpPartnerPenalty = _cursor.getDouble(26);
          final double _tmpAmountToCollect;
          _tmpAmountToCollect = _cursor.getDouble(27);
          final double _tmpPartnerCommission;
          _tmpPartnerCommission = _cursor.getDouble(28);
          final double _tmpInstallmentPayment;
          _tmpInstallmentPayment = _cursor.getDouble(29);
          final double _tmpTipAmount;
          _tmpTipAmount = _cursor.getDouble(30);
          final double _tmpCancellationFee;
          _tmpCancellationFee = _cursor.getDouble(31);
          final double _tmpSurchargeFee;
          _tmpSurchargeFee = _cursor.getDouble(32);
          final Date _tmpEndTime;
          final Long _tmp_1;
          if (_cursor.isNull(33)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(33);
          }
          _tmpEndTime = __dateConverter.toDate(_tmp_1);
          final Date _tmpCreated;
          final Long _tmp_2;
          if (_cursor.isNull(34)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(34);
          }
          _tmpCreated = __dateConverter.toDate(_tmp_2);
          final Date _tmpStarted;
          final Long _tmp_3;
          if (_cursor.isNull(35)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(35);
          }
          _tmpStarted = __dateConverter.toDate(_tmp_3);
          final Date _tmpCompleted;
          final Long _tmp_4;
          if (_cursor.isNull(36)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(36);
          }
          _tmpCompleted = __dateConverter.toDate(_tmp_4);
          final boolean _tmpIsReviewed;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(37);
          // SQLite has no boolean type, so flags are stored as integers and any nonzero value
          // reads as true; the flags at 38, 39, 45 and 47 follow the same rule.
          _tmpIsReviewed = _tmp_5 != 0;
          final boolean _tmpTimerAcknowledged;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(38);
          _tmpTimerAcknowledged = _tmp_6 != 0;
          final boolean _tmpSupportCashlessPayment;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(39);
          _tmpSupportCashlessPayment = _tmp_7 != 0;
          final double _tmpExternalDiscountValue;
          _tmpExternalDiscountValue = _cursor.getDouble(40);
          final int _tmpExternalDiscountTypeInt;
          _tmpExternalDiscountTypeInt = _cursor.getInt(41);
          final Boolean _tmpPassedHealthCheck;
          final Integer _tmp_8;
          if (_cursor.isNull(42)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(42);
          }
          // This column is nullable, so it maps to a Boolean with three states: null for NULL,
          // true for nonzero, false for 0.
          _tmpPassedHealthCheck = _tmp_8 == null ? null : _tmp_8 != 0;
          final long _tmpQiscusRoomId;
          _tmpQiscusRoomId = _cursor.getLong(43);
          final int _tmpQiscusRoomUnreadCount;
          _tmpQiscusRoomUnreadCount = _cursor.getInt(44);
          final boolean _tmpSupportInAppChat;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(45);
          _tmpSupportInAppChat = _tmp_9 != 0;
          final double _tmpCompanyRevenue;
          _tmpCompanyRevenue = _cursor.getDouble(46);
          final boolean _tmpIsPhotoSubmitted;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(47);
          _tmpIsPhotoSubmitted = _tmp_10 != 0;
          _item_1 = new Booking(_tmpId,_tmpUserId,_tmpTime,_tmpCode,_tmpStatus,_tmpAddress,_tmpArea,_tmpDistrict,_tmpTypeInt,_tmpPromoCode,_tmpNotesFromClient,_tmpLatitude,_tmpLongitude,_tmpPrice,_tmpDuration,_tmpStatusInt,_tmpPromotionType,_tmpPaymentMethodInt,_tmpPaymentMethodPrefInt,_tmpSaving,_tmpDiscount,_tmpLoanPayment,_tmpBalanceUsed,_tmpProductSaving,_tmpAdminFee,_tmpOriginalPrice,_tmpPartnerPenalty,_tmpAmountToCollect,_tmpPartnerCommission,_tmpInstallmentPayment,_tmpTipAmount,_tmpCancellationFee,_tmpSurchargeFee,_tmpEndTime,_tmpCreated,_tmpStarted,_tmpCompleted,_tmpIsReviewed,_tmpTimerAcknowledged,_tmpSupportCashlessPayment,_tmpExternalDiscountValue,_tmpExternalDiscountTypeInt,_tmpPassedHealthCheck,_tmpQiscusRoomId,_tmpQiscusRoomUnreadCount,_tmpSupportInAppChat,_tmpCompanyRevenue,_tmpIsPhotoSubmitted);
          final Customer _tmpUser;
          // A user_id with no Customer row gives a null Customer here.
          _tmpUser = _collectionUser.get(_cursor.getLong(_cursorIndexOfUserId));
          ArrayList<ItemWithProduct> _tmpItemCollection;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpItemCollection = _collectionItemList.get(_tmpKey_3);
          // The first pass already created a list for every booking id read, so this fallback only
          // guarantees BookingWithRelations never receives a null item list.
          if (_tmpItemCollection == null) {
            _tmpItemCollection = new ArrayList<ItemWithProduct>();
          }
          ArrayList<AntigenMetadata> _tmpAntigenMetadataCollection;
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          _tmpAntigenMetadataCollection = _collectionAntigenList.get(_tmpKey_4);
          if (_tmpAntigenMetadataCollection == null) {
            _tmpAntigenMetadataCollection = new ArrayList<AntigenMetadata>();
          }
          // Replaces this booking id's null placeholder, which is the value each task looks up
          // after this method returns.
          _map.put(_tmpKey_2, new BookingWithRelations(_item_1,_tmpUser,_tmpItemCollection,_tmpAntigenMetadataCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each customer id in _map with a Customer. Ids with no Customer row keep null, and it splits
   * into 999-key chunks like __fetchRelationshipBooking.
   */
  private void __fetchRelationshipCustomer(
      final LongSparseArray<Customer> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Ключі обробляються порціями по 999
    if (_map.size() > 999) {
      LongSparseArray<Customer> _tmpInnerMap = new LongSparseArray<Customer>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipCustomer(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Customer>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipCustomer(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`mobile_number`,`notes_for_partner`,`gender` FROM `Customer` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Customer rows have no further relations, so nothing more is fetched from this cursor.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the five-column SELECT above, from id at 0 to gender at 4.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfMobileNumber = 2;
      final int _cursorIndexOfNotesForPartner = 3;
      final int _cursorIndexOfGender = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Customer _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpMobileNumber;
          if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
            _tmpMobileNumber = null;
          } else {
            _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
          }
          final String _tmpNotesForPartner;
          if (_cursor.isNull(_cursorIndexOfNotesForPartner)) {
            _tmpNotesForPartner = null;
          } else {
            _tmpNotesForPartner = _cursor.getString(_cursorIndexOfNotesForPartner);
          }
          final String _tmpGender;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
          }
          _item_1 = new Customer(_tmpId,_tmpName,_tmpMobileNumber,_tmpNotesForPartner,_tmpGender);
          // The key comes from the row's own id, which matches one of the user_id values the
          // booking fetch placed in the map.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends ItemWithProduct entries to the list already stored under each booking id, reading Item
   * rows by booking_id and attaching each item's Product. The lists are filled in place, so the
   * caller sees the results through its own list objects; an empty map returns at once.
   */
  private void __fetchRelationshipItem(
      final LongSparseArray<ArrayList<ItemWithProduct>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Ключі обробляються порціями по 999
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ItemWithProduct>> _tmpInnerMap = new LongSparseArray<ArrayList<ItemWithProduct>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Unlike the booking and customer fetchers, each chunk carries the existing list objects
        // instead of nulls, so items appended by the recursive call land in lists _map already
        // holds and no putAll back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ItemWithProduct>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on booking_id, so one booking can yield many rows; the id column here is the item's
    // own id, not a key of _map.
    _stringBuilder.append("SELECT `id`,`quantity`,`price`,`product_id`,`booking_id` FROM `Item` WHERE `booking_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "booking_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfPrice = 2;
      final int _cursorIndexOfProductId = 3;
      final int _cursorIndexOfBookingId = 4;
      final LongSparseArray<Product> _collectionProduct = new LongSparseArray<Product>();
      while (_cursor.moveToNext()) {
        // Product ids repeat across items, and putting each one as a key stores it only once
        // before the single product fetch.
        _collectionProduct.put(_cursor.getLong(_cursorIndexOfProductId), null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipProduct(_collectionProduct);
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A null list means the row's booking_id is not a key of this call's map, so that row is
        // skipped.
        ArrayList<ItemWithProduct> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ItemWithProduct _item_1;
          final BookingItem _tmpItem;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpQuantity;
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
          final double _tmpPrice;
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          final int _tmpProductId;
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
          final int _tmpBookingId;
          _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
          _tmpItem = new BookingItem(_tmpId,_tmpQuantity,_tmpPrice,_tmpProductId,_tmpBookingId);
          final Product _tmpProduct;
          // A product id with no Product row gives a null Product inside the ItemWithProduct.
          _tmpProduct = _collectionProduct.get(_cursor.getLong(_cursorIndexOfProductId));
          _item_1 = new ItemWithProduct(_tmpItem,_tmpProduct);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each product id in _map with a Product built from the Product row, in chunks of
   * at most 999 keys. Missing products stay null.
   */
  private void __fetchRelationshipProduct(
      final LongSparseArray<Product> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Ключі обробляються порціями по 999
    if (_map.size() > 999) {
      LongSparseArray<Product> _tmpInnerMap = new LongSparseArray<Product>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipProduct(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Product>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipProduct(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`price`,`discounted_price`,`description`,`category_name`,`time_needed`,`skill_id`,`is_active`,`display_time`,`detailed_service`,`capacity` FROM `Product` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Product rows have no further relations, so the cursor is read only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the twelve-column SELECT above, from id at 0 to capacity at 11.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPrice = 2;
      final int _cursorIndexOfDiscountedPrice = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfCategoryName = 5;
      final int _cursorIndexOfTimeNeeded = 6;
      final int _cursorIndexOfSkillId = 7;
      final int _cursorIndexOfIsActive = 8;
      final int _cursorIndexOfDisplayTime = 9;
      final int _cursorIndexOfDetailedService = 10;
      final int _cursorIndexOfCapacity = 11;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Product _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final double _tmpPrice;
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          final double _tmpDiscountedPrice;
          _tmpDiscountedPrice = _cursor.getDouble(_cursorIndexOfDiscountedPrice);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpCategoryName;
          if (_cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          }
          final int _tmpTimeNeeded;
          _tmpTimeNeeded = _cursor.getInt(_cursorIndexOfTimeNeeded);
          final int _tmpSkillId;
          _tmpSkillId = _cursor.getInt(_cursorIndexOfSkillId);
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          // Stored as an integer; any nonzero value reads as active.
          _tmpIsActive = _tmp != 0;
          final int _tmpDisplayTime;
          _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
          final String _tmpDetailedService;
          if (_cursor.isNull(_cursorIndexOfDetailedService)) {
            _tmpDetailedService = null;
          } else {
            _tmpDetailedService = _cursor.getString(_cursorIndexOfDetailedService);
          }
          final int _tmpCapacity;
          _tmpCapacity = _cursor.getInt(_cursorIndexOfCapacity);
          _item_1 = new Product(_tmpId,_tmpName,_tmpPrice,_tmpDiscountedPrice,_tmpDescription,_tmpCategoryName,_tmpTimeNeeded,_tmpSkillId,_tmpIsActive,_tmpDisplayTime,_tmpDetailedService,_tmpCapacity);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends AntigenMetadata records, read by booking_id, to the list already stored under each
   * booking id in _map. Like the item fetcher, it fills those list objects in place; rows for ids
   * outside the map are skipped, and an empty map returns at once.
   */
  private void __fetchRelationshipAntigenMetadata(
      final LongSparseArray<ArrayList<AntigenMetadata>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Ключі обробляються порціями по 999
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<AntigenMetadata>> _tmpInnerMap = new LongSparseArray<ArrayList<AntigenMetadata>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The same list objects go into each chunk, so the recursive calls fill _map's lists
        // directly and nothing is copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipAntigenMetadata(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AntigenMetadata>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAntigenMetadata(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on booking_id, so a booking may collect several records or none; a booking with none
    // keeps the empty list its caller created.
    _stringBuilder.append("SELECT `id`,`name`,`address`,`place_of_birth`,`date_of_birth`,`identification_number`,`result_int`,`booking_id` FROM `AntigenMetadata` WHERE `booking_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "booking_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfAddress = 2;
      final int _cursorIndexOfPlaceOfBirth = 3;
      final int _cursorIndexOfDateOfBirth = 4;
      final int _cursorIndexOfIdentificationNumber = 5;
      final int _cursorIndexOfResultInt = 6;
      final int _cursorIndexOfBookingId = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<AntigenMetadata> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AntigenMetadata _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpPlaceOfBirth;
          if (_cursor.isNull(_cursorIndexOfPlaceOfBirth)) {
            _tmpPlaceOfBirth = null;
          } else {
            _tmpPlaceOfBirth = _cursor.getString(_cursorIndexOfPlaceOfBirth);
          }
          final Date _tmpDateOfBirth;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDateOfBirth);
          }
          // A NULL date_of_birth reaches the converter as a null Long rather than as a number.
          _tmpDateOfBirth = __dateConverter.toDate(_tmp);
          final String _tmpIdentificationNumber;
          if (_cursor.isNull(_cursorIndexOfIdentificationNumber)) {
            _tmpIdentificationNumber = null;
          } else {
            _tmpIdentificationNumber = _cursor.getString(_cursorIndexOfIdentificationNumber);
          }
          final int _tmpResultInt;
          _tmpResultInt = _cursor.getInt(_cursorIndexOfResultInt);
          final int _tmpBookingId;
          _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
          _item_1 = new AntigenMetadata(_tmpId,_tmpName,_tmpAddress,_tmpPlaceOfBirth,_tmpDateOfBirth,_tmpIdentificationNumber,_tmpResultInt,_tmpBookingId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an immutable empty list; the one converter this class uses is created in its own
   * field, not supplied from outside.
   */
  public static List __getRequiredConverters() {
    return Collections.emptyList();
  }
}
