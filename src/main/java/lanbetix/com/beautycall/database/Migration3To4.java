/*
 * Upgrades version 3 to 4 by creating the LostBooking table, keyed by an integer id, with every
 * column NOT NULL.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS leaves a LostBooking table that is already present untouched, even if its
        // columns differ from these.
        database.execSQL("CREATE TABLE IF NOT EXISTS `LostBooking` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`time` INTEGER NOT NULL, " +
                        "`address` TEXT NOT NULL, " +
                        "`end_time` INTEGER NOT NULL, " +
                        "`commission_possibility` REAL NOT NULL, " +
                        "PRIMARY KEY(`id`)" +
                ")");
    }
}
