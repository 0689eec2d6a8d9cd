package lanbetix.com.beautycall

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.ApiClient
import app.profile.confirm.SkillCatalog
import lanbetix.com.beautycall.database.AppRoomDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import partnerapi.PartnerApiServer
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path

/**
 * Starts the stand-in partner API server with the seed data and points the app at it. The app's
 * database singleton outlives a Robolectric test, so it is dropped first: each test starts as a new
 * process would.
 */
fun startServer(): PartnerApiServer {
    AppRoomDatabase::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, null)
    return PartnerApiServer(PartnerApiServer.load(Path.of("stubs/partnerapi/seed.json")), 0).also {
        it.start()
        SkillCatalog.setBaseUrl(it.baseUrl())
        ApiClient.reset()
    }
}

/** Runs the main looper until [done] holds (network replies arrive on other threads), for at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** The texts a screen shows, in layout order: visible text views and bottom navigation items. */
fun screenText(root: View): List<String> = when {
    root.visibility != View.VISIBLE -> emptyList()
    root is BottomNavigationView -> (0 until root.menu.size()).map { "[" + root.menu.getItem(it).title + "]" }
    root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
    root is ViewGroup -> (0 until root.childCount).flatMap { screenText(root.getChildAt(it)) }
    else -> emptyList()
}

fun screenText(activity: Activity): List<String> = screenText(activity.window.decorView)
