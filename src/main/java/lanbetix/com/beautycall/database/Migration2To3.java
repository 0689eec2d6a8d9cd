/*
 * Upgrades version 2 to 3 by adding a lanbetix_revenue column to Booking.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite only adds a NOT NULL column when it has a default, so every existing row gets
        // 0.0.
        database.execSQL("ALTER TABLE `Booking` ADD COLUMN `lanbetix_revenue` REAL NOT NULL DEFAULT 0.0");
    }
}
