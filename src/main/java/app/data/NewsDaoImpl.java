/*
 * Stores, deletes and reads News rows in a Room database. The constructor builds an
 * insert-or-replace adapter and a delete-by-id adapter, and suspend methods run each inside a
 * write transaction. Both reads use one query that returns at most the 20 newest rows by created
 * timestamp. getAll runs it once as a suspend call, and observeAll wraps it in a Flow that re-runs
 * whenever the News table changes. Dates pass through the shared DateConverter, and every text
 * column as well as created may be NULL in both directions.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.util.convert.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class NewsDaoImpl implements NewsDao {
   /**
    * Shared by the insert adapter and both readers, so created is written and read in one Long
    * form.
    */
   private final DateConverter converter = new DateConverter();
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfNews;
   private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNews;

   public NewsDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
         @Override
         public String createQuery() {
            // A News whose id already has a row replaces that row, so storing an item again
            // updates it rather than failing.
            return "INSERT OR REPLACE INTO `News` (`id`,`title`,`content`,`created`,`image_url`,`website_url`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, News entity) {
            // The id column is filled from getNewsId; placeholders 1 to 6 follow the column list
            // in the query.
            statement.bindLong(1, (long)entity.getNewsId());
            // Each nullable text field is bound as NULL when absent, rather than being passed to
            // bindString.
            if (entity.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getTitle());
            }

            if (entity.getContent() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getContent());
            }

            // When the converter yields null, NULL is bound. Such rows sort after all dated ones
            // in the DESC reads below.
            final Long _tmp = NewsDaoImpl.this.converter.toTimestamp(entity.getCreated());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, _tmp);
            }

            if (entity.getImageUrl() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getImageUrl());
            }

            if (entity.getWebsiteUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getWebsiteUrl());
            }

         }
      };
      this.__deletionAdapterOfNews = new EntityDeletionOrUpdateAdapter<News>(__db) {
         @Override
         public String createQuery() {
            // Deletion matches only id, so any News carrying the right getNewsId removes the row
            // whatever its other fields hold.
            return "DELETE FROM `News` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, News entity) {
            statement.bindLong(1, (long)entity.getNewsId());
         }
      };
   }

   /**
    * Empty because the converter is a field built here rather than supplied from outside.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insert(final News entity, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() {
            NewsDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               // If the insert throws, setTransactionSuccessful() is skipped but endTransaction() in finally still runs. A change only
               // reaches setTransactionSuccessful() after a successful insert.
               NewsDaoImpl.this.__insertionAdapterOfNews.insert(entity);
               NewsDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               NewsDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object insertAll(final News[] entities, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() {
            NewsDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               // All elements are written in one transaction. Either every item is stored or, if
               // one insert throws, none of them are.
               NewsDaoImpl.this.__insertionAdapterOfNews.insert(entities);
               NewsDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               NewsDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteByIds(final List<News> entities, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() {
            NewsDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               // One delete runs per element, and ids with no row are skipped silently. A failure
               // rolls back the deletes already done in this call.
               NewsDaoImpl.this.__deletionAdapterOfNews.handleMultiple(entities);
               NewsDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               NewsDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object getAll(Continuation<? super List<News>> continuation) {
      // DESC LIMIT 20 keeps the 20 newest rows; with 25 stored items, the 5 oldest are left out.
      // Rows with a NULL created sort last, so they are the first to drop out.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM News ORDER BY created DESC LIMIT 20", 0);
      // The false flag runs the read outside a transaction. The statement is used only once, so it
      // is released in the finally block after the cursor closes.
      return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<News>>() {
         public List<News> call() throws Exception {
            Cursor _cursor = DBUtil.query(NewsDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<News> _result;
            try {
               // Indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws
               // if the result set lacks a column, before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
               int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
               // Sized to the row count, which the LIMIT keeps at 20 or fewer.
               _result = new ArrayList<News>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpNewsId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpTitle;
                  // The isNull checks keep NULL text columns as null fields on News instead of
                  // reading them with getString.
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpContent;
                  if (_cursor.isNull(_cursorIndexOfContent)) {
                     _tmpContent = null;
                  } else {
                     _tmpContent = _cursor.getString(_cursorIndexOfContent);
                  }

                  Long _tmp;
                  // The timestamp column is checked for NULL first, so the converter receives null
                  // rather than a number.
                  if (_cursor.isNull(_cursorIndexOfCreated)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfCreated);
                  }

                  Date _tmpCreated = NewsDaoImpl.this.converter.toDate(_tmp);
                  String _tmpImageUrl;
                  if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                     _tmpImageUrl = null;
                  } else {
                     _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                  }

                  String _tmpWebsiteUrl;
                  if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
                     _tmpWebsiteUrl = null;
                  } else {
                     _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                  }

                  // Arguments follow the order the News constructor takes: id, title, content,
                  // created, image URL, website URL.
                  _result.add(new News(_tmpNewsId, _tmpTitle, _tmpContent, _tmpCreated, _tmpImageUrl, _tmpWebsiteUrl));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Flow<List<News>> observeAll() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM News ORDER BY created DESC LIMIT 20", 0);
      // Room re-runs call() each time the News table is invalidated and emits the new list. The
      // statement is reused on every run, so it is not released in the finally block.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"News"}, new Callable<List<News>>() {
         public List<News> call() throws Exception {
            Cursor _cursor = DBUtil.query(NewsDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List<News> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
               int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
               int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
               _result = new ArrayList<News>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpNewsId = _cursor.getInt(_cursorIndexOfId);
                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpContent;
                  if (_cursor.isNull(_cursorIndexOfContent)) {
                     _tmpContent = null;
                  } else {
                     _tmpContent = _cursor.getString(_cursorIndexOfContent);
                  }

                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfCreated)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfCreated);
                  }

                  Date _tmpCreated = NewsDaoImpl.this.converter.toDate(_tmp);
                  String _tmpImageUrl;
                  if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                     _tmpImageUrl = null;
                  } else {
                     _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                  }

                  String _tmpWebsiteUrl;
                  if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
                     _tmpWebsiteUrl = null;
                  } else {
                     _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                  }

                  _result.add(new News(_tmpNewsId, _tmpTitle, _tmpContent, _tmpCreated, _tmpImageUrl, _tmpWebsiteUrl));
               }
            } finally {
               // Only the cursor is closed per run; releasing the statement here would break the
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
