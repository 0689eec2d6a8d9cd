package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import bh.d_2;
import gk.c_2;
import k4.f_2;
import k4.j_2;
import k4.k_2;
import k4.w_2;
import k4.z_2;
import m4.a_2;
import m4.b_2;
import xg.x_2;

/**
 * Maps Product rows to and from the `Product` table. Each write runs as one unit on the given
 * database, and getAll returns a result that re-runs whenever the "product" table changes.
 */
public final class ProductDaoImpl implements ProductDao {

    private final w_2 database;

    private final k_2 insertAdapter;

    private final j_2 deleteAdapter;

    /**
     * Both adapters are built once here and reused for every call, so their SQL text and binding
     * order are fixed for the life of this object.
     */
    public ProductDaoImpl(final w_2 database) {
        this.database = database;
        this.insertAdapter = new k_2(database) {
            @Override
            public String e() {
                // The twelve placeholders follow the column list in order, so the numbers passed
                // to the statement below must stay aligned with it. "OR REPLACE" means a row whose
                // id already exists is overwritten rather than rejected, so inserting duplicates
                // never fails on the key.
                return "INSERT OR REPLACE INTO `Product` (`id`,`name`,`price`,`discounted_price`,`description`,`category_name`,`time_needed`,`skill_id`,`is_active`,`display_time`,`detailed_service`,`capacity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(final p4.k_2 statement, final Object item) {
                // The cast assumes every item handed to this adapter is a Product. Any other type
                // fails with ClassCastException.
                final Product entity = (Product) item;
                statement.W(1, entity.getId());
                // Nullable text columns are bound as SQL NULL rather than as an empty string, so a
                // read brings back null and not "".
                if (entity.getName() == null) {
                    statement.D0(2);
                } else {
                    statement.x(2, entity.getName());
                }
                // Both prices are bound as floating point. The read side takes them back with
                // getDouble, so the column types must stay numeric.
                statement.I(3, entity.getPrice());
                statement.I(4, entity.getDiscountedPrice());
                if (entity.getDescription() == null) {
                    statement.D0(5);
                } else {
                    statement.x(5, entity.getDescription());
                }
                if (entity.getCategoryName() == null) {
                    statement.D0(6);
                } else {
                    statement.x(6, entity.getCategoryName());
                }
                statement.W(7, entity.getTimeNeeded());
                statement.W(8, entity.getSkillId());
                // The boolean is stored as 1 or 0. The read side treats any nonzero value as true.
                final int _tmp = entity.isActive() ? 1 : 0;
                statement.W(9, _tmp);
                statement.W(10, entity.getDisplayTime());
                if (entity.getDetailedService() == null) {
                    statement.D0(11);
                } else {
                    statement.x(11, entity.getDetailedService());
                }
                statement.W(12, entity.getCapacity());
            }
        };
        this.deleteAdapter = new j_2(database) {
            @Override
            public String e() {
                // Deletes match on id alone. Every other field of the passed Product is ignored.
                return "DELETE FROM `Product` WHERE `id` = ?";
            }

            @Override
            public void i(final p4.k_2 statement, final Object item) {
                final Product entity = (Product) item;
                statement.W(1, entity.getId());
            }
        };
    }

