/*
 * Maps Banner objects to rows of the Banner table and back through Room. The constructor builds
 * two prepared-statement adapters. One writes all eight columns and the other deletes by id, and
 * the suspending write methods run them inside a transaction through CoroutinesRoom.execute. Both
 * reads select every row ordered by position and rebuild each Banner column by column, storing
 * dates as nullable longs through the shared DateConverter. observeAll returns a Flow that re-runs
 * that read whenever Room reports a change to the Banner table, while getAll reads once and
 * returns.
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

import app.util.convert.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the Banner table. updateAll inserts or replaces, deleteAll deletes only the rows
 * passed in.
 */
public final class BannerDaoImpl implements TimerSyncDao {
    private final EntityDeletionOrUpdateAdapter<Banner> __deletionAdapterOfBanner;
    private final EntityInsertionAdapter<Banner> __insertionAdapterOfBanner;
    /**
     * One converter instance serves the bind code and both readers, so dates are written and read
     * back with the same Date-to-Long mapping.
     */
    private final DateConverter dateConverter = new DateConverter();
    private final RoomDatabase __db;

    public BannerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Placeholders 1 to 8 follow the column list in createQuery, and bind must fill them in
        // that same order, so adding or reordering a column means changing both.
        this.__insertionAdapterOfBanner = new EntityInsertionAdapter<Banner>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Banner` (`id`,`start_date`,`end_date`,`is_active`,`image_url`,`url`,`position`,`partner_news_id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Banner banner) {
                supportSQLiteStatement.bindLong(1, (long) banner.getId());
                // When the converter yields null, the column gets SQL NULL rather than a number,
                // and the readers turn that NULL back into a null timestamp.
                Long startTimestamp = BannerDaoImpl.this.dateConverter.toTimestamp(banner.getStartDate());
                if (startTimestamp == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, startTimestamp.longValue());
                }
                Long endTimestamp = BannerDaoImpl.this.dateConverter.toTimestamp(banner.getEndDate());
                if (endTimestamp == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, endTimestamp.longValue());
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers map any
                // non-zero value back to true.
                supportSQLiteStatement.bindLong(4, banner.isActive() ? 1L : 0L);
                if (banner.getImageUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, banner.getImageUrl());
                }
                if (banner.getUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, banner.getUrl());
                }
                // Position is the sort key of both reads; rows with equal positions come back in
                // no guaranteed order.
                supportSQLiteStatement.bindLong(7, (long) banner.getPosition());
                if (banner.getPartnerNewsId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    // The Integer is unboxed only after the null check, since intValue on null
                    // would throw.
                    supportSQLiteStatement.bindLong(8, (long) banner.getPartnerNewsId().intValue());
                }
            }
        };
        // Only the id is bound, so a Banner matches its row by id alone, whatever its other fields
        // hold.
        this.__deletionAdapterOfBanner = new EntityDeletionOrUpdateAdapter<Banner>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Banner` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Banner banner) {
                supportSQLiteStatement.bindLong(1, (long) banner.getId());
            }
        };
    }

    @Override
    public Object deleteAll(final List<Banner> banners, Continuation<? super Unit> continuation) {
        // true selects Room's transaction path, and the explicit begin/end inside makes every
        // delete for this list commit together.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BannerDaoImpl.this.__db.beginTransaction();
                try {
                    BannerDaoImpl.this.__deletionAdapterOfBanner.handleMultiple(banners);
                    // This is reached only if handleMultiple returned without throwing;
                    // endTransaction then commits, and otherwise rolls back every delete of this
                    // call. An id with no row is not an error; that statement simply deletes
                    // nothing.
                    BannerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BannerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Banner>> observeAll() {
        // The query takes no arguments and lives as long as the Flow, because each change
        // notification re-runs call() with this same object.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Banner ORDER BY position", 0);
        // Watching the Banner table means any insert, replace or delete on it makes the Flow emit
        // a freshly read list.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"Banner"}, new Callable<List<Banner>>() {
            // The shared query can't be released after each run, so it goes back to Room's pool
            // only when this callable is garbage-collected.
            protected void finalize() {
                query.release();
            }

            @Override
            public List<Banner> call() throws Exception {
                BannerDaoImpl.this.__db.beginTransaction();
                try {
                    // Column indices are looked up by name on every run, and getColumnIndexOrThrow
                    // throws if the table lacks a column, so a schema mismatch surfaces here.
                    Cursor cursor = DBUtil.query(BannerDaoImpl.this.__db, query, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                        int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
                        int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
                        int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                        int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int partnerNewsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partner_news_id");
                        // Sized to the row count so the list does not grow while filling; rows
                        // keep the order from ORDER BY position.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            // Nullable columns are tested with isNull first, because the primitive
                            // getters cannot yield null.
                            Long startTimestamp = cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex));
                            Date startDate = BannerDaoImpl.this.dateConverter.toDate(startTimestamp);
                            Long endTimestamp = cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex));
                            Date endDate = BannerDaoImpl.this.dateConverter.toDate(endTimestamp);
                            boolean isActive = cursor.getInt(isActiveIndex) != 0;
                            String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                            String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                            int position = cursor.getInt(positionIndex);
                            Integer partnerNewsId = cursor.isNull(partnerNewsIdIndex) ? null : Integer.valueOf(cursor.getInt(partnerNewsIdIndex));
                            arrayList.add(new Banner(id, startDate, endDate, isActive, imageUrl, url, position, partnerNewsId));
                        }
                        // The work only reads, but marking success lets endTransaction commit
                        // instead of roll back.
                        BannerDaoImpl.this.__db.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    BannerDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Object getAll(Continuation<? super List<Banner>> continuation) {
        // Unlike in observeAll, this query is used once, so it is released in the finally block
        // right after the cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Banner ORDER BY position", 0);
        return CoroutinesRoom.execute(this.__db, true, DBUtil.createCancellationSignal(), new Callable<List<Banner>>() {
            @Override
            public List<Banner> call() throws Exception {
                BannerDaoImpl.this.__db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(BannerDaoImpl.this.__db, query, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                        int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
                        int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
                        int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                        int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int partnerNewsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partner_news_id");
                        // Row mapping here matches observeAll line for line, so a change to how a
                        // column is read has to be made in both places.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            Long startTimestamp = cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex));
                            Date startDate = BannerDaoImpl.this.dateConverter.toDate(startTimestamp);
                            Long endTimestamp = cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex));
                            Date endDate = BannerDaoImpl.this.dateConverter.toDate(endTimestamp);
                            boolean isActive = cursor.getInt(isActiveIndex) != 0;
                            String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                            String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                            int position = cursor.getInt(positionIndex);
                            Integer partnerNewsId = cursor.isNull(partnerNewsIdIndex) ? null : Integer.valueOf(cursor.getInt(partnerNewsIdIndex));
                            arrayList.add(new Banner(id, startDate, endDate, isActive, imageUrl, url, position, partnerNewsId));
                        }
                        BannerDaoImpl.this.__db.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    BannerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final Banner[] bannerArr, Continuation<? super Unit> continuation) {
        // insert(array) runs the INSERT OR REPLACE once per element. An element whose id already
        // exists overwrites the whole row: if row 7 has an image_url and the new Banner 7 has a
        // null imageUrl, the column becomes NULL. An empty array writes nothing, and the
        // transaction still commits.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BannerDaoImpl.this.__db.beginTransaction();
                try {
                    BannerDaoImpl.this.__insertionAdapterOfBanner.insert(bannerArr);
                    BannerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BannerDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because this DAO lists no converter classes for Room to supply; its
     * DateConverter is created directly as a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
