/*
 * Declares the DAO accessors and a process-wide singleton; AppRoomDatabase_Impl supplies every
 * accessor and the schema. getInstance opens the file named app_database once, registers the chain
 * of migrations from version 1 to 11 and caches the result for all later calls.
 */
package lanbetix.com.beautycall.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.ActiveBookingDao
import app.data.AntigenMetadataDao
import app.data.BonusDao
import app.data.BonusSchemeDao
import app.data.ChatDao
import app.data.CustomerDao
import app.data.GeofenceDao
import app.data.InvoiceDao2
import app.data.LostBookingDao
import app.data.ModelDao
import app.data.NewsDao
import app.data.NewsHighestEarningPartnerDao
import app.data.NewsImageDao
import app.data.PopUpDao
import app.data.ProductDao
import app.data.QueueDao
import app.data.QueuedRequestDao
import app.data.SyvaZaDao
import app.data.SyvaZaLogDao
import app.data.TaskDao
import app.data.TimerSyncDao

/**
 * The app's Room database, schema version 11. No @Database annotation: the DAO implementations are
 * kept by hand, and so is AppRoomDatabase_Impl, which Room.databaseBuilder loads by name.
 */
abstract class AppRoomDatabase : RoomDatabase() {
    /** The Booking DAO. */
    abstract fun bookingDao(): ChatDao

    /** The ServiceTimer DAO. */
    abstract fun serviceTimerDao(): ActiveBookingDao

    /** The QueuedRequest DAO: timer and start events kept to be sent later. */
    abstract fun timerEventDao(): QueuedRequestDao
    /**
     * Each accessor returns the same DAO object on every call, because AppRoomDatabase_Impl caches
     * one per interface.
     */
    abstract fun taskDao(): TaskDao
    abstract fun queueDao(): QueueDao
    abstract fun customerDao(): CustomerDao
    abstract fun productDao(): ProductDao
    abstract fun antigenMetadataDao(): AntigenMetadataDao
    abstract fun lostBookingDao(): LostBookingDao
    abstract fun velriNexDao(): ModelDao
    abstract fun invoiceDao(): InvoiceDao2
    abstract fun bannerDao(): TimerSyncDao
    abstract fun shortNewsDao(): PopUpDao
    abstract fun newsDao(): NewsDao
    abstract fun newsImageDao(): NewsImageDao
    abstract fun newsHighestEarningPartnerDao(): NewsHighestEarningPartnerDao
    abstract fun bonusDao(): BonusDao
    abstract fun bonusSchemeDao(): BonusSchemeDao
    abstract fun syvaZaDao(): SyvaZaDao
    abstract fun syvaZaLogDao(): SyvaZaLogDao
    abstract fun geofenceDao(): GeofenceDao

    companion object {
        @Volatile
        private var db: AppRoomDatabase? = null

        /** The one database of the process, opened on first use. */
        @JvmStatic
        fun getInstance(context: Context): AppRoomDatabase = db ?: synchronized(this) {
            // The second read inside synchronized stops two threads that both saw null from
            // building two databases, and applicationContext keeps the singleton from holding an
            // Activity. The migrations chain step by step, so a version 3 file runs 3→4 through
            // 10→11 in order.
            db ?: Room.databaseBuilder(context.applicationContext, AppRoomDatabase::class.java, "app_database")
                .addMigrations(
                    Migration1To2(), Migration2To3(), Migration3To4(), Migration4To5(), Migration5To6(),
                    Migration6To7(), Migration7To8(), Migration8To9(), Migration9To10(), Migration10To11()
                )
                .build()
                .also { db = it }
        }

        /** Same as getInstance. */
        @JvmStatic
        fun instance(context: Context): AppRoomDatabase = getInstance(context)
    }
}
