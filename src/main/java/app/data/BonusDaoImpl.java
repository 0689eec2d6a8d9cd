/*
 * Stores, deletes and reads Bonus rows in a Room database. The constructor builds two adapters
 * that share the database handle: an insert-or-replace statement keyed on id and a delete-by-id
 * statement. The suspend methods run these adapters inside a write transaction through
 * CoroutinesRoom. getAll reads the whole table once on the caller's thread, while observeAll
 * returns a Flow that re-runs the same ordered query whenever the Bonus table changes. Dates pass
 * through the shared DateConverter in both directions: a timestamp it returns as null is stored as
 * SQL NULL, and a NULL column is handed back to it as null.
 */
package app.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.util.convert.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class BonusDaoImpl implements BonusDao {
   /**
    * One converter instance is shared by the insert adapter and both read paths, so a Date is
    * always written and read in the same Long timestamp form.
    */
   private final DateConverter converter = new DateConverter();
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfBonus;
   private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBonus;

   public BonusDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfBonus = new EntityInsertionAdapter<Bonus>(__db) {
         @Override
         public String createQuery() {
            // INSERT OR REPLACE means a Bonus whose id already has a row overwrites that row
            // instead of raising a constraint error, so inserting the same list twice leaves one
            // row per id.
            return "INSERT OR REPLACE INTO `Bonus` (`id`,`value`,`date`,`bonus_name`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Bonus entity) {
            // Placeholders are 1-based and follow the column order in the query: id, value, date,
            // bonus_name.
            statement.bindLong(1, (long)entity.getId());
            statement.bindDouble(2, entity.getValue());
            final Long _tmp = BonusDaoImpl.this.converter.toTimestamp(entity.getDate());
            // When the converter yields null, NULL is bound rather than a number.
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, _tmp);
            }

            if (entity.getBonusName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getBonusName());
            }

         }
      };
      this.__deletionAdapterOfBonus = new EntityDeletionOrUpdateAdapter<Bonus>(__db) {
         @Override
         public String createQuery() {
            // Only the id is matched, so the other fields of the Bonus passed in need not agree
            // with the stored row.
            return "DELETE FROM `Bonus` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Bonus entity) {
            statement.bindLong(1, (long)entity.getId());
         }
      };
   }

   /**
    * Empty because the DateConverter is created directly as a field instead of being supplied from
    * outside.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insertAll(final Bonus[] entities, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() {
            BonusDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               // The whole array is written inside one try block, so setTransactionSuccessful() is reached only if every
               // insert succeeds.
               BonusDaoImpl.this.__insertionAdapterOfBonus.insert(entities);
               BonusDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               BonusDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteByIds(final List<Bonus> entities, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() {
            BonusDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               // handleMultiple binds and runs the delete once per element. An element whose id
               // has no row deletes nothing and raises no error. Because everything runs in one
               // transaction, a failure part-way leaves every row in place.
               BonusDaoImpl.this.__deletionAdapterOfBonus.handleMultiple(entities);
               BonusDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               BonusDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public List<Bonus> getAll() {
      // Rows come back sorted by stored timestamp, ascending. SQLite orders NULL before any
      // number, so bonuses without a date come first.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Bonus ORDER BY date", 0);
      // assertNotSuspendingTransaction() is called before the query opens the cursor.
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<Bonus> _output;
      try {
         // Column positions are looked up once by name before the loop. A missing column throws
         // here, before any row is read.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
         int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
         int _cursorIndexOfBonusName = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus_name");
         // The list is presized to the row count; for example, 5 rows give capacity 5 and no
         // regrowth while filling.
         ArrayList<Bonus> _result = new ArrayList<Bonus>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            double _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            Long _tmp;
            // The isNull checks keep a NULL column as null instead of reading it as a number. The
            // null is then passed to the converter for the Date.
            if (_cursor.isNull(_cursorIndexOfDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(_cursorIndexOfDate);
            }

            Date _tmpDate = this.converter.toDate(_tmp);
            String _tmpBonusName;
            if (_cursor.isNull(_cursorIndexOfBonusName)) {
               _tmpBonusName = null;
            } else {
               _tmpBonusName = _cursor.getString(_cursorIndexOfBonusName);
            }

            _result.add(new Bonus(_tmpId, _tmpValue, _tmpDate, _tmpBonusName));
         }

         _output = _result;
      } finally {
         // Closing the cursor and releasing the statement in finally frees both even when a column
         // lookup throws. The statement is used only once here, so it is released immediately.
         _cursor.close();
         _statement.release();
      }

      return _output;
   }

   @Override
   public Flow<List<Bonus>> observeAll() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Bonus ORDER BY date", 0);
      // The table-name array tells Room which invalidations trigger a re-query. Every emission
      // runs call() again with the same statement, which is why the statement is not released in
      // the finally block below.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"Bonus"}, new Callable<List<Bonus>>() {
         public List<Bonus> call() throws Exception {
            Cursor _cursor = DBUtil.query(BonusDaoImpl.this.__db, _statement, false, null);

            List<Bonus> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfBonusName = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus_name");
               _result = new ArrayList<Bonus>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  double _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfDate);
                  }

                  Date _tmpDate = BonusDaoImpl.this.converter.toDate(_tmp);
                  String _tmpBonusName;
                  if (_cursor.isNull(_cursorIndexOfBonusName)) {
                     _tmpBonusName = null;
                  } else {
                     _tmpBonusName = _cursor.getString(_cursorIndexOfBonusName);
                  }

                  _result.add(new Bonus(_tmpId, _tmpValue, _tmpDate, _tmpBonusName));
               }
            } finally {
               // Only the cursor is closed per emission; the statement must stay usable for the
               // next re-query.
               _cursor.close();
            }

            return _result;
         }

         // The query is released once the callable behind the flow is garbage-collected
         protected void finalize() {
            _statement.release();
         }
      });
   }
}
