/*
 * Robolectric tests of LoginActivity against a local PartnerApiServer: what a launch from the
 * launcher shows, a successful and a refused Google sign-in, and the logo taps that switch the
 * server address. The email to sign in with is handed over through the "signin.email" system
 * property, set just before the button is tapped and cleared in tearDown so it cannot carry into
 * the next test. A successful sign-in must store the session and profile in PreferenceStore, and a
 * later launch must use that stored session.
 */
package lanbetix.com.beautycall

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.profile.confirm.PreferenceStore
import app.profile.confirm.SkillCatalog
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.activities.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class LoginTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("signin.email")
    }

    private fun launch(): LoginActivity {
        // The intent the launcher would send, so the test starts the app the way a user does.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /** Taps the Google button and answers with the stand-in sign-in screen for [email]. */
    private fun signIn(activity: LoginActivity, email: String) {
        System.setProperty("signin.email", email)
        activity.findViewById<View>(R.id.googleSignInButton)!!.performClick()
        answerSignIn(activity)
    }

    @Test
    fun launcherIntentShowsTheLoginScreen() {
        val activity = launch()
        val text = screenText(activity)
        // The whole screen text is the failure message, so a failure shows what was there instead.
        assertTrue(text.toString(), text.any { it.contains("NOT INTENDED FOR PUBLIC USE") })
        assertTrue(activity.findViewById<View>(R.id.googleSignInButton)!!.isShown)
        // With no saved session, the login screen must not move on to another activity.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun partnerSignsInAndARestartGoesStraightToTheMainScreen() {
        val activity = launch()
        signIn(activity, "partner@example.com")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(BottomNavigationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        val preferences = PreferenceStore(context)
        val sessionKey = preferences.getString("session_key")!!
        // The stored session key must be one the server maps to partner 101.
        assertEquals(101, server.state().getJSONObject("sessions").getInt(sessionKey))
        assertEquals("Rina Santoso", preferences.getString("name"))
        assertEquals("partner@example.com", preferences.getString("email"))

        // A second launch must find the stored session and go straight to the main screen,
        // finishing the login.
        val restarted = launch()
        assertEquals(BottomNavigationActivity::class.java.name, shadowOf(restarted).nextStartedActivity.component!!.className)
        assertTrue(restarted.isFinishing)
    }

    @Test
    fun anUnknownEmailShowsTheServersMessageAndStaysOnTheLoginScreen() {
        val activity = launch()
        signIn(activity, "stranger@example.com")
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("Email tidak terdaftar", message)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // A refused sign-in must store no session key.
        assertNull(PreferenceStore(context).getString("session_key"))
    }

    @Test
    fun eightTapsOnTheLogoSwitchToTheStagingServer() {
        val activity = launch()
        val logo = activity.findViewById<View>(R.id.logo)!!
        // Seven taps must not yet change the base URL.
        repeat(7) { logo.performClick() }
        assertEquals(server.baseUrl(), SkillCatalog.baseUrl)
        logo.performClick()

        assertEquals("https://api-staging.brightcut.example", SkillCatalog.baseUrl)
        // The eighth tap switches the base URL and stores the flag in preferences.
        assertTrue(PreferenceStore(context).getBoolean("isStagingModeActivated"))
    }
}
