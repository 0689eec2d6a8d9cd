/*
 * Upgrades version 6 to 7 by adding a discounted_price column to Product.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration6To7 extends Migration {
    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite requires a default for a new NOT NULL column, so every existing product gets 0.
        database.execSQL("ALTER TABLE `Product` ADD COLUMN `discounted_price` REAL NOT NULL DEFAULT 0");
    }
}
