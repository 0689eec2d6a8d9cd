/*
 * Upgrades the Room database from version 10 to 11 by creating the GeofenceData table, keyed by a
 * text id, with non-null latitude, longitude and mobile_number.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration10To11 extends Migration {
    public Migration10To11() {
        super(10, 11);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `GeofenceData` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `mobile_number` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
