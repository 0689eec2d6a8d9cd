/*
 * Provides the open helper, the invalidation tracker, table clearing and DAO creation that
 * RoomDatabase expects of its subclass. The open helper is a RoomOpenHelper whose delegate creates
 * the tables from CREATE, stamps room_master_table with HASH, drops tables by TABLES and accepts
 * any schema on validation. TABLES is shared by dropping, clearing and invalidation tracking, so a
 * table added to CREATE has to be added there too. DAOs are created lazily through one
 * synchronized cache keyed by interface class, and each is constructed with this database.
 */
package lanbetix.com.beautycall.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.data.*;

/**
 * Hand-written counterpart of what Room's processor would generate for AppRoomDatabase:
 * Room.databaseBuilder instantiates it by name. A fresh database gets the version 11 schema at
 * once; an older file goes through the migrations.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
    /**
     * The 21 table names, in the same order as CREATE; dropAllTables, clearAllTables and the
     * InvalidationTracker all iterate this array, so a table left out here is neither dropped,
     * emptied nor observed.
     */
    static final String[] TABLES = {"Booking", "Customer", "Item", "Product", "AntigenMetadata", "Task", "ServiceTimer",
            "QueuedRequest", "LostBooking", "VelriNex", "Invoice", "Banner", "PopUp", "News", "NewsImage",
            "NewsHighestEarningPartner", "BonusScheme", "Bonus", "SyvaZa", "SyvaZaLog", "GeofenceData"};

    /** The tables as they are at version 11 (the first eight come from version 1, the rest from the migrations). */
    static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `Booking` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `code` TEXT NOT NULL, `status` TEXT NOT NULL, `address` TEXT NOT NULL, `area` TEXT NOT NULL, `district` TEXT NOT NULL, `typeInt` INTEGER NOT NULL, `promo_code` TEXT NOT NULL, `notes_from_client` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `price` REAL NOT NULL, `duration` INTEGER NOT NULL, `status_int` INTEGER NOT NULL, `promotion_type` INTEGER NOT NULL, `payment_method_int` INTEGER NOT NULL, `payment_method_pref_int` INTEGER NOT NULL, `saving` REAL NOT NULL, `discount` REAL NOT NULL, `loan_payment` REAL NOT NULL, `balance_used` REAL NOT NULL, `product_saving` REAL NOT NULL, `admin_fee` REAL NOT NULL, `original_price` REAL NOT NULL, `partner_penalty` REAL NOT NULL, `amount_to_collect` REAL NOT NULL, `partner_commission` REAL NOT NULL, `installment_payment` REAL NOT NULL, `tip_amount` REAL NOT NULL, `cancellation_fee` REAL NOT NULL, `surcharge_fee` REAL NOT NULL, `end_time` INTEGER NOT NULL, `created` INTEGER, `started` INTEGER, `completed` INTEGER, `is_reviewed` INTEGER NOT NULL, `timer_acknowledged` INTEGER NOT NULL, `support_cashless_payment` INTEGER NOT NULL, `external_discount_value` REAL NOT NULL, `external_discount_type_int` INTEGER NOT NULL, `passed_health_check` INTEGER, `qiscus_room_id` INTEGER NOT NULL, `qiscus_room_unread_count` INTEGER NOT NULL, `support_in_app_chat` INTEGER NOT NULL, `lanbetix_revenue` REAL NOT NULL DEFAULT 0.0, `is_photo_submitted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Customer` (`id` INTEGER NOT NULL, `name` TEXT, `mobile_number` TEXT, `notes_for_partner` TEXT, `gender` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `price` REAL NOT NULL, `product_id` INTEGER NOT NULL, `booking_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `price` REAL NOT NULL, `discounted_price` REAL NOT NULL DEFAULT 0, `description` TEXT NOT NULL, `category_name` TEXT NOT NULL, `time_needed` INTEGER NOT NULL, `skill_id` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `display_time` INTEGER NOT NULL, `detailed_service` TEXT NOT NULL, `capacity` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `AntigenMetadata` (`id` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `place_of_birth` TEXT, `date_of_birth` INTEGER, `identification_number` TEXT, `result_int` INTEGER NOT NULL, `booking_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER NOT NULL, `type_int` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `booking_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ServiceTimer` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `booking_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `start_date` INTEGER, `end_date` INTEGER, `last_start_date` INTEGER, `duration` INTEGER NOT NULL, `elapsed_time` INTEGER NOT NULL, `last_elapsed_time` INTEGER NOT NULL, `progress_int` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `QueuedRequest` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `payload` TEXT, `url` TEXT NOT NULL, `booking_id` INTEGER, `item_id` INTEGER, `status_int` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `LostBooking` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `address` TEXT NOT NULL, `end_time` INTEGER NOT NULL, `commission_possibility` REAL NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `VelriNex` (`id` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `revenue` REAL NOT NULL, `averageRating` REAL NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Invoice` (`id` INTEGER NOT NULL, `value` REAL NOT NULL, `notes` TEXT NOT NULL, `due_date` INTEGER NOT NULL, `status_int` INTEGER NOT NULL, `gopay_value` REAL NOT NULL, `amount_paid` REAL NOT NULL, `creation_date` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Banner` (`id` INTEGER NOT NULL, `start_date` INTEGER, `end_date` INTEGER, `is_active` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `url` TEXT NOT NULL, `position` INTEGER NOT NULL, `partner_news_id` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `PopUp` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `created` INTEGER, `type_int` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `website_url` TEXT NOT NULL DEFAULT '', `is_read` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `News` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `created` INTEGER, `image_url` TEXT NOT NULL, `website_url` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `NewsImage` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `news_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `NewsHighestEarningPartner` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `earnings` REAL NOT NULL, `photo_url` TEXT NOT NULL, `news_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `BonusScheme` (`id` INTEGER NOT NULL, `value` REAL NOT NULL, `day` TEXT NOT NULL, `position` INTEGER NOT NULL, `min_bookings` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `total_bookings` INTEGER NOT NULL, `skills_display` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Bonus` (`id` INTEGER NOT NULL, `value` REAL NOT NULL, `date` INTEGER, `bonus_name` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `SyvaZa` (`id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `type_int` INTEGER NOT NULL, `number_of_hours` REAL NOT NULL, `number_of_hours_6_9` REAL NOT NULL, `number_of_hours_9_12` REAL NOT NULL, `number_of_hours_12_15` REAL NOT NULL, `number_of_hours_15_18` REAL NOT NULL, `number_of_hours_18_22` REAL NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `SyvaZaLog` (`id` INTEGER NOT NULL, `standby_history_id` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `notes` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `GeofenceData` (`id` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `mobile_number` TEXT NOT NULL, PRIMARY KEY(`id`))"};

    /**
     * Written into room_master_table on creation and passed to RoomOpenHelper as both identity and
     * legacy hash; when an existing file is opened, a stored value that matches neither stops the
     * open with an error.
     */
    private static final String HASH = "app-database-v11";

    /**
     * Cache of DAO instances keyed by interface class; only the synchronized dao method reads or
     * writes it.
     */
    private final HashMap<Class<?>, Object> daos = new HashMap<>();

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 11 is the target: RoomOpenHelper creates fresh files through createAllTables and
        // runs the registered migrations for files below 11.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Every statement uses IF NOT EXISTS, so a table that already exists is left as it
                // is instead of failing the create.
                for (String sql : CREATE) db.execSQL(sql);
                // INSERT OR REPLACE keeps a single identity row with id 42, overwriting it when it
                // already exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops only the tables in TABLES; room_master_table stays in place.
                for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Sets RoomDatabase's mDatabase and initialises the invalidation tracker on this
                // connection, which the tracker needs before it can report table changes to
                // observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // No schema check: the DAOs are kept by hand, so there is no generated schema to compare.
            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Returning true means any on-disk layout, even one that differs from CREATE after
                // a migration, opens without error.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, HASH);
        // Builds the actual SQLite helper with the factory, context and file name that Room's
        // builder collected, wrapping the RoomOpenHelper callback.
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps: only the plain tables in TABLES are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread();
        // getWritableDatabase opens the file on first use, running creation or migrations when
        // needed.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction, so if one fails, endTransaction without
            // setTransactionSuccessful rolls every table back.
            super.beginTransaction();
            // DELETE keeps the tables and room_master_table, so the schema and the stored hash
            // survive and only rows are removed.
            for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
            super.setTransactionSuccessful();
        } finally {
            // Inside finally, so a failing DELETE still ends the transaction.
            super.endTransaction();
        }
    }

    /** Each DAO is built once, on first request. */
    private synchronized <T> T dao(Class<T> type, java.util.function.Function<AppRoomDatabase_Impl, ? extends T> create) {
        // Synchronized on this instance, so two threads asking for the same DAO at once get the
        // same object and create runs only once.
        Object dao = daos.get(type);
        // The factory receives this database; for example, BookingDaoImpl::new becomes new
        // BookingDaoImpl(this).
        if (dao == null) daos.put(type, dao = create.apply(this));
        // Each key is filled only by a factory for that same interface, so the cast matches what
        // was stored.
        return type.cast(dao);
    }

    /**
     * Every accessor goes through dao(), so repeated calls return the cached instance; several
     * implementations are named unlike their interfaces, for example bannerDao returns a
     * TimerSyncDao built by BannerDaoImpl.
     */
    @NonNull @Override public ChatDao bookingDao() { return dao(ChatDao.class, BookingDaoImpl::new); }
    @NonNull @Override public ActiveBookingDao serviceTimerDao() { return dao(ActiveBookingDao.class, ServiceTimerDaoImpl::new); }
    @NonNull @Override public QueuedRequestDao timerEventDao() { return dao(QueuedRequestDao.class, QueuedRequestDaoImpl::new); }
    @NonNull @Override public TaskDao taskDao() { return dao(TaskDao.class, TaskDao_Impl::new); }
    @NonNull @Override public QueueDao queueDao() { return dao(QueueDao.class, QueueDaoImpl::new); }
    @NonNull @Override public CustomerDao customerDao() { return dao(CustomerDao.class, CustomerDaoImpl::new); }
    @NonNull @Override public ProductDao productDao() { return dao(ProductDao.class, ProductDaoImpl::new); }
    @NonNull @Override public AntigenMetadataDao antigenMetadataDao() { return dao(AntigenMetadataDao.class, AntigenMetadataDaoImpl::new); }
    @NonNull @Override public LostBookingDao lostBookingDao() { return dao(LostBookingDao.class, LostBookingDaoImpl::new); }
    @NonNull @Override public ModelDao velriNexDao() { return dao(ModelDao.class, ModelDaoImpl::new); }
    @NonNull @Override public InvoiceDao2 invoiceDao() { return dao(InvoiceDao2.class, InvoiceDaoImpl::new); }
    @NonNull @Override public TimerSyncDao bannerDao() { return dao(TimerSyncDao.class, BannerDaoImpl::new); }
    @NonNull @Override public PopUpDao shortNewsDao() { return dao(PopUpDao.class, PopUpDaoImpl::new); }
    @NonNull @Override public NewsDao newsDao() { return dao(NewsDao.class, NewsDaoImpl::new); }
    @NonNull @Override public NewsImageDao newsImageDao() { return dao(NewsImageDao.class, NewsImageDaoImpl::new); }
    @NonNull @Override public NewsHighestEarningPartnerDao newsHighestEarningPartnerDao() { return dao(NewsHighestEarningPartnerDao.class, NewsHighestEarningPartnerDaoImpl::new); }
    @NonNull @Override public BonusDao bonusDao() { return dao(BonusDao.class, BonusDaoImpl::new); }
    @NonNull @Override public BonusSchemeDao bonusSchemeDao() { return dao(BonusSchemeDao.class, BonusSchemeDaoImpl::new); }
    @NonNull @Override public SyvaZaDao syvaZaDao() { return dao(SyvaZaDao.class, SyvaZaDaoImpl::new); }
    @NonNull @Override public SyvaZaLogDao syvaZaLogDao() { return dao(SyvaZaLogDao.class, SyvaZaLogDaoImpl::new); }
    @NonNull @Override public GeofenceDao geofenceDao() { return dao(GeofenceDao.class, GeofenceDaoImpl::new); }
}
