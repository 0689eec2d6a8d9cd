/*
 * Builds notifications and Android 8+ notification channels with sounds, vibration and lights, and
 * detects when the user has silenced the app. buildNotification and createChannel map channel ids
 * to raw sound files through the same when-table, and the two tables must be changed together. The
 * nested NotificationType adds vibration and priority. The imported enum, aliased as
 * NotificationChannelType, supplies channel ids and labels.
 */
package app.profile.confirm

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import lanbetix.com.beautycall.R
import java.util.Random
import util.RequestCodes
import app.profile.confirm.NotificationType as NotificationChannelType

object NotificationHelper {
    /**
     * Of these values, only PUSH_NOTIFICATION changes behaviour in the builders below.
     */
    enum class NotificationType {
        NULL,
        PUSH_NOTIFICATION,
        SERVICE
    }

    /**
     * Returns true if notifications are off app-wide, if POST_NOTIFICATIONS is not granted on
     * Android 13+, or if any single channel has importance NONE. Below Android 8, only the
     * app-wide switch is checked.
     */
    fun Context.areNotificationsBlocked(): Boolean {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return true
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return true
            }

            return (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels.any {
                it.importance == NotificationManager.IMPORTANCE_NONE
            }
        }

        return false
    }

    fun buildNotification(context: Context, title: String, body: String, type: NotificationType, icon: Int, intent: Intent, autoCancel: Boolean, channelID: String, playSound: Boolean = true, requestId: Long? = null): Notification {

        // With a requestId, this builds a broadcast whose request code comes from
        // RequestCodes.fromId, and FLAG_CANCEL_CURRENT replaces any earlier intent with that code.
        // Without one, a random code keeps each activity intent separate, so FLAG_UPDATE_CURRENT
        // does not overwrite another notification's extras.
        val pendingIntent = if (requestId != null) {
            // Android 12+ requires every PendingIntent to declare its mutability, hence
            // FLAG_IMMUTABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                        context,
                        RequestCodes.fromId(requestId),
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(
                        context,
                        RequestCodes.fromId(requestId),
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                        context,
                        Random().nextInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(
                        context,
                        Random().nextInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }

        // Ids not listed here fall back to the default sound file.
        val soundId = when (channelID) {
            "SERVICE_TIMER_NOTIFICATION" -> R.raw.galaxy_ticktac
            "BOOKING_REQUEST_NOTIFICATION" -> R.raw.request_sound
            "FAVORITE_BOOKING_REQUEST_NOTIFICATION" -> R.raw.bc_favorite
            else -> R.raw.xperia_2015
        }

        // Priority and lights apply only before Android 8; from Android 8 on, the channel's
        // importance and lights apply instead.
        @Suppress("DEPRECATION")
        var builder = NotificationCompat.Builder(context, channelID)
                .setSmallIcon(icon)
                .setColor(0x50ABF1)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(autoCancel)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLights(0xFF0000FF.toInt(), 500, 500)

        // The notification sounds and vibrates only if it is not already showing, so re-posting a
        // location update stays silent.
        if (channelID == "PARTNER_LOCATION_UPDATE_V2") {
            builder = builder.setOnlyAlertOnce(true)
                             .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                             .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }

        if (channelID != "NO_SOUND" && playSound) {
            builder = builder.setSound("android.resource://${context.packageName}/$soundId".toUri())
        }

        if (type == NotificationType.PUSH_NOTIFICATION) {
            // The pattern is in milliseconds: start at once, vibrate 2 s, pause 1 s, vibrate 2 s,
            // pause 1 s. MAX replaces the HIGH priority set above.
            builder = builder.setVibrate(longArrayOf(0, 2000, 1000, 2000, 1000))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
        }

        return builder.build()
    }

    /**
     * The channel is returned without being registered. Once the system knows a channel id, the
     * app can no longer change its sound or vibration, so edits here reach only devices where the
     * channel is created fresh.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(context: Context, type: NotificationType, channel: NotificationChannelType): NotificationChannel {
        val channelId = channel.name
        val channelName = channel.label
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
            .build()
        val soundId = when (channelId) {
            "SERVICE_TIMER_NOTIFICATION" -> R.raw.galaxy_ticktac
            "BOOKING_REQUEST_NOTIFICATION" -> R.raw.request_sound
            "FAVORITE_BOOKING_REQUEST_NOTIFICATION" -> R.raw.bc_favorite
            else -> R.raw.xperia_2015
        }

        return NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
            // NO_SOUND gets no custom sound URI; every other channel uses its mapped raw file.
            if (channel != NotificationChannelType.NO_SOUND) {
                setSound("android.resource://${context.packageName}/$soundId".toUri(), audioAttributes)
            }
            enableVibration(true)
            enableLights(true)
            setBypassDnd(true)
            // The badge is hidden only for the location update channel.
            setShowBadge(channel != NotificationChannelType.PARTNER_LOCATION_UPDATE_V2)
            lightColor = 0xFF0000FF.toInt()
            lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC

            if (type == NotificationType.PUSH_NOTIFICATION) {
                vibrationPattern = longArrayOf(0, 2000, 1000, 2000, 1000)
            }
        }
    }
}
