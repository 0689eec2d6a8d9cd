/*
 * Stateless helpers that screens call directly for the action bar, notifications, starting
 * activities, the support chat, saving a rotated bitmap, number formatting and a network check.
 * openUri and openSupportChat both end in openIntent, so every activity start goes through one
 * call. On Android O and later, a channel created by setup must exist before showNotification
 * posts to it, or the notification is not shown. The object has no fields, so nothing is kept
 * between calls; each method works only on the context and values passed in.
 */
package app.profile.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBar
import androidx.core.app.NotificationManagerCompat
import com.qiscus.sdk.chat.core.data.remote.QiscusApi
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.presentation.tabs.profile.chat.room.ChatRoomActivity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale
import java.util.Random
import kotlin.math.roundToInt

/** Action-bar set-up, notifications, and starting other screens. */
object ToolbarHelper {

    fun setupToolbar(actionBar: ActionBar, title: String, icon: NavigationIcon) {
        actionBar.title = title
        actionBar.setDisplayHomeAsUpEnabled(true)
        // Only CLOSE swaps the up indicator for ic_close. Any other NavigationIcon leaves the
        // indicator the action bar already has.
        if (icon == NavigationIcon.CLOSE) actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
    }

    /** Creates one notification channel per NotificationType. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun setup(context: Context) {
        // Every channel uses the PUSH_NOTIFICATION kind; only the NotificationType value passed
        // third differs between them.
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
        // Skipped once the activity is finishing or destroyed, when the dialog's window may
        // already be gone and dismissing could throw.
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
        // A null notificationId draws a fresh random id, so each such call posts a separate
        // notification. Passing the same id again replaces the earlier one.
        NotificationManagerCompat.from(context).notify(notificationId ?: Random().nextInt(), notification)
    }

    fun openIntent(context: Context, intent: Intent) {
        // context must be an Activity, or the intent must carry FLAG_ACTIVITY_NEW_TASK. An intent
        // that nothing can handle throws ActivityNotFoundException to the caller.
        context.startActivity(intent)
    }

    fun openUri(context: Context, uri: Uri) = openIntent(context, Intent(Intent.ACTION_VIEW, uri))

    /**
     * Multiplies by the screen density and rounds half up: 3 dp at density 1.5 is 4.5 and gives 5,
     * while 16 dp at density 2.75 gives 44.
     */
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** Loads the support chat room (pref supportChatRoomID, from the profile sync) and opens it. */
    fun openSupportChat(context: Context) {
        // The room is fetched on the io scheduler, and both handlers run on the main thread
        // because one starts an activity and the other shows a dialog. it.first is the room sent
        // in the chat_room_data extra.
        QiscusApi.getInstance().getChatRoomWithMessages(PreferenceStore(context).getLong("supportChatRoomID"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ openIntent(context, Intent(context, ChatRoomActivity::class.java).putExtra("chat_room_data", it.first)) },
                { context.showMessageDialog(it.message ?: "Terjadi kesalahan ketika memuat obrolan.") })
    }

    /**
     * Saves [bitmap], turned clockwise by [degrees], as [name] in the app's Pictures folder; null
     * when it cannot be written.
     */
    fun saveBitmap(context: Context, name: String, bitmap: Bitmap, degrees: Int = 0): File? {
        val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        // WEBP_LOSSY exists only from API 30, so older devices use the deprecated WEBP, which is
        // lossy at quality 70.
        val format = if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
        return try {
            // An existing file with the same name is overwritten. use closes the stream even when
            // compress throws, and any IOException from opening or writing gives null.
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name).also { file ->
                file.outputStream().use { turned.compress(format, 70, it) }
            }
        } catch (e: IOException) {
            null
        }
    }

    /** Groups thousands the Indonesian way, without "Rp": 150000.0 gives "150.000". */
    fun formatCurrency(value: Double): String =
        NumberFormat.getNumberInstance(Locale("in", "ID")).apply { maximumFractionDigits = 0 }.format(value)

    /** Whether the device is online through mobile data. */
    fun isMobileDataEnabled(context: Context): Boolean {
        val manager = context.getSystemService(android.net.ConnectivityManager::class.java)
        // Looks only at the active network, so on Wi-Fi this is false even if mobile data is
        // switched on. Any null along the chain gives false through the == true comparison.
        return manager?.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }
}
