/*
 * Implements CustomerDao on Room. One insertion adapter binds a Customer's five fields to an
 * INSERT OR REPLACE statement, and both insert methods run it inside one write transaction through
 * CoroutinesRoom.execute. That call resumes the caller's continuation with Unit when the write is
 * done.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes `Customer` rows; the booking and task reads load them through their relations.
 */
public final class CustomerDaoImpl implements CustomerDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

    public CustomerDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a key overwrite the stored one instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `Customer` (`id`,`name`,`mobile_number`,`notes_for_partner`,`gender`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Customer entity) {
                // Placeholders are 1-based and follow the column order in the query above.
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getName());
                bindText(statement, 3, entity.getMobileNumber());
                bindText(statement, 4, entity.getNotesForPartner());
                bindText(statement, 5, entity.getGender());
            }
        };
    }

    /**
     * bindString rejects null, so a null field is bound as SQL NULL instead.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object insert(final Customer customer, final Continuation<? super Unit> continuation) {
        // Wraps the one customer in an array, so a single insert takes the same transactional path
        // as a batch.
        return insertAll(new Customer[] {customer}, continuation);
    }

    @Override
    public Object insertAll(final Customer[] customers, final Continuation<? super Unit> continuation) {
        // true marks the work as transactional, so Room runs it on its transaction executor.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertionAdapterOfCustomer.insert(Arrays.asList(customers));
                // If insert throws, this is skipped and endTransaction rolls back, so either every
                // customer is written or none.
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }
}
