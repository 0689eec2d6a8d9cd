/*
 * Stores, deletes and reads ServiceTimer rows through Room for one RoomDatabase. Writes go through
 * two adapters built once in the constructor, and each runs inside its own transaction via
 * CoroutinesRoom.execute, so callers suspend until it commits or rolls back. Reads map every
 * column of a cursor row into the twelve-argument ServiceTimer constructor. One shared
 * DateConverter turns Date fields into longs on the way in and back into Date on the way out.
 * observeByBookingId gives a Flow that re-runs its query whenever the ServiceTimer table changes,
 * while findActiveByBookingId blocks the caller and returns a count directly.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The methods that take a Continuation and return Object are the suspending calls of
 * ActiveBookingDao; the returned Object is either the result or the coroutine suspension marker.
 */
public final class ServiceTimerDaoImpl implements ActiveBookingDao {
   /**
    * The single database that every adapter, query and transaction in this class uses.
    */
   private final RoomDatabase __db;
   /**
    * Compiled from createQuery once and reused for every insert; bind must fill the placeholders
    * in the same order as its column list.
    */
   private final EntityInsertionAdapter __insertionAdapterOfServiceTimer;
   /**
    * Keyed by id alone, so delete and deleteAll touch only the primary key of each timer.
    */
   private final EntityDeletionOrUpdateAdapter __deletionAdapterOfServiceTimer;
   /**
    * One instance serves bind and all three read loops; toTimestamp on write and toDate on read
    * must stay inverse so a saved timer reads back with the same dates.
    */
   private final DateConverter __dateConverter = new DateConverter();

   /**
    * Both adapters are created here, once per DAO, so each write method only hands entities to
    * them.
    */
   public ServiceTimerDaoImpl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfServiceTimer = (EntityInsertionAdapter)(new EntityInsertionAdapter<ServiceTimer>(database) {
         @Override
         public String createQuery() {
            // OR REPLACE means a row whose id already exists is deleted and written again. Calling
            // insert twice with the same id therefore keeps the last values rather than failing on
            // the primary key. An id of 0 goes in as NULL, so SQLite gives the row an unused id.
            return "INSERT OR REPLACE INTO `ServiceTimer` (`id`,`name`,`booking_id`,`item_id`,`start_date`,`end_date`,`last_start_date`,`duration`,`elapsed_time`,`last_elapsed_time`,`progress_int`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ServiceTimer entity) {
            // Placeholders 1 to 12 follow the column list in createQuery; most are bound as long,
            // so swapping two positions would store values in the wrong columns without any error.
            statement.bindLong(1, (long)entity.getId());
            // A null name is stored as SQL NULL, and the read paths turn NULL back into null.
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }

            statement.bindLong(3, (long)entity.getBookingId());
            statement.bindLong(4, (long)entity.getItemId());
            // The converter's result decides the binding: a null timestamp becomes NULL in the
            // column rather than a number, which the readers check with isNull.
            Long _tmp = ServiceTimerDaoImpl.this.__dateConverter.toTimestamp(entity.getStartDate());
            if (_tmp == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, _tmp);
            }

            // _tmp is reused for each date column, and every branch writes it before it is bound.
            _tmp = ServiceTimerDaoImpl.this.__dateConverter.toTimestamp(entity.getEndDate());
            if (_tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, _tmp);
            }

