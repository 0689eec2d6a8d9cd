/*
 * Room-backed GeofenceDao. getAll reads every GeofenceData row through a cursor and builds objects
 * in column order. insertAll writes a batch through an INSERT OR REPLACE adapter inside one
 * transaction. Both methods hand their result to the coroutine continuation passed in by Kotlin
 * callers.
 */
package app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import geofence.GeofenceData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores the customer locations registered as geofences (table `GeofenceData`).
 */
public final class GeofenceDaoImpl implements GeofenceDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GeofenceData> __insertionAdapterOfGeofenceData;

    public GeofenceDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGeofenceData = new EntityInsertionAdapter<GeofenceData>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A row that conflicts on a key replaces the stored one, so registering the same
                // geofence again updates it.
                return "INSERT OR REPLACE INTO `GeofenceData` (`id`,`latitude`,`longitude`,`mobile_number`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GeofenceData entity) {
                // The id and mobile number go through bindString with no null check, so both must
                // be non-null.
                statement.bindString(1, entity.getId());
                statement.bindDouble(2, entity.getLatitude());
                statement.bindDouble(3, entity.getLongitude());
                statement.bindString(4, entity.getMobileNumber());
            }
        };
    }

    @Override
    public Object getAll(final Continuation<? super List<GeofenceData>> continuation) {
        // The 0 is the bind-argument count; this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `id`,`latitude`,`longitude`,`mobile_number` FROM `GeofenceData`", 0);
        // false means the read needs no transaction. The cancellation signal lets a cancelled
        // coroutine abort the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Sized from the row count, so the list never regrows while filling.
                final List<GeofenceData> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Indexes 0 to 3 follow the SELECT order of id, latitude, longitude and
                    // mobile_number; changing the column list means changing these indexes.
                    _result.add(new GeofenceData(_cursor.getString(0), _cursor.getDouble(1), _cursor.getDouble(2), _cursor.getString(3)));
                }
                return _result;
            } finally {
                // Closing in finally frees the cursor even when building a row throws.
                _cursor.close();
                // release returns the statement to Room's pool, so it must not be used after this.
                _statement.release();
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final GeofenceData[] geofences, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // The whole array shares one transaction: a failure on any row skips
                // setTransactionSuccessful, and endTransaction rolls every row back.
                __insertionAdapterOfGeofenceData.insert(geofences);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }
}
