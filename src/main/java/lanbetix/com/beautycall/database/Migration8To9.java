/*
 * Upgrades version 8 to 9 by creating four tables: PopUp, News, NewsImage and
 * NewsHighestEarningPartner. NewsImage and NewsHighestEarningPartner each carry a news_id column.
 * IF NOT EXISTS skips any table that is already present, whatever columns it has.
 */
package lanbetix.com.beautycall.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration8To9 extends Migration {

    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // website_url and is_read have defaults of '' and 0, so an insert that omits them still
        // meets NOT NULL. created is the only nullable column here.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PopUp` (" +
                "`id` INTEGER NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`content` TEXT NOT NULL, " +
                "`created` INTEGER, " +
                "`type_int` INTEGER NOT NULL, " +
                "`image_url` TEXT NOT NULL, " +
                "`website_url` TEXT NOT NULL DEFAULT '', " +
                "`is_read` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`id`)" +
                ")");

        database.execSQL("CREATE TABLE IF NOT EXISTS `News` (" +
                "`id` INTEGER NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`content` TEXT NOT NULL, " +
                "`created` INTEGER, " +
                "`image_url` TEXT NOT NULL, " +
                "`website_url` TEXT NOT NULL DEFAULT '', " +
                "PRIMARY KEY(`id`)" +
                ")");

        // news_id holds a News id with no foreign key, so deleting a News row leaves its NewsImage
        // rows in place.
        database.execSQL("CREATE TABLE IF NOT EXISTS `NewsImage` (" +
                "`id` INTEGER NOT NULL, " +
                "`position` INTEGER NOT NULL, " +
                "`image_url` TEXT NOT NULL, " +
                "`news_id` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");

        // Like NewsImage, the NewsHighestEarningPartner table links to News only through the plain
        // value in news_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `NewsHighestEarningPartner` (" +
                "`id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`earnings` REAL NOT NULL, " +
                "`photo_url` TEXT NOT NULL, " +
                "`news_id` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");
    }
}
