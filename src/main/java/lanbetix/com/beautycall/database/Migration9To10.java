/*
 * Upgrades version 9 to 10 by creating four tables: BonusScheme, Bonus, SyvaZa and SyvaZaLog. Each
 * table is keyed by an integer id. Bonus.date is the only nullable column among them.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration9To10 extends Migration {

    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // min_bookings, start_time and end_time are TEXT while total_bookings is INTEGER. The
        // entity fields must map to these exact types, or Room's schema validation after the
        // migration fails.
        database.execSQL("CREATE TABLE IF NOT EXISTS `BonusScheme` (" +
                "`id` INTEGER NOT NULL, " +
                "`value` REAL NOT NULL, " +
                "`day` TEXT NOT NULL, " +
                "`position` INTEGER NOT NULL, " +
                "`min_bookings` TEXT NOT NULL, " +
                "`start_time` TEXT NOT NULL, " +
                "`end_time` TEXT NOT NULL, " +
                "`total_bookings` INTEGER NOT NULL, " +
                "`skills_display` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");

        // date may be NULL, so a bonus row can exist with no date. Every other column is required.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Bonus` (" +
                "`id` INTEGER NOT NULL, " +
                "`value` REAL NOT NULL, " +
                "`date` INTEGER, " +
                "`bonus_name` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");

        // Next to number_of_hours sit five REAL columns named by hour ranges. All of them are NOT
        // NULL with no default, so every insert must supply each one.
        database.execSQL("CREATE TABLE IF NOT EXISTS `SyvaZa` (" +
                "`id` INTEGER NOT NULL, " +
                "`date` INTEGER NOT NULL, " +
                "`type_int` INTEGER NOT NULL, " +
                "`number_of_hours` REAL NOT NULL, " +
                "`number_of_hours_6_9` REAL NOT NULL, " +
                "`number_of_hours_9_12` REAL NOT NULL, " +
                "`number_of_hours_12_15` REAL NOT NULL, " +
                "`number_of_hours_15_18` REAL NOT NULL, " +
                "`number_of_hours_18_22` REAL NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");

        // standby_history_id points to SyvaZa by value only; no foreign key keeps the two
        // tables consistent.
        database.execSQL("CREATE TABLE IF NOT EXISTS `SyvaZaLog` (" +
                "`id` INTEGER NOT NULL, " +
                "`standby_history_id` INTEGER NOT NULL, " +
                "`minutes` INTEGER NOT NULL, " +
                "`createdTime` INTEGER NOT NULL, " +
                "`notes` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");
    }
}
