/*
 * Checks the profile tab of the main screen against a local partner server that setUp starts and
 * signs partner 101 into. showProfile opens the tab and waits until loading settles, and each test
 * then checks the screen text, stored preferences and the server's state. Badges are detected by
 * reading the anchor view's overlay through reflection. tearDown stops the server after every
 * test.
 */
package lanbetix.com.beautycall

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOverlay
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.data.PopUp
import app.profile.confirm.ContentType
import app.profile.confirm.PreferenceStore
import common.SyncThrottle
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.activities.LoginActivity
import lanbetix.com.beautycall.core.App
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import partnerapi.PartnerApiServer

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Key that setUp signs in with; the logout test expects it to be gone from the server's
     * sessions afterwards.
     */
    private val sessionKey = "profile-session"

    @Before
    fun setUp() {
        server = startServer()
        // Partner 101 is signed in; the device holds only the session key and the partner's id.
        server.signIn(sessionKey, JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    private fun showProfile(): BottomNavigationActivity {
        // Done before the activity is built, so the throttle already holds the mark when the first
        // screen starts.
        SyncThrottle.markSynced(context, "homePageSyncKey") // Home, shown first, has just synced
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.navigation_profile
        // Both conditions must hold: the refresh has ended and popup_unread_count has been stored,
        // which the first test asserts on right after.
        idleUntil {
            !activity.findViewById<SwipeRefreshLayout>(R.id.a0)!!.isRefreshing && PreferenceStore(context).contains("popup_unread_count")
        }
        return activity
    }

    /** Whether a visible badge is drawn over [anchor]. */
    private fun badgeShown(anchor: View): Boolean {
        // Reflection reads the overlay's private mOverlayViewGroup and then its mDrawables list; a
        // null list is treated as empty, so an anchor that never had anything drawn over it gives
        // false.
        val group = ViewOverlay::class.java.getDeclaredField("mOverlayViewGroup").apply { isAccessible = true }.get(anchor.overlay)
        val drawables = group.javaClass.getDeclaredField("mDrawables").apply { isAccessible = true }.get(group) as List<*>?
        return drawables.orEmpty().any { (it as Drawable).isVisible }
    }

    @Test
    fun profileTabShowsThePartnersProfileFromTheServerAndTheBadges() {
        runBlocking {
            // Three of the four pop-ups are unread and one is read, with mixed content types, and
            // the assertion below expects an unread count of 2 from this set.
            val popUps = (context as App).database.shortNewsDao()
            popUps.update(PopUp(1, "Info", "", null, ContentType.INFO.ordinal, ""))
            popUps.update(PopUp(2, "Situs", "", null, ContentType.WEBSITE.ordinal, ""))
            popUps.update(PopUp(3, "Dibaca", "", null, ContentType.INFO.ordinal, "", isRead = true))
            popUps.update(PopUp(4, "Berita", "", null, ContentType.NEWS.ordinal, ""))
        }
        // Stored before the activity opens, so the tab can read it on its first display.
        PreferenceStore(context).putBoolean("hasUnreadQiscus", true)
        val activity = showProfile()

        val text = screenText(activity)
        val expected = listOf("Rina Santoso", "+6281300000101", "Hair Stylist & Nail Artist", "RINA101", "Jl. Melati No. 12, Jakarta Selatan")
        assertTrue(text.toString(), text.containsAll(expected))
        assertEquals(2, PreferenceStore(context).getInt("popup_unread_count"))
        assertTrue(badgeShown(activity.findViewById(R.id.y)!!))
        assertTrue(badgeShown(activity.findViewById(R.id.t)!!))
    }

    @Test
    fun confirmedLogoutEndsTheSessionOnTheServerAndReturnsToLogin() {
        val activity = showProfile()
        // Taps the logout view and then accepts the AlertDialog it raises with its positive
        // button.
        activity.findViewById<View>(R.id.B)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Permission requests (no component) are passed over.
        var login: String? = null
        idleUntil {
            // Drains started intents in order and skips those without a component. The break ends
            // the loop when the queue is empty, and idleUntil then idles and tries again.
            while (login == null) login = (shadowOf(activity).nextStartedActivity ?: break).component?.className
            login != null
        }

        assertEquals(LoginActivity::class.java.name, login)
        // The server no longer holds the session, and the device has no session_key either.
        assertFalse(server.state().getJSONObject("sessions").has(sessionKey))
        assertNull(PreferenceStore(context).getString("session_key"))
    }
}