    @Override
    public Object insertAll(final Product[] products,
            final d_2 continuation) {
        // The write is wrapped in the block below and its finally, so the final call in that block
        // runs whether or not the batch throws. An exception partway through the array propagates
        // out of call().
        return f_2.c(database, true, new Callable<x_2>() {
            @Override
            public x_2 call() {
                database.e();
                try {
                    // The whole array goes through the insert adapter in one call. An empty array
                    // binds nothing and still completes with the unit result.
                    insertAdapter.k(products);
                    database.E();
                    return x_2.a;
                } finally {
                    database.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object getBySkillIds(final List items,
            final d_2 continuation) {
        return f_2.c(database, true, new Callable<x_2>() {
            @Override
            public x_2 call() {
                database.e();
                try {
                    // Each element of the list is cast to Product by the delete adapter, so the
                    // raw list must contain only Product instances.
                    deleteAdapter.k(items);
                    database.E();
                    return x_2.a;
                } finally {
                    database.j();
                }
            }
        }, continuation);
    }

    @Override
    public c_2 getAll() {
        // Rows come back sorted by skill_id. Rows with equal skill_id are in no guaranteed order.
        final String _sql = "SELECT * FROM product ORDER BY skill_id";
        final z_2 _statement = z_2.i(_sql, 0);
        // The table name listed here must match the one queried, or changes to the table will not
        // re-trigger this query.
        return f_2.a(database, false, new String[] {"product"}, new Callable<List<Product>>() {
            @Override
            public List<Product> call() {
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    // Columns are looked up by name rather than position, so the mapping survives
                    // a reordering of columns in the table, since the query selects *.
                    final int _cursorIndexOfId = a_2.e(_cursor, "id");
                    final int _cursorIndexOfName = a_2.e(_cursor, "name");
                    final int _cursorIndexOfPrice = a_2.e(_cursor, "price");
                    final int _cursorIndexOfDiscountedPrice = a_2.e(_cursor, "discounted_price");
                    final int _cursorIndexOfDescription = a_2.e(_cursor, "description");
                    final int _cursorIndexOfCategoryName = a_2.e(_cursor, "category_name");
                    final int _cursorIndexOfTimeNeeded = a_2.e(_cursor, "time_needed");
                    final int _cursorIndexOfSkillId = a_2.e(_cursor, "skill_id");
                    final int _cursorIndexOfIsActive = a_2.e(_cursor, "is_active");
                    final int _cursorIndexOfDisplayTime = a_2.e(_cursor, "display_time");
                    final int _cursorIndexOfDetailedService = a_2.e(_cursor, "detailed_service");
                    final int _cursorIndexOfCapacity = a_2.e(_cursor, "capacity");
                    // Capacity is presized to the row count. An empty table yields an empty list,
                    // never null.
                    final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Product _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        // Only the text columns are checked for NULL. A NULL in a numeric column
                        // would be read by getInt or getDouble rather than skipped.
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
                        // The argument order must match the Product constructor exactly. Several
                        // neighbouring parameters share the type int or String, so a swap would
                        // still compile.
                        _item = new Product(_tmpId, _tmpName, _tmpPrice, _tmpDiscountedPrice, _tmpDescription, _tmpCategoryName, _tmpTimeNeeded, _tmpSkillId, _tmpIsActive, _tmpDisplayTime, _tmpDetailedService, _tmpCapacity);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping a row throws, so a failed read never
                    // leaks it.
                    _cursor.close();
                }
            }

            // The statement is reused each time the query re-runs, so it is only released when
            // this callable is collected, not after each run.
            @Override
            protected void finalize() {
                _statement.p();
            }
        });
    }

    @Override
    public Object deleteAll(final d_2 continuation) {
        final String _sql = "SELECT * FROM product ORDER BY skill_id";
        final z_2 _statement = z_2.i(_sql, 0);
        // The cancellation signal is handed to the call below, so the one-shot read can be
        // cancelled along with the continuation.
        final CancellationSignal _cancellationSignal = b_2.a();
        return f_2.b(database, false, _cancellationSignal, new Callable<List<Product>>() {
            @Override
            public List<Product> call() {
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = a_2.e(_cursor, "id");
                    final int _cursorIndexOfName = a_2.e(_cursor, "name");
                    final int _cursorIndexOfPrice = a_2.e(_cursor, "price");
                    final int _cursorIndexOfDiscountedPrice = a_2.e(_cursor, "discounted_price");
                    final int _cursorIndexOfDescription = a_2.e(_cursor, "description");
                    final int _cursorIndexOfCategoryName = a_2.e(_cursor, "category_name");
                    final int _cursorIndexOfTimeNeeded = a_2.e(_cursor, "time_needed");
                    final int _cursorIndexOfSkillId = a_2.e(_cursor, "skill_id");
                    final int _cursorIndexOfIsActive = a_2.e(_cursor, "is_active");
                    final int _cursorIndexOfDisplayTime = a_2.e(_cursor, "display_time");
                    final int _cursorIndexOfDetailedService = a_2.e(_cursor, "detailed_service");
                    final int _cursorIndexOfCapacity = a_2.e(_cursor, "capacity");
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
                    // Unlike getAll, this statement is used once, so it is released right after
                    // the cursor in the same finally.
                    _cursor.close();
                    _statement.p();
                }
            }
        }, continuation);
    }

    /**
     * Returns a shared, immutable empty list. Callers must not add to it.
     */
    public static List<Product> noProducts() {
        return Collections.emptyList();
    }
}
