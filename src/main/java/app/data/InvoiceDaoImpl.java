/*
 * Persists Invoice rows in the Room-managed Invoice table and streams them back. The constructor
 * builds one insertion adapter whose bind step maps an Invoice onto eight INSERT placeholders,
 * turning dates into Long timestamps through the shared DateConverter. getAll reverses that
 * mapping when it reads rows. insertAll writes a whole array inside one transaction, and getAll
 * returns a Flow that queries again whenever the Invoice table changes.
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
import androidx.room.CoroutinesRoom;
import android.database.Cursor;

import app.util.convert.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InvoiceDaoImpl implements InvoiceDao2 {
  private final RoomDatabase __db;

  // One converter instance serves both directions, toTimestamp when binding and toDate when
  // reading, so the two must stay inverse for dates to round-trip.
  private final DateConverter converters = new DateConverter();

  private final EntityInsertionAdapter __insertionAdapterOfInvoice;

  public InvoiceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoice = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the stored row instead
        // of failing the insert. The placeholder order here fixes the indexes bind uses.
        return "INSERT OR REPLACE INTO `Invoice` (`id`,`value`,`notes`,`due_date`,`status_int`,`gopay_value`,`amount_paid`,`creation_date`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Untyped entry point; forwards to the typed binder.
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (Invoice) value);
      }

      public void bind(SupportSQLiteStatement stmt, Invoice value) {
        // Indexes 1 to 8 follow the column list in createQuery; reordering one side without the
        // other would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getValue());
        if (value.getNotes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotes());
        }
        // A null due date converts to a null Long and is stored as SQL NULL; notes and the
        // creation date follow the same rule.
        final Long _tmp = converters.toTimestamp(value.getDueDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        stmt.bindLong(5, value.getStatusInt());
        stmt.bindDouble(6, value.getGopayValue());
        stmt.bindDouble(7, value.getAmountPaid());
        final Long _tmp_1 = converters.toTimestamp(value.getCreationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
      }
    };
  }

  // No converter instances have to be supplied from outside, since DateConverter is created
  // directly in this class.
  public static List requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final Invoice[] invoices, Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array goes in under one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInvoice.insert(invoices);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow getAll() {
    final String _sql = "SELECT * FROM Invoice ORDER BY creation_date DESC";
    // The query is acquired once and reused by every run of the Flow, so it is released only in
    // finalize below, not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the read outside a transaction; the table name array is what Room watches to
    // decide when to emit again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Invoice"}, new Callable<List<Invoice>>() {
      @Override
      public List<Invoice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
          final int _cursorIndexOfGopayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "gopay_value");
          final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_paid");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          // Rows arrive newest creation date first, and the list is sized to the row count up
          // front.
          final List<Invoice> _result = new ArrayList<Invoice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Invoice _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final Long _tmp;
            // A NULL due or creation date is passed to toDate as null instead of being read as a
            // number by getLong.
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final Date _tmpDueDate;
            _tmpDueDate = converters.toDate(_tmp);
            final int _tmpStatusInt;
            _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
            final double _tmpGopayValue;
            _tmpGopayValue = _cursor.getDouble(_cursorIndexOfGopayValue);
            final double _tmpAmountPaid;
            _tmpAmountPaid = _cursor.getDouble(_cursorIndexOfAmountPaid);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final Date _tmpCreationDate;
            _tmpCreationDate = converters.toDate(_tmp_1);
            _item = new Invoice(_tmpId,_tmpValue,_tmpNotes,_tmpDueDate,_tmpStatusInt,_tmpGopayValue,_tmpAmountPaid,_tmpCreationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every run, even when building an Invoice throws; the statement itself stays
          // open for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
