/*
 * Writes AntigenMetadata rows into the Room database, either one entity or an array at a time.
 * Each write is a suspendable call that runs inside its own transaction. The constructor builds a
 * single insertion adapter over the shared database, and both insert methods hand their entities
 * to it from a Callable that CoroutinesRoom runs. The adapter's bind method maps every getter onto
 * the eight placeholders of the INSERT OR REPLACE statement, in column order.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.util.convert.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AntigenMetadataDaoImpl implements AntigenMetadataDao {

    /**
     * Turns the birth date into the number bound in column 5. It is created once per DAO so the
     * adapter's bind reuses it on every write.
     */
    private final DateConverter converter = new DateConverter();

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AntigenMetadata> __insertionAdapterOfAntigenMetadata;

    public AntigenMetadataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter compiles the statement from createQuery and calls bind for each entity.
        // Because of OR REPLACE, a row that collides with an existing primary or unique key
        // overwrites that row instead of failing.
        this.__insertionAdapterOfAntigenMetadata = new EntityInsertionAdapter<AntigenMetadata>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AntigenMetadata` (`id`,`name`,`address`,`place_of_birth`,`date_of_birth`,`identification_number`,`result_int`,`booking_id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AntigenMetadata value) {
                // Placeholder indexes are 1-based and must match the column list in createQuery: 1
                // id, 2 name, 3 address, 4 place_of_birth, 5 date_of_birth, 6
                // identification_number, 7 result_int, 8 booking_id. Reordering either side shifts
                // values into the wrong columns.
                statement.bindLong(1, value.getId());

                // Nullable strings are bound as SQL NULL explicitly, because bindString does not
                // accept null.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2 , value.getName());
                }

                if (value.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3 , value.getAddress());
                }

                if (value.getPlaceOfBirth() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4 , value.getPlaceOfBirth());
                }

                // The birth date is stored as an epoch value through DateConverter; a null date
                // becomes SQL NULL.
                final Long _tmp = converter.toTimestamp(value.getDateOfBirth());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5 , _tmp);
                }

                if (value.getIdentificationNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6 , value.getIdentificationNumber());
                }

                // Result and booking id are always bound as numbers, so this adapter never writes
                // NULL into these two columns.
                statement.bindLong(7 , value.getResultInt());
                statement.bindLong(8 , value.getBookingId());
            }
        };
    }

    /**
     * Empty because the DateConverter is built inside this class rather than supplied by the
     * database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final AntigenMetadata metadata,
            Continuation<? super Unit> $completion) {
        // Passing true runs the Callable as a write through CoroutinesRoom. The returned Object is
        // what the suspend call yields, which is Unit once the write completes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAntigenMetadata.insert(metadata);
                    // This only marks success; the commit happens in endTransaction. If insert
                    // throws first, this line is skipped and endTransaction rolls back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final AntigenMetadata[] metadata,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The array overload binds and executes each element in turn inside the one
                    // transaction. A failure on any element therefore rolls back the earlier ones,
                    // and an empty array commits without writing rows.
                    __insertionAdapterOfAntigenMetadata.insert(metadata);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
