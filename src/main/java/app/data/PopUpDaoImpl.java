/*
 * Stores pop-up messages in the PopUp table and reads them back filtered by numeric type. Writes
 * go through one insertion adapter that binds a PopUp to eight placeholders, storing the created
 * date as a Long via DateConverter and the read flag as 1 or 0. countUnread and observeAll build
 * their SQL at call time, with one placeholder per requested type. countUnread and getById run
 * once on a coroutine and release their statement in finally. observeAll returns a Flow that keeps
 * its statement for repeated runs, and the readers apply the reverse mapping.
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
import androidx.room.CoroutinesRoom;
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
  private final RoomDatabase __db;

  // Turns created into a Long when binding and back into a Date when reading, so both conversions
  // must agree.
  private final DateConverter converters = new DateConverter();

  private final EntityInsertionAdapter __insertionAdapterOfPopUp;

  public PopUpDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPopUp = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a stored row that conflicts on a unique key, which is what lets
        // update below go through this insert.
        return "INSERT OR REPLACE INTO `PopUp` (`id`,`title`,`content`,`created`,`type_int`,`image_url`,`website_url`,`is_read`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Untyped entry point; forwards to the typed binder.
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (PopUp) value);
      }

      public void bind(SupportSQLiteStatement stmt, PopUp value) {
        // Indexes 1 to 8 match the column list above. Title, content and both URLs may be null and
        // are then bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        final Long _tmp = converters.toTimestamp(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        stmt.bindLong(5, value.getTypeInt());
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        if (value.getWebsiteUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWebsiteUrl());
        }
        // The flag is written as 1 or 0, and the readers turn any non-zero stored value back into
        // true.
        final int _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
  }

  public static List requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object countUnread(final List types, Continuation continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM popup WHERE type_int IN (");
    // types must not be null, because size() is called before anything else.
    final int _inputSize = types.size();
    // Adds one comma-separated ? per type. For types [1, 3] the query becomes ... type_int IN
    // (?,?) AND is_read = 0, with two bound arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_read = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds types left to right from index 1, matching the placeholders. A null type binds NULL,
    // which never satisfies IN in SQL, so it adds nothing to the count.
    for (Integer _item : (List<Integer>) types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when nothing matches, giving 0; the null branches only
          // cover a missing row or a NULL value.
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
          // The query runs only once, so the statement is released right after the cursor closes.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PopUp popUp, Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPopUp.insert(popUp);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow observeAll(final List types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PopUp WHERE type_int IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Newest pop-ups come first, capped at 20 rows per emission; the limit is fixed in the SQL
    // text, not bound.
    _stringBuilder.append(") ORDER BY created DESC LIMIT 20");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The arguments are bound once here and reused by every run of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : (List<Integer>) types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Queries again and emits a fresh list each time Room marks the PopUp table as changed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PopUp"}, new Callable<List<PopUp>>() {
      @Override
      public List<PopUp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          // Column indexes are looked up by name, so SELECT * ordering does not matter; each row
          // becomes one PopUp in cursor order.
          final List<PopUp> _result = new ArrayList<PopUp>(_cursor.getCount());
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
            // Any non-zero stored value counts as read, matching the 1 or 0 written by bind.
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
        // Released only when the callable is garbage-collected, because the Flow may run the same
        // statement many times.
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final int id, Continuation continuation) {
    final String _sql = "SELECT * FROM PopUp WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PopUp>() {
      @Override
      public PopUp call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "type_int");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final PopUp _result;
          // Only the first row is read; any further rows are ignored.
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
          // Released together with the cursor because this query runs only once.
          _statement.release();
        }
      }
    }, continuation);
  }
}
