package app.data;

import android.database.Cursor;

import app.util.convert.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InvoiceDaoImpl implements InvoiceDao2 {
  private final k4.w_2 __db;

  private final DateConverter converters = new DateConverter();

  private final k4.k_2 __insertionAdapterOfInvoice;

  public InvoiceDaoImpl(k4.w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoice = new k4.k_2(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE overwrites any existing invoice with the same id.
        return "INSERT OR REPLACE INTO `Invoice` (`id`,`value`,`notes`,`due_date`,`status_int`,`gopay_value`,`amount_paid`,`creation_date`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Untyped entry point; forwards to the typed binder.
      @Override
      public void i(p4.k_2 stmt, Object value) {
        bind(stmt, (Invoice) value);
      }

      // Positions must match the column list in the INSERT above; the three money fields are bound
      // as doubles.
      public void bind(p4.k_2 stmt, Invoice value) {
        stmt.W(1, value.getId());
        stmt.I(2, value.getValue());
        if (value.getNotes() == null) {
          stmt.D0(3);
        } else {
          stmt.x(3, value.getNotes());
        }
        // Null due or creation dates are stored as SQL NULL.
        final Long _tmp = converters.toTimestamp(value.getDueDate());
        if (_tmp == null) {
          stmt.D0(4);
        } else {
          stmt.W(4, _tmp);
        }
        stmt.W(5, value.getStatusInt());
        stmt.I(6, value.getGopayValue());
        stmt.I(7, value.getAmountPaid());
        final Long _tmp_1 = converters.toTimestamp(value.getCreationDate());
        if (_tmp_1 == null) {
          stmt.D0(8);
        } else {
          stmt.W(8, _tmp_1);
        }
      }
    };
  }

  public static List requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final Invoice[] invoices, bh.d_2 continuation) {
    // Inserts all invoices in one transaction, so a failure part way leaves none of the batch
    // written.
    return k4.f_2.c(__db, true, new Callable<xg.x_2>() {
      @Override
      public xg.x_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfInvoice.k(invoices);
          __db.E();
          return xg.x_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public gk.c_2 getAll() {
    // Re-runs whenever the Invoice table changes; invoices without a creation date sort after
    // dated ones.
    final String _sql = "SELECT * FROM Invoice ORDER BY creation_date DESC";
    final k4.z_2 _statement = k4.z_2.i(_sql, 0);
    return k4.f_2.a(__db, false, new String[] {"Invoice"}, new Callable<List<Invoice>>() {
      @Override
      public List<Invoice> call() throws Exception {
        final Cursor _cursor = m4.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = m4.a_2.e(_cursor, "id");
          final int _cursorIndexOfValue = m4.a_2.e(_cursor, "value");
          final int _cursorIndexOfNotes = m4.a_2.e(_cursor, "notes");
          final int _cursorIndexOfDueDate = m4.a_2.e(_cursor, "due_date");
          final int _cursorIndexOfStatusInt = m4.a_2.e(_cursor, "status_int");
          final int _cursorIndexOfGopayValue = m4.a_2.e(_cursor, "gopay_value");
          final int _cursorIndexOfAmountPaid = m4.a_2.e(_cursor, "amount_paid");
          final int _cursorIndexOfCreationDate = m4.a_2.e(_cursor, "creation_date");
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement serves every re-query, so it is released only when the callable is
        // collected.
        _statement.p();
      }
    });
  }
}
