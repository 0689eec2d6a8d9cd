package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.util.convert.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PopUpDaoImpl implements PopUpDao {
  private final k4.w_2 __db;

  private final DateConverter converters = new DateConverter();

  private final k4.k_2 __insertionAdapterOfPopUp;

  public PopUpDaoImpl(k4.w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPopUp = new k4.k_2(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE makes this adapter an upsert: a row with the same id is overwritten,
        // which is why update() reuses it instead of issuing an UPDATE.
        return "INSERT OR REPLACE INTO `PopUp` (`id`,`title`,`content`,`created`,`type_int`,`image_url`,`website_url`,`is_read`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Untyped entry point; forwards to the typed binder.
      @Override
      public void i(p4.k_2 stmt, Object value) {
        bind(stmt, (PopUp) value);
      }

      // Parameter positions 1..8 must match the column order in the INSERT text above; reordering
      // either side silently shifts values into the wrong columns.
      public void bind(p4.k_2 stmt, PopUp value) {
        stmt.W(1, value.getId());
        if (value.getTitle() == null) {
          stmt.D0(2);
        } else {
          stmt.x(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.D0(3);
        } else {
          stmt.x(3, value.getContent());
        }
        // A null created date becomes SQL NULL rather than a timestamp, so rows may lack a
        // creation time.
        final Long _tmp = converters.toTimestamp(value.getCreated());
        if (_tmp == null) {
          stmt.D0(4);
        } else {
          stmt.W(4, _tmp);
        }
        stmt.W(5, value.getTypeInt());
        if (value.getImageUrl() == null) {
          stmt.D0(6);
        } else {
          stmt.x(6, value.getImageUrl());
        }
        if (value.getWebsiteUrl() == null) {
          stmt.D0(7);
        } else {
          stmt.x(7, value.getWebsiteUrl());
        }
        // The boolean is stored as 1 or 0; readers treat any non-zero value as read.
        final int _tmp_1 = value.isRead() ? 1 : 0;
        stmt.W(8, _tmp_1);
      }
    };
  }

  public static List requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object countUnread(final List types, bh.d_2 continuation) {
    final StringBuilder _stringBuilder = m4.d_2.b();
    _stringBuilder.append("SELECT COUNT(*) FROM popup WHERE type_int IN (");
    final int _inputSize = types.size();
    // Appends one placeholder per element, e.g. three types give "?,?,?", so argument count equals
    // the list size.
    m4.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_read = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final k4.z_2 _statement = k4.z_2.i(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : (List<Integer>) types) {
      if (_item == null) {
        _statement.D0(_argIndex);
      } else {
        _statement.W(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = m4.b_2.a();
    return k4.f_2.b(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = m4.b_2.c(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns one row, but the null checks keep the result an Integer that
          // may be null if no row comes back.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The one-shot statement is released right after the read, so this query object cannot
          // be run again.
          _statement.p();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PopUp popUp, bh.d_2 continuation) {
    // The write runs inside a transaction; marking it successful before the finally block is what
    // makes the end commit rather than roll back.
    return k4.f_2.c(__db, true, new Callable<xg.x_2>() {
      @Override
      public xg.x_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfPopUp.j(popUp);
          __db.E();
          return xg.x_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public gk.c_2 observeAll(final List types) {
    final StringBuilder _stringBuilder = m4.d_2.b();
    _stringBuilder.append("SELECT * FROM PopUp WHERE type_int IN (");
    final int _inputSize = types.size();
    m4.d_2.a(_stringBuilder, _inputSize);
    // Rows with a NULL created value sort after dated ones in descending order under SQLite rules,
    // so they drop out first when the limit of 20 is hit.
    _stringBuilder.append(") ORDER BY created DESC LIMIT 20");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final k4.z_2 _statement = k4.z_2.i(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : (List<Integer>) types) {
      if (_item == null) {
        _statement.D0(_argIndex);
      } else {
        _statement.W(_argIndex, _item);
      }
      _argIndex++;
    }
    return k4.f_2.a(__db, false, new String[] {"PopUp"}, new Callable<List<PopUp>>() {
      @Override
      public List<PopUp> call() throws Exception {
        final Cursor _cursor = m4.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = m4.a_2.e(_cursor, "id");
          final int _cursorIndexOfTitle = m4.a_2.e(_cursor, "title");
          final int _cursorIndexOfContent = m4.a_2.e(_cursor, "content");
          final int _cursorIndexOfCreated = m4.a_2.e(_cursor, "created");
          final int _cursorIndexOfTypeInt = m4.a_2.e(_cursor, "type_int");
          final int _cursorIndexOfImageUrl = m4.a_2.e(_cursor, "image_url");
          final int _cursorIndexOfWebsiteUrl = m4.a_2.e(_cursor, "website_url");
          final int _cursorIndexOfIsRead = m4.a_2.e(_cursor, "is_read");
          final List<PopUp> _result = new ArrayList<PopUp>(_cursor.getCount());
          // Column indexes are resolved once by name before the loop, so SELECT * column order
          // does not matter.
          while (_cursor.moveToNext()) {
            final PopUp _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            _tmpCreated = converters.toDate(_tmp);
            final int _tmpTypeInt;
            _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpWebsiteUrl;
            if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
              _tmpWebsiteUrl = null;
            } else {
              _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
            }
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            _item = new PopUp(_tmpId,_tmpTitle,_tmpContent,_tmpCreated,_tmpTypeInt,_tmpImageUrl,_tmpWebsiteUrl,_tmpIsRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused for every re-query of the observed result, so it is only
        // released when the callable itself is collected.
        _statement.p();
      }
    });
  }

  @Override
  public Object getById(final int id, bh.d_2 continuation) {
    final String _sql = "SELECT * FROM PopUp WHERE id = ?";
    final k4.z_2 _statement = k4.z_2.i(_sql, 1);
    int _argIndex = 1;
    _statement.W(_argIndex, id);
    final CancellationSignal _cancellationSignal = m4.b_2.a();
    return k4.f_2.b(__db, false, _cancellationSignal, new Callable<PopUp>() {
      @Override
      public PopUp call() throws Exception {
        final Cursor _cursor = m4.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = m4.a_2.e(_cursor, "id");
          final int _cursorIndexOfTitle = m4.a_2.e(_cursor, "title");
          final int _cursorIndexOfContent = m4.a_2.e(_cursor, "content");
          final int _cursorIndexOfCreated = m4.a_2.e(_cursor, "created");
          final int _cursorIndexOfTypeInt = m4.a_2.e(_cursor, "type_int");
          final int _cursorIndexOfImageUrl = m4.a_2.e(_cursor, "image_url");
          final int _cursorIndexOfWebsiteUrl = m4.a_2.e(_cursor, "website_url");
          final int _cursorIndexOfIsRead = m4.a_2.e(_cursor, "is_read");
          final PopUp _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            _tmpCreated = converters.toDate(_tmp);
            final int _tmpTypeInt;
            _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpWebsiteUrl;
            if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
              _tmpWebsiteUrl = null;
            } else {
              _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
            }
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            _result = new PopUp(_tmpId,_tmpTitle,_tmpContent,_tmpCreated,_tmpTypeInt,_tmpImageUrl,_tmpWebsiteUrl,_tmpIsRead);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.p();
        }
      }
    }, continuation);
  }
}
