/*
 * Writes NewsHighestEarningPartner rows through Room. The constructor builds one INSERT OR REPLACE
 * adapter, and insertAll runs it over an array inside a single transaction on Room's coroutine
 * executor, so a batch is stored whole or not at all.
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

public final class NewsHighestEarningPartnerDaoImpl implements NewsHighestEarningPartnerDao {
    private final RoomDatabase database;
    /**
     * Built once against database and reused by every insertAll call.
     */
    private final EntityInsertionAdapter insertionAdapterOfNewsHighestEarningPartner;

    public NewsHighestEarningPartnerDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfNewsHighestEarningPartner = new EntityInsertionAdapter(database) {
            @Override // EntityInsertionAdapter
            public String createQuery() {
                // The bind order is 1 id, 2 name, 3 earnings, 4 photo_url, 5 news_id; a row whose
                // id already exists is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `NewsHighestEarningPartner` (`id`,`name`,`earnings`,`photo_url`,`news_id`) VALUES (?,?,?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (NewsHighestEarningPartner) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, NewsHighestEarningPartner entity) {
                statement.bindLong(1, entity.getId());
                // name and photo_url are stored as SQL NULL when absent, while id, earnings and
                // news_id are primitives bound directly.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindDouble(3, entity.getEarnings());
                if (entity.getPhotoUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPhotoUrl());
                }
                statement.bindLong(5, entity.getNewsId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because none of these columns needs a type converter.
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(NewsHighestEarningPartner[] partners, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                NewsHighestEarningPartnerDaoImpl.this.database.beginTransaction();
                try {
                    // An empty array inserts nothing and the transaction still commits; if the
                    // array holds duplicate ids, the last element with that id is what remains
                    // stored.
                    NewsHighestEarningPartnerDaoImpl.this.insertionAdapterOfNewsHighestEarningPartner.insert(partners);
                    // Reached only when every insert succeeded; otherwise endTransaction rolls the
                    // whole batch back.
                    NewsHighestEarningPartnerDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NewsHighestEarningPartnerDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }
}
