/*
 * Writes SyvaZaLog entries to the SyvaZaLog table, one transaction per batch. The constructor
 * builds an insert-or-replace adapter that maps each entry's fields to their columns, turning
 * createdTime into a Long through DateConverter. insertAll runs that adapter over an array through
 * CoroutinesRoom.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.util.convert.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO that only inserts SyvaZaLog rows.
 */
public final class SyvaZaLogDaoImpl implements SyvaZaLogDao {
   private final DateConverter converter = new DateConverter();
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfSyvaZaLog;

   public SyvaZaLogDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfSyvaZaLog = new EntityInsertionAdapter<SyvaZaLog>(__db) {
         @Override
         public String createQuery() {
            // syvaZaId is stored in the standby_history_id column. An entry whose id already has a
            // row replaces that row.
            return "INSERT OR REPLACE INTO `SyvaZaLog` (`id`,`standby_history_id`,`minutes`,`createdTime`,`notes`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, SyvaZaLog entity) {
            statement.bindLong(1, (long)entity.getLogId());
            statement.bindLong(2, (long)entity.getSyvaZaId());
            statement.bindLong(3, (long)entity.getMinutes());
            // When the converter yields null, NULL is bound; notes are handled the same way below.
            final Long _tmp = SyvaZaLogDaoImpl.this.converter.toTimestamp(entity.getCreatedTime());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, _tmp);
            }

            if (entity.getNotes() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getNotes());
            }

         }
      };
   }

   /**
    * Empty because the converter is created as a field here rather than supplied from outside.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insertAll(final SyvaZaLog[] logEntries, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() {
            SyvaZaLogDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               // The whole array is written in one try block. setTransactionSuccessful() is reached only if every insert
               // succeeds, and endTransaction() runs in all cases.
               SyvaZaLogDaoImpl.this.__insertionAdapterOfSyvaZaLog.insert(logEntries);
               SyvaZaLogDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               SyvaZaLogDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }
}
