/*
 * Walks the app by synthetic touches from the login screen: signs in, then in each bottom tab taps
 * each clickable view not yet tapped, plus the first clickable Compose element, and checks every
 * activity or dialog each tap opens. check flags controls of zero size or off the screen outside a
 * scrolling list. touch first uses reached to confirm that a touch at the point would land on the
 * intended view, and only then dispatches it. Problems are collected in faults instead of failing
 * at once, and the single assertion at the end lists them all.
 */
package lanbetix.com.beautycall

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.activities.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app on a phone of 360 by 740 dp, walked by touch from the launcher: the sign-in, each tab, and
 * what each control of a tab opens. Each shown control has a size, lies on the screen (or in a list
 * that scrolls) and is the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    /**
     * One line per problem, joined into the failure message at the end.
     */
    private val faults = mutableListOf<String>()

    /**
     * Twenty rounds of idling plus a 20 ms real sleep, about 400 ms, so work on other threads can
     * post its results to the main looper.
     */
    private fun settle() = repeat(20) { idleUntil { true }; Thread.sleep(20) }

    /**
     * Class name, resource id name and non-blank text. It also serves as the key in done, so two
     * controls with the same class, id and text count as one.
     */
    private fun name(v: View) = v.javaClass.simpleName + (if (v.id == View.NO_ID) "" else "#" + v.resources.getResourceEntryName(v.id)) +
        ((v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")

    private fun scrolls(v: View) = v is ScrollView || v is NestedScrollView || v is HorizontalScrollView || v is RecyclerView || v is AdapterView<*> || v is ViewPager

    /**
     * Anything a user can press, type into or see: click listeners, edit fields, text with content
     * and images with a drawable.
     */
    private fun isControl(v: View) = v.hasOnClickListeners() || v is EditText || (v is TextView && v.text.isNotBlank()) || (v is ImageView && v.drawable != null)

    /** The shown views under [root], in drawing order. */
    private fun shown(root: View): List<View> = if (root.visibility != View.VISIBLE) emptyList() else
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

    private fun bounds(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** The view that a touch at ([x], [y]) reaches: the topmost clickable one, or a Compose view. */
    private fun reached(v: View, x: Int, y: Int): View? {
        // Children are tried from the last one down because later children draw on top of earlier
        // ones. A Compose host is returned even when not clickable, since Compose routes touches
        // inside it.
        if (v.visibility != View.VISIBLE || !bounds(v).contains(x, y)) return null
        (v as? ViewGroup)?.let { group -> for (i in group.childCount - 1 downTo 0) reached(group.getChildAt(i), x, y)?.let { return it } }
        return v.takeIf { it.isClickable || it is ViewRootForTest }
    }

    /** Records each shown control under [root] that is 0 px or lies off the screen outside a list that scrolls. */
    private fun check(screen: String, root: View) {
        val window = Rect(0, 0, root.width, root.height)
        for (v in shown(root).filter(::isControl)) {
            // A control inside any scrolling ancestor may lie off the screen until scrolled to, so
            // it is only checked for size.
            val inList = generateSequence(v.parent as? View) { it.parent as? View }.any(::scrolls)
            if (v.width == 0 || v.height == 0) faults += "$screen: ${name(v)} is 0 px"
            else if (!inList && !window.contains(bounds(v))) faults += "$screen: ${name(v)} is off the screen at ${bounds(v)}"
        }
    }

    /** Touches ([x], [y]) of [root] as a finger would, if the touch reaches [target]. */
    private fun touch(screen: String, root: View, target: View, what: String, x: Int, y: Int): Boolean {
        val reached = reached(root, x, y)
        // Identity comparison: the touch must land on this very view, not an equal one.
        if (reached !== target) {
            faults += "$screen: a touch on $what reaches ${reached?.let(::name)}"
            return false
        }
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart, as a tap; the last argument is the meta
        // state.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
        settle()
        return true
    }

    private fun tap(screen: String, root: View, v: View): Boolean {
        // Scrolls the view's scrolling ancestors, without animation, so it comes onto the screen
        // before its bounds are read.
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        settle()
        val at = bounds(v)
        // a page of a pager beside the one shown is reached by a swipe, not a touch
        if (!Rect(0, 0, root.width, root.height).contains(at.centerX(), at.centerY())) return false
        return touch(screen, root, v, name(v), at.centerX(), at.centerY())
    }

    /** The first clickable Compose element under [node]. */
    private fun clickable(node: SemanticsNode): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node.children.firstNotNullOfOrNull(::clickable)

    /** Checks the screen or dialog that a touch on [from] opened, then leaves it. */
    @Suppress("UNCHECKED_CAST")
    private fun checkOpened(screen: String, from: Activity, dialogBefore: Dialog?) {
        // Takes the intent so a later check does not see it again. Robolectric does not start
        // activities, so the opened one is built from the intent, checked and finished.
        val intent = shadowOf(from).nextStartedActivity
        if (intent?.component != null) {
            val opened = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            settle()
            check(screen, opened.window.decorView)
            opened.finish()
        }
        // Only a dialog that was not the newest before the tap and is still showing counts as
        // opened by it.
        ShadowDialog.getLatestDialog()?.takeIf { it !== dialogBefore && it.isShowing }?.let {
            check(screen, it.window!!.decorView)
            it.dismiss()
        }
    }

    @Test
    fun eachScreenWithinThreeTouchesOfTheStartShowsItsControlsWhereATouchReachesThem() {
        val server = startServer()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val login = Robolectric.buildActivity(LoginActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        check("sign-in", login.window.decorView)
        System.setProperty("signin.email", "partner@example.com")
        // The property is cleared in finally so a failed sign-in does not leave it set.
        try {
            tap("sign-in", login.window.decorView, login.findViewById(R.id.googleSignInButton)!!)
            answerSignIn(login)
            idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        } finally {
            System.clearProperty("signin.email")
        }
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val root = main.window.decorView
        val tabs = main.binding.bottomNavigation
        for (i in 0 until tabs.menu.size()) {
            val tab = tabs.menu.getItem(i)
            val screen = "tab " + tab.title
            tap(screen, root, tabs.findViewById(tab.itemId)!!)
            check(screen, root)
            val done = mutableSetOf<String>()
            while (true) {
                // A tap may have switched tabs, so the tab under test is selected again before the
                // next control is picked.
                if (tabs.selectedItemId != tab.itemId) { tabs.selectedItemId = tab.itemId; settle() }
                val content = shown(main.findViewById(R.id.content)!!)
                // The first clickable view of the content not yet tapped; done makes the loop end
                // once every name has been tried.
                val control = content.firstOrNull { it.hasOnClickListeners() && name(it) !in done }
                // Pairs the first Compose host that has a clickable element with that element;
                // only one such element is tapped per tab.
                val compose = content.filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { view -> clickable(view.semanticsOwner.rootSemanticsNode)?.let { view.view to it } }
                val dialog = ShadowDialog.getLatestDialog()
                if (control != null) {
                    done += name(control)
                    if (tap(screen, root, control)) checkOpened("$screen > ${name(control)}", main, dialog)
                } else if (compose != null && "compose" !in done) {
                    done += "compose"
                    // The centre of the element's bounds in window coordinates, where the touch
                    // goes.
                    val at = compose.second.boundsInWindow.center
                    if (touch(screen, root, compose.first, "a list row", at.x.toInt(), at.y.toInt())) checkOpened("$screen > a list row", main, dialog)
                } else break
            }
        }
        server.stop()
        // Comparing with an empty string makes a failure print every fault at once.
        assertEquals("", faults.joinToString("\n"))
    }
}
