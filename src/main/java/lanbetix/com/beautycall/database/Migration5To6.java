/*
 * Upgrades version 5 to 6 by adding the is_photo_submitted flag to Booking.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration5To6 extends Migration {
    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite requires a default for a new NOT NULL column, so every existing booking starts at
        // 0.
        database.execSQL("ALTER TABLE `Booking` ADD COLUMN `is_photo_submitted` INTEGER NOT NULL DEFAULT 0");
    }
}