            _tmp = ServiceTimerDaoImpl.this.__dateConverter.toTimestamp(entity.getLastStartDate());
            if (_tmp == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, _tmp);
            }

            // duration and the two elapsed values are bound as longs; progressInt and position are
            // int values widened to long.
            statement.bindLong(8, (long)entity.getDuration());
            statement.bindLong(9, (long)entity.getElapsedTime());
            statement.bindLong(10, (long)entity.getLastElapsedTime());
            statement.bindLong(11, (long)entity.getProgressInt());
            statement.bindLong(12, (long)entity.getPosition());
         }
      });
      this.__deletionAdapterOfServiceTimer = new EntityDeletionOrUpdateAdapter<ServiceTimer>(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM `ServiceTimer` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ServiceTimer entity) {
            // Only the id is bound, so a timer object whose other fields are stale still deletes
            // the stored row with that id.
            statement.bindLong(1, (long)entity.getId());
         }
      };
   }

   @Override
   public Object insert(ServiceTimer timer, Continuation $completion) {
      // The true flag makes Room run the callable on its transaction executor and resume the
      // caller with Unit once the transaction has ended.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the write back before the exception reaches the caller.
            __db.beginTransaction();

            try {
               __insertionAdapterOfServiceTimer.insert(timer);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

         }
      }, $completion);
   }

   // Removes the given timer through the delete adapter.
   @Override
   public Object delete(ServiceTimer timer, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            __db.beginTransaction();

            try {
               // The affected-row count from handle is discarded, so a timer whose id matches no
               // row deletes nothing and raises no error.
               __deletionAdapterOfServiceTimer.handle(timer);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

         }
      }, $completion);
   }

   @Override
   public Object insertAll(ServiceTimer[] items, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            __db.beginTransaction();

            try {
               // All items are written in one transaction: if one row fails, none of them stay; an
               // empty array commits without writing anything.
               __insertionAdapterOfServiceTimer.insert(items);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

         }
      }, $completion);
   }

   // Removes all timers in the given list through the delete adapter.
   @Override
   public Object deleteAll(List ids, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            __db.beginTransaction();

            try {
               // handleMultiple binds and runs the delete once per element, all within this one
               // transaction.
               __deletionAdapterOfServiceTimer.handleMultiple(ids);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }

         }
      }, $completion);
   }

   // Loads all timers of a booking, ordered by position.
   @Override
   public Object findByBookingId(int bookingId, Continuation $completion) {
      // The statement is taken from Room's pool and bound before the callable is built, so the
      // callable only runs it and finally returns it to the pool.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ServiceTimer WHERE booking_id = ? ORDER BY position", 1);
      _statement.bindLong(1, (long)bookingId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag runs the read outside a transaction; the cancellation signal ties the
      // database work to cancellation of the calling coroutine.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<? extends ServiceTimer>>() {
         @Override
         public List<ServiceTimer> call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);

            List _list;
            try {
               // getColumnIndexOrThrow fails at once if the table has no column by that name, so
               // renaming a column without changing these strings breaks every read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
               int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
               int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
               int _cursorIndexOfLastStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_start_date");
               int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
               int _cursorIndexOfElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsed_time");
               int _cursorIndexOfLastElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_elapsed_time");
               int _cursorIndexOfProgressInt = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_int");
               int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
               // The list is sized to the row count up front; a booking with no timers yields an
               // empty list, never null.
               List _result = (List)(new ArrayList(_cursor.getCount()));

               // The cursor starts before the first row, so moveToNext visits every row in the
               // query's position order.
               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  int _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
                  int _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfStartDate)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                  }

                  Date _tmpStartDate = ServiceTimerDaoImpl.this.__dateConverter.toDate(_tmp);
                  // _tmp is reset to null before each optional date, so a value left from the
                  // previous date column cannot be carried into a NULL column.
                  _tmp = null;
                  if (!_cursor.isNull(_cursorIndexOfEndDate)) {
                     _tmp = _cursor.getLong(_cursorIndexOfEndDate);
                  }

                  Date _tmpEndDate = ServiceTimerDaoImpl.this.__dateConverter.toDate(_tmp);
                  _tmp = null;
                  if (!_cursor.isNull(_cursorIndexOfLastStartDate)) {
                     _tmp = _cursor.getLong(_cursorIndexOfLastStartDate);
                  }

                  Date _tmpLastStartDate = ServiceTimerDaoImpl.this.__dateConverter.toDate(_tmp);
                  // These columns are read without a null check, unlike name and the three dates.
                  long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                  long _tmpElapsedTime = _cursor.getLong(_cursorIndexOfElapsedTime);
                  long _tmpLastElapsedTime = _cursor.getLong(_cursorIndexOfLastElapsedTime);
                  int _tmpProgressInt = _cursor.getInt(_cursorIndexOfProgressInt);
                  int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                  ServiceTimer _item = new ServiceTimer(_tmpId, _tmpName, _tmpBookingId, _tmpItemId, _tmpStartDate, _tmpEndDate, _tmpLastStartDate, _tmpDuration, _tmpElapsedTime, _tmpLastElapsedTime, _tmpProgressInt, _tmpPosition);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               // Closing the cursor and releasing the statement happen once, even if mapping
               // throws; the statement must not be used after release.
               _cursor.close();
               _statement.release();
            }

            return _list;
         }
      }, $completion);
   }

   // Loads a single timer by its id, or null if none matches.
   @Override
   public Object findById(int id, Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ServiceTimer WHERE id = ?", 1);
      _statement.bindLong(1, (long)id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ServiceTimer>() {
         @Override
         public ServiceTimer call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);

            ServiceTimer _timer;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
               int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
               int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
               int _cursorIndexOfLastStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_start_date");
               int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
               int _cursorIndexOfElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsed_time");
               int _cursorIndexOfLastElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_elapsed_time");
               int _cursorIndexOfProgressInt = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_int");
               int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
               ServiceTimer _result = null;
               // The id is matched by equality, so the query gives at most one row for a primary
               // key; with no row, _result stays null and that null is returned.
               if (_cursor.moveToFirst()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  int _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
                  int _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfStartDate)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                  }

                  Date _tmpStartDate = ServiceTimerDaoImpl.this.__dateConverter.toDate(_tmp);
                  _tmp = null;
                  if (!_cursor.isNull(_cursorIndexOfEndDate)) {
                     _tmp = _cursor.getLong(_cursorIndexOfEndDate);
                  }

                  Date _tmpEndDate = ServiceTimerDaoImpl.this.__dateConverter.toDate(_tmp);
                  _tmp = null;
                  if (!_cursor.isNull(_cursorIndexOfLastStartDate)) {
                     _tmp = _cursor.getLong(_cursorIndexOfLastStartDate);
                  }

                  Date _tmpLastStartDate = ServiceTimerDaoImpl.this.__dateConverter.toDate(_tmp);
                  long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                  long _tmpElapsedTime = _cursor.getLong(_cursorIndexOfElapsedTime);
                  long _tmpLastElapsedTime = _cursor.getLong(_cursorIndexOfLastElapsedTime);
                  int _tmpProgressInt = _cursor.getInt(_cursorIndexOfProgressInt);
                  int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                  _result = new ServiceTimer(_tmpId, _tmpName, _tmpBookingId, _tmpItemId, _tmpStartDate, _tmpEndDate, _tmpLastStartDate, _tmpDuration, _tmpElapsedTime, _tmpLastElapsedTime, _tmpProgressInt, _tmpPosition);
               }

               _timer = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _timer;
         }
      }, $completion);
   }

   @Override
   public int findActiveByBookingId(int bookingId, int noTimer) {
      // Counts the booking's timers whose progress_int differs from noTimer; with progress values
      // 0, 1 and 2 and noTimer 0, the count is 2.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ServiceTimer WHERE booking_id = ? AND progress_int != ?", 2);
      _statement.bindLong(1, (long)bookingId);
      _statement.bindLong(2, (long)noTimer);
      // The query runs on the calling thread, so this check makes the call fail rather than block
      // while a suspending transaction is open.
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, (CancellationSignal)null);

      int _count;
      try {
         int _value;
         // COUNT(*) returns one row even when nothing matches; the 0 fallback covers a cursor that
         // has no row at all.
         if (_cursor.moveToFirst()) {
            _value = _cursor.getInt(0);
         } else {
            _value = 0;
         }

         _count = _value;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _count;
   }

   @Override
   public Flow observeByBookingId(int bookingId) {
      // Rows are sorted by progress_int first and then by position; for example (progress 1, pos
      // 0), (0, 2) and (0, 1) are emitted as (0, 1), (0, 2), (1, 0).
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ServiceTimer WHERE booking_id = ? ORDER BY progress_int, position", 1);
      _statement.bindLong(1, (long)bookingId);
      // Naming the ServiceTimer table makes any write to it through this database re-run the
      // callable, and each run emits a newly built list.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ServiceTimer"}, new Callable<List<? extends ServiceTimer>>() {
         @Override
         public List<ServiceTimer> call() {
            // Each run reuses the same bound statement, so it is not released in the finally block
            // below.
            Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);

            List _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
               int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
               int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
               int _cursorIndexOfLastStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_start_date");
               int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
               int _cursorIndexOfElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsed_time");
               int _cursorIndexOfLastElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_elapsed_time");
               int _cursorIndexOfProgressInt = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_int");
               int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
               List _result = (List)(new ArrayList(_cursor.getCount()));

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  int _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
                  int _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfStartDate)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                  }

                  Date _tmpStartDate = ServiceTimerDaoImpl.this.__dateConverter.toDate(_tmp);
                  _tmp = null;
                  if (!_cursor.isNull(_cursorIndexOfEndDate)) {
                     _tmp = _cursor.getLong(_cursorIndexOfEndDate);
                  }

                  Date _tmpEndDate = ServiceTimerDaoImpl.this.__dateConverter.toDate(_tmp);
                  _tmp = null;
                  if (!_cursor.isNull(_cursorIndexOfLastStartDate)) {
                     _tmp = _cursor.getLong(_cursorIndexOfLastStartDate);
                  }

                  Date _tmpLastStartDate = ServiceTimerDaoImpl.this.__dateConverter.toDate(_tmp);
                  long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                  long _tmpElapsedTime = _cursor.getLong(_cursorIndexOfElapsedTime);
                  long _tmpLastElapsedTime = _cursor.getLong(_cursorIndexOfLastElapsedTime);
                  int _tmpProgressInt = _cursor.getInt(_cursorIndexOfProgressInt);
                  int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                  ServiceTimer _item = new ServiceTimer(_tmpId, _tmpName, _tmpBookingId, _tmpItemId, _tmpStartDate, _tmpEndDate, _tmpLastStartDate, _tmpDuration, _tmpElapsedTime, _tmpLastElapsedTime, _tmpProgressInt, _tmpPosition);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               // Only the cursor is closed here, which leaves the statement usable for the next
               // emission.
               _cursor.close();
            }

            return _list;
         }

         // The query is shared by every emission of the flow, so it is released only when the callable is collected.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   // Converter classes this DAO requires; there are none.
   public static List<Class<?>> emptyList() {
      // Returns an empty list, so the DAO declares no converter classes.
      return Collections.emptyList();
   }
}
