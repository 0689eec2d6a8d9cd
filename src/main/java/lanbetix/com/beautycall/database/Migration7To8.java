/*
 * Upgrades version 7 to 8 by creating the Banner table, keyed by an integer id.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration7To8 extends Migration {

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // start_date, end_date and partner_news_id are the only nullable columns, so a banner row
        // may have no dates and no partner_news_id. Every other column must be supplied on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Banner` (`id` INTEGER NOT NULL, "
                + "`start_date` INTEGER, "
                + "`end_date` INTEGER, "
                + "`is_active` INTEGER NOT NULL, "
                + "`image_url` TEXT NOT NULL, "
                + "`url` TEXT NOT NULL, "
                + "`position` INTEGER NOT NULL, "
                + "`partner_news_id` INTEGER, "
                + "PRIMARY KEY(`id`))");
    }
}
