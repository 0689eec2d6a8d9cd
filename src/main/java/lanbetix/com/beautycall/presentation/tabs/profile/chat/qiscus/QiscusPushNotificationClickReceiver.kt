/*
 * Starts BottomNavigationActivity whenever the chat notification's click broadcast arrives. The
 * comment in the "data" extra is not read here.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.chat.qiscus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import lanbetix.com.beautycall.activities.BottomNavigationActivity

/** A tap on a chat notification (extra "data": the comment) opens the app. */
class QiscusPushNotificationClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to start
        // one from it.
        context.startActivity(Intent(context, BottomNavigationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
