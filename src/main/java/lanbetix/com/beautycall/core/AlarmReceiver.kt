/*
 * Runs a set of notification checks each time a broadcast reaches the receiver, and schedules or
 * cancels the repeating alarm that sends those broadcasts. onReceive fills the shared fields, then
 * on an IO coroutine checks, in order, for an unconfirmed booking, a booking status reminder, the
 * monthly refill reminder and the daily health check reminder. The channel name and target intent
 * are fields that these methods read and overwrite, so the call order decides which channel each
 * notification uses. The companion builds the same broadcast PendingIntent, with request code 0
 * and this receiver as target, both to schedule and to cancel, so a cancel matches the alarm that
 * was set.
 */
package lanbetix.com.beautycall.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.database.AppRoomDatabase
import lanbetix.com.beautycall.presentation.healthcheck.HealthCheckV2Activity
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.data.Booking
import app.data.PopUp
import app.data.Task
import connectivity.ConnectivityChecker
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.DateUtils
import app.profile.confirm.FeatureFlags
import app.profile.confirm.LocationHelper
import app.profile.confirm.PreferenceStore
import common.SyncThrottle

/**
 * Repeating alarm that runs the periodic background notification checks.
 */
@Suppress("SpellCheckingInspection")
class AlarmReceiver : BroadcastReceiver() {

    /**
     * Shared state for one broadcast, assigned at the start of each onReceive before the coroutine
     * reads it; the reminder methods reassign the channel name and intent, so later calls see
     * changes made by earlier ones.
     */
    private lateinit var preferences: PreferenceStore
    private lateinit var appRoomDatabase: AppRoomDatabase
    private lateinit var notificationChannelName: String
    private lateinit var notificationIntent: Intent

    override fun onReceive(context: Context, intent: Intent) {
        // Reschedule the alarm after a device reboot.
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            // After a reboot the alarm is set again, and the checks below still run for this same
            // boot broadcast.
            scheduleAlarm(context)
        }
        preferences = PreferenceStore(context)
        appRoomDatabase = AppRoomDatabase.getInstance(context)
        // Default the notification target to the main activity; the health check reminder
        // overrides this with its own destination.
        notificationIntent = Intent(context, BottomNavigationActivity::class.java)
        // Default sound channel, used by the first two notifications unless a started booking
        // switches them to the silent one.
        notificationChannelName = "BOOKING_NOTIFICATION_WITH_SOUND"

