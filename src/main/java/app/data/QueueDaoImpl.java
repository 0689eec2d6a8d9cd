/*
 * Implements the booking-item DAO over Room by hand. Both reads go through query, which binds the
 * booking id, runs the SQL through CoroutinesRoom and maps each cursor row by column position, so
 * the SELECT lists must keep their column order. Each write wraps one of Room's entity adapters in
 * its own transaction, so a batch is applied whole or not at all. The two adapters are built once
 * in the constructor and reused on every call.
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
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the `Item` table (the lines of a booking). findById and deleteById take a
 * booking id and only read; insertAll deletes the given items, as its caller uses it.
 */
public final class QueueDaoImpl implements QueueDao {
    /**
     * This column order is what readItem reads by position: id at 0, quantity 1, price 2,
     * product_id 3 and booking_id 4. Both queries start with it.
     */
    private static final String ITEM_COLUMNS = "`Item`.`id`,`Item`.`quantity`,`Item`.`price`,`Item`.`product_id`,`Item`.`booking_id`";

    private final RoomDatabase __db;

    /**
     * Writes with INSERT OR REPLACE, so an item whose id already exists replaces the stored row
     * instead of failing.
     */
    private final EntityInsertionAdapter<BookingItem> __insertionAdapterOfBookingItem;

    private final EntityDeletionOrUpdateAdapter<BookingItem> __deletionAdapterOfBookingItem;

    public QueueDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookingItem = new EntityInsertionAdapter<BookingItem>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Item` (`id`,`quantity`,`price`,`product_id`,`booking_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BookingItem entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getQuantity());
                statement.bindDouble(3, entity.getPrice());
                statement.bindLong(4, entity.getProductId());
                statement.bindLong(5, entity.getBookingId());
            }
        };
        this.__deletionAdapterOfBookingItem = new EntityDeletionOrUpdateAdapter<BookingItem>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `Item` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BookingItem entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    private static BookingItem readItem(final Cursor _cursor) {
        // Reads columns 0 to 4 by position, which holds only while the query starts with
        // ITEM_COLUMNS.
        return new BookingItem(_cursor.getInt(0), _cursor.getInt(1), _cursor.getDouble(2), _cursor.getInt(3), _cursor.getInt(4));
    }

    // Columns 5 to 16, in the order of the Product constructor.
    private static Product readProduct(final Cursor _cursor) {
        // is_active at column 13 is kept as an integer, and any non-zero value becomes true.
        return new Product(_cursor.getInt(5), _cursor.getString(6), _cursor.getDouble(7), _cursor.getDouble(8),
                _cursor.getString(9), _cursor.getString(10), _cursor.getInt(11), _cursor.getInt(12),
                _cursor.getInt(13) != 0, _cursor.getInt(14), _cursor.getString(15), _cursor.getInt(16));
    }

    /**
     * withProduct chooses the row shape, and T must match it: findById passes false for
     * BookingItem and deleteById passes true for ItemWithProduct. The cast is unchecked, so a
     * mismatch fails only where an element is used.
     */
    private <T> Object query(final String _sql, final int bookingId, final boolean withProduct,
            final Continuation<? super List<T>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, bookingId);
        // false keeps the read outside a transaction, and the cancellation signal lets a cancelled
        // coroutine stop the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<T>>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<T> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getCount presizes the list, and a booking with no items yields an empty
                    // list, not null.
                    final List<T> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add((T) (withProduct ? new ItemWithProduct(readItem(_cursor), readProduct(_cursor)) : readItem(_cursor)));
                    }
                    return _result;
                } finally {
                    // The closing steps run even when mapping throws, so neither the cursor nor
                    // the pooled statement is left open.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findById(final int id, final Continuation<? super List<BookingItem>> continuation) {
        // Every item of the booking comes back, whether or not its product exists.
        return query("SELECT " + ITEM_COLUMNS + " FROM `Item` WHERE `booking_id` = ?", id, false, continuation);
    }

    @Override
    public Object deleteById(final int id, final Continuation<? super List<ItemWithProduct>> continuation) {
        // The INNER JOIN drops items that have no Product row. For example, a booking with items
        // for products 3 and 9, where only 3 is stored, gives one ItemWithProduct.
        return query("SELECT " + ITEM_COLUMNS + ",`Product`.`id`,`Product`.`name`,`Product`.`price`,`Product`.`discounted_price`,"
                + "`Product`.`description`,`Product`.`category_name`,`Product`.`time_needed`,`Product`.`skill_id`,`Product`.`is_active`,"
                + "`Product`.`display_time`,`Product`.`detailed_service`,`Product`.`capacity` FROM `Item` INNER JOIN `Product` "
                + "ON `Product`.`id` = `Item`.`product_id` WHERE `Item`.`booking_id` = ?", id, true, continuation);
    }

    @Override
    public Object insertItems(final BookingItem[] items, final Continuation<? super Unit> continuation) {
        // true runs the block in Room's transaction context, and the explicit begin and end make
        // the insert atomic.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
            // so either every item of the array is written or none is.
            try {
                __insertionAdapterOfBookingItem.insert(items);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<BookingItem> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // Each item is deleted by its id, and an id with no row changes nothing and raises
                // no error.
                __deletionAdapterOfBookingItem.handleMultiple(list);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }
}
