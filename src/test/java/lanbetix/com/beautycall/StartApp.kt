/*
 * Drives the app end to end in one Robolectric test. It starts the API server, launches the
 * launcher activity and prints the text of each screen it reaches. open builds an activity from an
 * intent, lets pending replies land through settle, then prints that screen's texts. start chains
 * these opens by following the next activity each screen starts. When signin.email is set, it taps
 * sign-in and answers the Google request, then walks the main screen's tabs and the first booking.
 */
package lanbetix.com.beautycall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The program's start (see README): the stand-in server on 127.0.0.1, the launcher activity run in
 * Robolectric, and what each screen shows printed. With -Dsignin.email=… the partner signs in, and
 * the main screen's tabs and the first job's details follow.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /** Lets the screen's requests to the server come back. */
    private fun settle() = repeat(40) { idleUntil { true }; Thread.sleep(25) }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        // The class comes from the intent's component name, so any activity the app starts can be
        // opened this way; setup takes it through create, start and resume.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle()
        println("== " + activity.javaClass.simpleName)
        screenText(activity).forEach { println("   $it") }
        return activity
    }

    @Test
    fun start() {
        val server = startServer()
        val context = ApplicationProvider.getApplicationContext<Context>()
        var activity = open(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        if (System.getProperty("signin.email") != null) {
            activity.findViewById<View>(R.id.googleSignInButton)!!.performClick()
            answerSignIn(activity)
        }
        // Waits until sign-in ends in either a started activity or an error dialog. Without the
        // property the condition holds at once, so the launcher's own start is checked directly.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() is AlertDialog || System.getProperty("signin.email") == null }
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { println("   (dialog) " + it.findViewById<android.widget.TextView>(android.R.id.message)?.text) }
        // nextStartedActivity takes the intent off the queue, so each started screen is followed
        // only once.
        shadowOf(activity).nextStartedActivity?.let { activity = open(it) }
        (activity as? BottomNavigationActivity)?.binding?.bottomNavigation?.let { tabs ->
            for (i in 0 until tabs.menu.size()) {
                // Setting selectedItemId goes through the same listener a tap would, so settle
                // lets that tab load before its text is read.
                tabs.selectedItemId = tabs.menu.getItem(i).itemId
                settle()
                println("== " + activity.javaClass.simpleName + " / " + tabs.menu.getItem(i).title)
                screenText(activity).forEach { println("   $it") }
            }
            // the first job on the task list, with its details
            tabs.selectedItemId = R.id.navigation_task
            settle()
            // clickComposeText taps the first clickable node whose text contains "Booking #". Only
            // when such a node is found is the details screen it started opened and printed.
            if (clickComposeText(activity.window.decorView, "Booking #")) open(shadowOf(activity).nextStartedActivity)
        }
        server.stop()
    }
}
