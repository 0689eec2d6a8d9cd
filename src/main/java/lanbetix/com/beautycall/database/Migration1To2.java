/*
 * Moves the schema from version 1 to 2 without running any SQL, so only the stored version
 * changes.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {

    }
}
