/*
 * Stores and reads Product rows in a Room database. The constructor builds an insert adapter and a
 * delete adapter bound to that database, and the coroutine-style methods hand their work to
 * CoroutinesRoom together with the caller's Continuation. insertAll and deleteAll each wrap their
 * adapter call in one transaction. getAll returns a Flow that reruns the same query whenever the
 * product table changes, while loadAll runs it once. Both readers map each cursor row to a Product
 * with identical column-by-column code, so the column list, the insert binding and the Product
 * constructor order have to change together.
 */
package app.data;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


public final class ProductDaoImpl implements ProductDao {

    /**
     * Shared by both adapters and every query, and every transaction in this class begins and ends
     * on it.
     */
    private final RoomDatabase database;

    /**
     * Built in the constructor from createQuery and bind below, and used only by insertAll.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Built in the constructor and used only by deleteAll, which deletes by id one entity at a
     * time.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    public ProductDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique or primary key is deleted and
                // the new one inserted, so inserting a product whose key already exists overwrites
                // it instead of failing. The twelve placeholders are filled by bind in exactly
                // this column order.
                return "INSERT OR REPLACE INTO `Product` (`id`,`name`,`price`,`discounted_price`,`description`,`category_name`,`time_needed`,`skill_id`,`is_active`,`display_time`,`detailed_service`,`capacity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object item) {
                // Placeholder positions are 1-based and follow the column list above, from id at 1
                // through capacity at 12, so moving a column in the query means renumbering every
                // bind call after it.
                final Product entity = (Product) item;
                statement.bindLong(1, entity.getId());
                // Nullable text columns are bound as SQL NULL when the getter returns null and as
                // text otherwise, while the numeric getters return primitives and need no such
                // check.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindDouble(3, entity.getPrice());
                statement.bindDouble(4, entity.getDiscountedPrice());
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCategoryName());
                }
                statement.bindLong(7, entity.getTimeNeeded());
                statement.bindLong(8, entity.getSkillId());
                // SQLite has no boolean type, so is_active is stored as 1 for true and 0 for
                // false, and both readers turn any non-zero value back into true.
                final int _tmp = entity.isActive() ? 1 : 0;
                statement.bindLong(9, _tmp);
                statement.bindLong(10, entity.getDisplayTime());
                if (entity.getDetailedService() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getDetailedService());
                }
                statement.bindLong(12, entity.getCapacity());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Product` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object item) {
                // Only the id is bound, so a delete removes whichever row has that id, whatever
                // the other fields of the passed product hold.
                final Product entity = (Product) item;
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public Object insertAll(final Product[] products,
            final Continuation continuation) {
        // The true argument marks this as a transactional run for CoroutinesRoom, and the Callable
        // still opens its own transaction so that the whole array is written as one unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally block rolls the batch back, so either every product in the array is
                // written or none is. An empty array commits an empty transaction.
                database.beginTransaction();
                try {
                    insertAdapter.insert(products);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final List items,
            final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handleMultiple runs the delete once per item, and an id with no matching row
                    // deletes nothing. The affected-row count it returns is not used here, and a
                    // failure partway through rolls back every delete in the list.
                    deleteAdapter.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getAll() {
        // Rows come back sorted by skill_id, and products that share a skill_id have no order
        // fixed by this query.
        final String _sql = "SELECT * FROM product ORDER BY skill_id";
        // There are zero bind arguments because the SQL has no placeholders. The statement is
        // acquired once for the Flow's whole lifetime, since the Callable reruns it on every
        // emission, and it is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createFlow observes the product table and calls the Callable again after each write to
        // it, so inserts and deletes through this DAO push a fresh full list to collectors. The
        // false argument means the query does not run inside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] {"product"}, new Callable<List<Product>>() {
            @Override
            public List<Product> call() {
                // Each run opens a new cursor and closes it in the finally block whatever the
                // outcome, while the shared statement stays open for later runs.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run rather than once per row.
                    // getColumnIndexOrThrow throws if any of these twelve columns is missing,
                    // instead of reading a wrong column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discounted_price");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    final int _cursorIndexOfTimeNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_needed");
                    final int _cursorIndexOfSkillId = CursorUtil.getColumnIndexOrThrow(_cursor, "skill_id");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "display_time");
                    final int _cursorIndexOfDetailedService = CursorUtil.getColumnIndexOrThrow(_cursor, "detailed_service");
                    final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
                    // The list is presized to the row count, so an empty table yields an empty
                    // list rather than null.
                    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Product _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        // Only the text columns are checked with isNull, matching the nullable
                        // String fields of Product, while numeric columns are read straight into
                        // primitives.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final double _tmpPrice;
                        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                        final double _tmpDiscountedPrice;
                        _tmpDiscountedPrice = _cursor.getDouble(_cursorIndexOfDiscountedPrice);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final int _tmpTimeNeeded;
                        _tmpTimeNeeded = _cursor.getInt(_cursorIndexOfTimeNeeded);
                        final int _tmpSkillId;
                        _tmpSkillId = _cursor.getInt(_cursorIndexOfSkillId);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        // This mirrors the insert binding: any non-zero stored value reads as
                        // active, so both 1 and 2 give true.
                        _tmpIsActive = _tmp != 0;
                        final int _tmpDisplayTime;
                        _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
                        final String _tmpDetailedService;
                        if (_cursor.isNull(_cursorIndexOfDetailedService)) {
                            _tmpDetailedService = null;
                        } else {
                            _tmpDetailedService = _cursor.getString(_cursorIndexOfDetailedService);
                        }
                        final int _tmpCapacity;
                        _tmpCapacity = _cursor.getInt(_cursorIndexOfCapacity);
                        // The argument order must match the Product constructor exactly, and
                        // because several neighbouring parameters share a type, a swap would still
                        // compile.
                        _item = new Product(_tmpId, _tmpName, _tmpPrice, _tmpDiscountedPrice, _tmpDescription, _tmpCategoryName, _tmpTimeNeeded, _tmpSkillId, _tmpIsActive, _tmpDisplayTime, _tmpDetailedService, _tmpCapacity);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement goes back to Room only when this Callable is finalized, because
                // until then the Flow may rerun the query at any time.
                _statement.release();
            }
        });
    }

    @Override
    public Object loadAll(final Continuation continuation) {
        // Same query and row mapping as getAll, but as a single read instead of an observed
        // stream.
        final String _sql = "SELECT * FROM product ORDER BY skill_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets CoroutinesRoom cancel the running query if the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Product>>() {
            @Override
            public List<Product> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discounted_price");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    final int _cursorIndexOfTimeNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_needed");
                    final int _cursorIndexOfSkillId = CursorUtil.getColumnIndexOrThrow(_cursor, "skill_id");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "display_time");
                    final int _cursorIndexOfDetailedService = CursorUtil.getColumnIndexOrThrow(_cursor, "detailed_service");
                    final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
                    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Product _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final double _tmpPrice;
                        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                        final double _tmpDiscountedPrice;
                        _tmpDiscountedPrice = _cursor.getDouble(_cursorIndexOfDiscountedPrice);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final int _tmpTimeNeeded;
                        _tmpTimeNeeded = _cursor.getInt(_cursorIndexOfTimeNeeded);
                        final int _tmpSkillId;
                        _tmpSkillId = _cursor.getInt(_cursorIndexOfSkillId);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final int _tmpDisplayTime;
                        _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
                        final String _tmpDetailedService;
                        if (_cursor.isNull(_cursorIndexOfDetailedService)) {
                            _tmpDetailedService = null;
                        } else {
                            _tmpDetailedService = _cursor.getString(_cursorIndexOfDetailedService);
                        }
                        final int _tmpCapacity;
                        _tmpCapacity = _cursor.getInt(_cursorIndexOfCapacity);
                        _item = new Product(_tmpId, _tmpName, _tmpPrice, _tmpDiscountedPrice, _tmpDescription, _tmpCategoryName, _tmpTimeNeeded, _tmpSkillId, _tmpIsActive, _tmpDisplayTime, _tmpDetailedService, _tmpCapacity);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Here the statement is released right after the single run, unlike in getAll,
                    // where it must outlive every rerun.
                    _statement.release();
                }
            }
        }, continuation);
    }

    public static List<Product> noProducts() {
        // Returns the shared immutable empty list, so a caller that tries to add to it gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }
}
