package app.profile.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBar
import androidx.core.app.NotificationManagerCompat
import lanbetix.com.beautycall.R
import java.util.Random

/** Action-bar set-up, notifications, and starting other screens. */
object ToolbarHelper {

    fun setupToolbar(actionBar: ActionBar, title: String, icon: NavigationIcon) {
        actionBar.title = title
        actionBar.setDisplayHomeAsUpEnabled(true)
        if (icon == NavigationIcon.CLOSE) actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
    }

    /** Creates one notification channel per NotificationType. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun setup(context: Context) {
        NotificationType.values().forEach {
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationHelper.createChannel(context, NotificationHelper.NotificationType.PUSH_NOTIFICATION, it)
            )
        }
    }

    /** Called for every resumed screen of a signed-in partner; no screen needs anything from it. */
    fun attach(activity: Activity) = Unit

    /** Called by the profile tab's button e0; which request it stands for is not known, so it sends none. */
    suspend fun sendAsync(context: Context) = Unit

    fun dismissLoading(activity: Activity, loadingDialog: LoadingDialog) {
        if (!activity.isFinishing && !activity.isDestroyed) loadingDialog.dismiss()
    }

    /**
     * Posts a notification on the channel [channelName] that opens [intent], or broadcasts it when
     * a [requestId] is given.
     */
    fun showNotification(
        context: Context,
        title: String,
        body: String,
        intent: Intent,
        channelName: String,
        requestId: Long? = null,
        notificationId: Int? = null
    ) {
        val notification = NotificationHelper.buildNotification(
            context, title, body, NotificationHelper.NotificationType.PUSH_NOTIFICATION,
            R.mipmap.notification_icon, intent, true, channelName, requestId = requestId
        )
        NotificationManagerCompat.from(context).notify(notificationId ?: Random().nextInt(), notification)
    }

    fun openIntent(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