        // onReceive returns right after launching, so the checks run on an IO thread after the
        // broadcast has been handled.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            // Use the silent channel while a booking is already in progress.
            val hasStartedBooking = Booking.hasStartedBooking(appRoomDatabase.bookingDao())
            if (hasStartedBooking) {
                notificationChannelName = "NO_SOUND"
            }
            // Order matters: showRefillReminder sets the channel to OTHERS, and
            // showHealthCheckReminder sets its own channel and intent, so the silent-channel
            // choice only reaches the two booking notifications called before them.
            notifyUnconfirmedBooking(context)
            notifyBookingStatus(context)
            showRefillReminder(context)
            showHealthCheckReminder(context)
            // Report the last known location unless both location permissions are granted.
            if (!ConnectivityChecker.hasLocationPermission(context)
                || !ConnectivityChecker.hasBackgroundLocationPermission(context)
            ) {
                val location = LocationHelper.getSavedLocation(context)
                if (location != null) {
                    LocationHelper.reportLocation(context, location)
                }
            }
        }
    }

    /** Shows a notification prompting the pro to confirm newly assigned bookings. */
    private suspend fun notifyUnconfirmedBooking(context: Context) {
        // A non-null result is a booking still waiting for confirmation, and its code goes into
        // the title.
        val bookingAssigned = Booking.scheduleAssignedNotif(appRoomDatabase.bookingDao())
        if (bookingAssigned != null) {
            ToolbarHelper.showNotification(
                context,
                "Mohon konfirmasi Booking #${bookingAssigned.code}",
                "Ada Booking yang belum dikonfirmasi!",
                notificationIntent,
                notificationChannelName,
                notificationId = 1
            )
        }
    }

    /**
     * Checks the current booking state and emits the first matching notification:
     * 1. "Terlambat Berangkat" — the pro has not departed yet
     * 2. "Belum Tiba di Lokasi" — the pro has not yet arrived at the booking location
     * 3. "Belum menyelesaikan pekerjaan" — the job has not been marked as finished
     */
    private suspend fun notifyBookingStatus(context: Context) {
        // Capitalises the first letter, so "sari" becomes "Sari". The !! throws when no name is
        // stored, and then none of the calls after this one in the coroutine run.
        val userName = PreferenceStore(context).getString("name")!!.replaceFirstChar { it.uppercase() }
        val canNotif = SyncThrottle.shouldSync(
            context,
            "processBookingLateNotification",
            5
        )
        // The throttle is marked before any booking is looked up, so a run that finds nothing to
        // show still blocks the next attempt for the interval. The other callers pass minutes, so
        // 5 here matches five minutes.
        if (!canNotif) return
        SyncThrottle.markSynced(context, "processBookingLateNotification")

        // At most one of the three reminders is shown per run, because each later lookup happens
        // only when the one before it returns null.
        val bookingTravel = Task.acknowledgeNextTravel(context, appRoomDatabase)
        if (bookingTravel != null) {
            ToolbarHelper.showNotification(
                context,
                "Booking #${bookingTravel.code} | Terlambat Berangkat.",
                "Hai $userName, kamu sudah terlambat berangkat. Mohon segera berangkat dan " +
                        "klik konfirmasi keberangkatan. Silahkan hubungi CLT jika ada kendala.",
                notificationIntent,
                notificationChannelName,
                notificationId = 3
            )
        } else {
            val bookingArrival = Booking.scheduleDepartedNotif(appRoomDatabase.bookingDao())
            if (bookingArrival != null) {
                ToolbarHelper.showNotification(
                    context,
                    "Booking #${bookingArrival.code} | Belum Tiba di Lokasi",
                    "Hai $userName, apakah kamu sudah sampai? Jangan lupa klik tiba di lokasi yah. " +
                            "Silahkan hubungi CLT jika ada kendala.",
                    notificationIntent,
                    notificationChannelName,
                    notificationId = 4
                )
            } else {
                val ongoingBooking = Booking.findOngoingBooking(appRoomDatabase)
                if (ongoingBooking != null) {
                    ToolbarHelper.showNotification(
                        context,
                        "Booking #${ongoingBooking.code} | Belum menyelesaikan pekerjaan",
                        "Pekerjaan kamu belum diselesaikan nih. Jangan lupa klik Job Selesai ya. " +
                                "Silahkan hubungi CLT jika ada kendala.",
                        notificationIntent,
                        notificationChannelName,
                        notificationId = 5
                    )
                }
            }
        }
    }

    /** Reminds the pro to fill in the health check when it hasn't been done today, from 06:00 on. */
    private fun showHealthCheckReminder(context: Context) {
        // With the flag off, the method returns before it touches the shared channel and intent
        // fields.
        if (!FeatureFlags.isHealthCheckEnabled(context)) return
        // These field writes outlast this call. The notification below builds its own intent, but
        // it does use the channel set here.
        notificationIntent = Intent(context, HealthCheckV2Activity::class.java)
        notificationChannelName = "HEALTH_CHECK_NOTIFICATION"
        val lastCheckDateCalendar = Calendar.getInstance()
        lastCheckDateCalendar.timeInMillis = PreferenceStore(context).getLong("lastHealthCheck")
        val currentDate = DateUtils.formatDateLong(Date())
        // Both times are formatted as dates, so the check compares calendar days rather than
        // elapsed hours.
        val lastCheckDate = DateUtils.formatDateLong(lastCheckDateCalendar.time)
        val canNotif: Boolean = SyncThrottle.shouldSync(
            context,
            "showHealthCheckReminderNotification",
            TimeUnit.HOURS.toMinutes(6).toInt()
        )

        if (currentDate != lastCheckDate) {
            // Example: the last check was yesterday at 20:00 and it is now 07:00. The dates differ
            // and the hour, 7, is at least 6, so if the throttle allows, the reminder is shown and
            // marked. After that, 360 minutes (6 hours via toMinutes) must pass before the next
            // one. Before 06:00 nothing is shown and the throttle is left unmarked.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 6 && canNotif) {
                SyncThrottle.markSynced(context, "showHealthCheckReminderNotification")
                val intent = Intent(context, HealthCheckV2Activity::class.java)
                ToolbarHelper.showNotification(
                    context,
                    "Mohon Isi Data Kesehatan",
                    "Jangan lupa untuk mengisi data kesehatan hari ini!",
                    intent,
                    notificationChannelName,
                    notificationId = 2
                )
            }
        }
    }

    /** Shows a monthly product-refill reminder on the 25th of each month. */
    private suspend fun showRefillReminder(context: Context) {
        // Overwrites the shared channel even when no reminder is shown, so every later
        // notification in this run uses OTHERS unless the channel is changed again.
        notificationChannelName = "OTHERS"
        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = Date().time
        // One day converts to 1440 minutes. On the 25th, the first permitted run shows the
        // reminder, and the marking stops later firings within that day from repeating it.
        val canNotif = SyncThrottle.shouldSync(
            context,
            "showRefillReminderNotification",
            TimeUnit.DAYS.toMinutes(1).toInt()
        )

        if (dateCalendar.get(Calendar.DAY_OF_MONTH) == 25 && canNotif) {
            SyncThrottle.markSynced(context, "showRefillReminderNotification")
            // The same popup id is synced into the database and stored under "popupID".
            PopUp.syncPopUp(44, appRoomDatabase)
            preferences.putInt("popupID", 44)
            ToolbarHelper.showNotification(
                context,
                "WAKTUNYA REFILL!",
                "Tak terasa sudah akhir bulan, yuk refill produk kamu supaya makin maksimal " +
                        "menjalankan jobnya. Beli di Toko Mitra Lumora yah \uD83D\uDE42",
                notificationIntent,
                notificationChannelName,
                notificationId = 6
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────────────────
    // Alarm management
    // ─────────────────────────────────────────────────────────────────────────────────────────
    companion object AlarmScheduler {

        /** Cancels the scheduled alarm. */
        fun cancelAlarm(context: Context) {
            // To find and cancel the alarm, AlarmManager needs this to match the scheduled intent
            // in component and request code 0; extras do not count in that match.
            val alarmIntent = Intent(context, AlarmReceiver::class.java)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Apps targeting Android 12 must state mutability, so FLAG_IMMUTABLE is added from API
            // 31 on; FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent.
            val alarmPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context, 0, alarmIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(
                    context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            alarmManager.cancel(alarmPendingIntent)
        }

        /**
         * Schedules a repeating inexact alarm that fires AlarmReceiver every 60 seconds.
         */
        fun scheduleAlarm(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context, 0, Intent(context, AlarmReceiver::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(
                    context, 0, Intent(context, AlarmReceiver::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            // The first firing is now. From API 19 on, repeating alarms are inexact, so the system
            // may batch or stretch the 60000 ms period. RTC_WAKEUP wakes the device for each
            // firing.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                60000L,
                intent
            )
        }
    }
}
