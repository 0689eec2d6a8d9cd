/*
 * Stores NewsImage rows through Room. The constructor builds one INSERT OR REPLACE adapter, and
 * insertNewsImages uses it to write an array inside a single transaction on Room's coroutine
 * executor.
 */
package app.data;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NewsImageDaoImpl implements NewsImageDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapterOfNewsImage;

    public NewsImageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfNewsImage = new EntityInsertionAdapter(database) {
            @Override // EntityInsertionAdapter
            public String createQuery() {
                // The bind order is 1 id, 2 position, 3 image_url, 4 news_id, and an existing row
                // with the same id is replaced.
                return "INSERT OR REPLACE INTO `NewsImage` (`id`,`position`,`image_url`,`news_id`) VALUES (?,?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (NewsImage) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, NewsImage entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPosition());
                // Writes SQL NULL for a null URL and the string otherwise.
                if (entity.getImageUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImageUrl());
                }
                statement.bindLong(4, entity.getNewsId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because all four columns bind as numbers or strings.
        return Collections.emptyList();
    }

    @Override
    public Object insertNewsImages(NewsImage[] newsImages, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                NewsImageDaoImpl.this.database.beginTransaction();
                try {
                    // Elements are inserted in array order, and an empty array commits with no
                    // rows; if one insert fails, setTransactionSuccessful is skipped and
                    // endTransaction discards the whole batch.
                    NewsImageDaoImpl.this.insertionAdapterOfNewsImage.insert(newsImages);
                    NewsImageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NewsImageDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }
}
