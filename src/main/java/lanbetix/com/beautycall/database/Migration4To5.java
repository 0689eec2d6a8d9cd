/*
 * Upgrades version 4 to 5 by creating two tables, VelriNex and Invoice. Each is keyed by an
 * integer id, and every column is NOT NULL with no default, so each insert must supply a value for
 * all of them.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `VelriNex` (" +
                "`id` INTEGER NOT NULL, " +
                "`start_date` INTEGER NOT NULL, " +
                "`end_date` INTEGER NOT NULL, " +
                "`revenue` REAL NOT NULL, " +
                "`averageRating` REAL NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");

        // due_date, creation_date and status_int are stored as INTEGER. The Invoice entity has to
        // map to exactly these types and nullability, or Room's schema check after the migration
        // fails.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Invoice` (" +
                "`id` INTEGER NOT NULL, " +
                "`value` REAL NOT NULL, " +
                "`notes` TEXT NOT NULL, " +
                "`due_date` INTEGER NOT NULL, " +
                "`status_int` INTEGER NOT NULL, " +
                "`gopay_value` REAL NOT NULL, " +
                "`amount_paid` REAL NOT NULL, " +
                "`creation_date` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");
    }
}
