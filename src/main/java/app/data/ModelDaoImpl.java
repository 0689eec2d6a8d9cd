/*
 * Room implementation of ModelDao for VelriNex rows. Both reads share SELECT_ALL and readAll,
 * which turn each cursor row into a VelriNex, with dates stored as epoch milliseconds. getAll
 * wraps the query in a Flow that reruns whenever the VelriNex table changes, while loadAll runs it
 * once. delete and insertAll each write their whole list in one transaction, through adapters
 * built in the constructor.
 */
package app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the `VelriNex` table (periodic KPIs), newest period first.
 */
public final class ModelDaoImpl implements ModelDao {
    /**
     * Dates are stored as millisecond numbers, so this numeric sort is a time sort. Example: rows
     * with start_date 2000 and 1000 come back as 2000 first.
     */
    private static final String SELECT_ALL = "SELECT `id`,`start_date`,`end_date`,`revenue`,`averageRating` FROM `VelriNex` ORDER BY `start_date` DESC";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<VelriNex> __insertionAdapterOfVelriNex;

    private final EntityDeletionOrUpdateAdapter<VelriNex> __deletionAdapterOfVelriNex;

    public ModelDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVelriNex = new EntityInsertionAdapter<VelriNex>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A row that conflicts on a key is overwritten, so inserting a period again
                // refreshes its revenue and rating.
                return "INSERT OR REPLACE INTO `VelriNex` (`id`,`start_date`,`end_date`,`revenue`,`averageRating`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final VelriNex entity) {
                statement.bindLong(1, entity.getId());
                // Dates become epoch milliseconds here, and readAll turns them back with new
                // Date(long), so a round trip keeps the exact instant.
                statement.bindLong(2, entity.getStartDate().getTime());
                statement.bindLong(3, entity.getEndDate().getTime());
                statement.bindDouble(4, entity.getRevenue());
                statement.bindDouble(5, entity.getAverageRating());
            }
        };
        this.__deletionAdapterOfVelriNex = new EntityDeletionOrUpdateAdapter<VelriNex>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows are matched on id alone; the other fields of the objects passed in play no
                // part.
                return "DELETE FROM `VelriNex` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final VelriNex entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    /**
     * Shared by both reads. It closes the cursor but leaves releasing the statement to the caller,
     * because the Flow reuses one statement across reruns.
     */
    private List<VelriNex> readAll(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized from the row count, so the list never regrows while filling.
            final List<VelriNex> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Indexes 0 to 4 follow SELECT_ALL's column order; the two date columns come back
                // as longs and are wrapped in Date.
                _result.add(new VelriNex(_cursor.getInt(0), new Date(_cursor.getLong(1)), new Date(_cursor.getLong(2)),
                        _cursor.getDouble(3), _cursor.getDouble(4)));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Flow<List<VelriNex>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        // The table-name array tells Room what to watch: any write to VelriNex reruns call and
        // emits a fresh list. false means the query runs outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"VelriNex"}, new Callable<List<VelriNex>>() {
            @Override
            public List<VelriNex> call() {
                return readAll(_statement);
            }

            @Override
            protected void finalize() {
                // Released only when this Callable is collected, because call may run again after
                // each change and needs the statement still held.
                _statement.release();
            }
        });
    }

    @Override
    public Object loadAll(final Continuation<? super List<VelriNex>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
        // The cancellation signal lets a cancelled coroutine abort the query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
            try {
                return readAll(_statement);
            } finally {
                // A one-shot read, so the statement is released right after its single use.
                _statement.release();
            }
        }, continuation);
    }

    @Override
    public Object delete(final List<VelriNex> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // handleMultiple binds and runs the DELETE once per item; an id with no stored row
                // deletes nothing.
                __deletionAdapterOfVelriNex.handleMultiple(list);
                // Reached only if every delete succeeded; otherwise endTransaction rolls back the
                // whole list.
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final VelriNex[] periodicKPIs, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // Every row goes in one transaction, so a failure part-way leaves the table as it
                // was.
                __insertionAdapterOfVelriNex.insert(periodicKPIs);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }
}
