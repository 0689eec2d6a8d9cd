/*
 * Holds helpers shared by the Robolectric tests. They start the API server from seed data, sign a
 * partner in on both sides, open a booking's details screen, and read or drive what a screen
 * shows. Screen reading walks the view tree and, at each Compose root, the semantics tree, so view
 * and Compose texts come out in one list; tapping and scrolling walk the trees the same way.
 * idleUntil is the one wait. It runs the main looper in short steps so that replies from network
 * threads can post back before each check.
 */
package lanbetix.com.beautycall

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.network.ApiClient
import lanbetix.com.beautycall.core.SessionManager
import org.json.JSONObject
import app.profile.confirm.SkillCatalog
import androidx.lifecycle.ViewModelProvider
import app.booking.viewmodel.BookingViewModel
import lanbetix.com.beautycall.database.AppRoomDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import partnerapi.PartnerApiServer
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.presentation.tabs.task.details.TaskDetailsV2Activity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.job
import org.robolectric.Robolectric
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Path
import java.util.Calendar

/**
 * Starts the stand-in partner API server with the seed data and points the app at it. The app's
 * database singleton outlives a Robolectric test, so it is dropped first: each test starts as a new
 * process would.
 */
fun startServer(): PartnerApiServer {
    // Sets the private static field db to null through reflection; the null receiver is what
    // Field.set takes for a static field.
    AppRoomDatabase::class.java.getDeclaredField("db").apply { isAccessible = true }.set(null, null)
    // The seed path is relative, so it resolves against the directory the tests run in.
    return PartnerApiServer(PartnerApiServer.load(Path.of("stubs/partnerapi/seed.json")), 0).also {
        it.start()
        // These are set only after start, because baseUrl is read from the running server;
        // ApiClient is reset in the same step.
        SkillCatalog.setBaseUrl(it.baseUrl())
        ApiClient.reset()
    }
}

/**
 * Signs [partner] in as the login leaves it: a server session under [key] and the same key with
 * the partner's data saved on the device.
 */
fun PartnerApiServer.signIn(key: String, partner: JSONObject) {
    // The server's sessions object maps the key to the partner's numeric id. JSONObject.put
    // overwrites, so reusing a key replaces the earlier mapping.
    state().getJSONObject("sessions").put(key, partner.getInt("id"))
    // The device copy pairs the same session_key with the partner object, so the app and the
    // server agree on the key.
    SessionManager.saveLogin(ApplicationProvider.getApplicationContext(), JSONObject().put("session_key", key).put("partner", partner))
}

/** Partner 101's booking [id] as the server holds it. */
fun PartnerApiServer.booking(id: Int): JSONObject {
    val bookings = partnerByEmail("partner@example.com").getJSONArray("bookings")
    // first throws NoSuchElementException when no booking has that id, so a wrong id fails the
    // test at once.
    return (0 until bookings.length()).map { bookings.getJSONObject(it) }.first { it.getInt("id") == id }
}

/**
 * Opens partner 101's job [id] as the task list does when the job is tapped, and waits until the
 * screen shows the booking as the server holds it.
 */
fun PartnerApiServer.openJob(id: Int): TaskDetailsV2Activity {
    // The booking's code is what both the wait and the tap below look for on the list screen.
    val code = booking(id).getString("code")
    val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
    val main = controller.get()
    main.showBookingFragment()
    // Waits until the list has loaded from the server and shows the code, so the tap below has a
    // row to hit.
    idleUntil { screenText(main).any { it.contains(code) } }
    if (!clickComposeText(main.window.decorView, code)) throw AssertionError("no job $code")
    // The intent the tap started is reused unchanged, so the details screen gets the same extras
    // it would get in the app.
    val intent = shadowOf(main).nextStartedActivity
    // The main screen goes, and with it any sync still under way, so no late reply overwrites what the job's screen changes.
    controller.pause().stop().destroy()
    val job = Robolectric.buildActivity(TaskDetailsV2Activity::class.java, intent).setup().get()
    // A ViewModelProvider on the activity returns the instance the screen itself holds, so booking
    // here is the screen's own loaded copy.
    val viewModel = ViewModelProvider(job)[BookingViewModel::class.java]
    idleUntil {
        val stored = viewModel.booking
        // The screen's own refresh from the server has ended (only the state collector runs), so no late reply overwrites a step.
        job.lifecycleScope.coroutineContext.job.children.count() == 1 &&
        screenText(job).contains("Booking #$code") && stored != null && booking(id).let {
            // optInt yields 0 when the server booking has no payment_method_preference, so that
            // case is compared as 0.
            it.getInt("int_status") == stored.statusInt && it.getInt("type") == stored.typeInt && it.optInt("payment_method_preference") == stored.paymentMethodPrefInt
        }
    }
    return job
}

/**
 * Answers the Google sign-in that a tap on the sign-in button of [activity] started, with the
 * stand-in sign-in screen's result.
 */
fun answerSignIn(activity: Activity) {
    // The sign-in tap starts the hub for a result, and this request carries the intent the hub is
    // built from.
    val request = shadowOf(activity).nextStartedActivityForResult
    // Taking it off the started queue too means later checks for a started activity see only what
    // follows sign-in.
    shadowOf(activity).nextStartedActivity // the sign-in screen
    val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get()
    // The hub's result code and data go back to the original activity as the result of that
    // request.
    shadowOf(activity).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
}

/** Runs the main looper until [done] holds (network replies arrive on other threads), for at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    // 400 rounds with a 25 ms sleep bound the wait to about 10 s. done is checked after each idle,
    // so a condition that is already true returns after one pass.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    // Thrown rather than returned, so a screen that never reaches the state fails the test at this
    // wait.
    throw AssertionError("timed out")
}

/** The texts a screen shows, in layout order: visible text views, Compose texts and bottom navigation items. */
fun screenText(root: View): List<String> = when {
    // A view that is not visible hides its whole subtree, so its children are never visited.
    root.visibility != View.VISIBLE -> emptyList()
    // A Compose host's text is not in child views, so it is read from its semantics tree.
    root is ViewRootForTest -> composeText(root.semanticsOwner.rootSemanticsNode)
    // Items come in menu order, each bracketed; for example, a title X prints as [X].
    root is BottomNavigationView -> (0 until root.menu.size()).map { "[" + root.menu.getItem(it).title + "]" }
    root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
    // Children are visited depth-first in child order, which gives the layout order of the list.
    root is ViewGroup -> (0 until root.childCount).flatMap { screenText(root.getChildAt(it)) }
    else -> emptyList()
}

/** A lazy list keeps a removed row's nodes, deactivated, for reuse: they are not shown, so they are left out. */
private fun composeText(node: SemanticsNode): List<String> = if (node.layoutInfo.isDeactivated) emptyList() else
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeText(it) }

/** Taps the Compose element showing [text] (its merged node with a click action). */
fun clickComposeText(root: View, text: String): Boolean = when (root) {
    is ViewRootForTest -> clickNode(root.semanticsOwner.rootSemanticsNode, text)
    is ViewGroup -> (0 until root.childCount).any { clickComposeText(root.getChildAt(it), text) }
    else -> false
}

private fun clickNode(node: SemanticsNode, text: String): Boolean {
    val onClick = node.config.getOrNull(SemanticsActions.OnClick)
    // rootSemanticsNode is the merged tree's root, so a clickable row here carries its children's
    // texts and content descriptions.
    val labels = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    // Matching is by substring, and the first clickable match in tree order is tapped.
    if (onClick != null && labels.any { text in it }) {
        onClick.action!!.invoke()
        return true
    }
    // any stops at the first subtree that tapped, so at most one node is clicked.
    return node.children.any { clickNode(it, text) }
}

/** Scrolls each Compose list under [root] as far down as it goes. */
fun scrollComposeToEnd(root: View): Unit = when (root) {
    is ViewRootForTest -> scrollNode(root.semanticsOwner.rootSemanticsNode)
    is ViewGroup -> (0 until root.childCount).forEach { scrollComposeToEnd(root.getChildAt(it)) }
    else -> Unit
}

private fun scrollNode(node: SemanticsNode) {
    // Every node with ScrollBy gets one large downward scroll, and nodes without the action are
    // skipped.
    node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100000f)
    node.children.forEach { scrollNode(it) }
}

/**
 * Starts from the decor view, so everything in the window is read.
 */
fun screenText(activity: Activity): List<String> = screenText(activity.window.decorView)

/** Picks [date] in the date dialog that tapping [field] opens. */
fun pickDate(form: Activity, field: Int, date: Calendar) {
    form.findViewById<View>(field)!!.performClick()
    // The tap must have shown the dialog already, since only the latest dialog is read.
    val dialog = ShadowDialog.getLatestDialog()
    // Calendar months are zero-based, as DatePicker.updateDate expects, so the fields pass through
    // unchanged.
    dialog.findViewById<DatePicker>(R.id.datePicker)!!.updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
    dialog.findViewById<View>(R.id.done)!!.performClick()
}

/** Picks [hour]:00 in the time dialog that tapping [field] opens. */
fun pickTime(form: Activity, field: Int, hour: Int) {
    form.findViewById<View>(field)!!.performClick()
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<NumberPicker>(R.id.hourNumberPicker)!!.value = hour
    // Minutes are always set to 0, so only whole hours can be picked.
    dialog.findViewById<NumberPicker>(R.id.minuteNumberPicker)!!.value = 0
    dialog.findViewById<View>(R.id.done)!!.performClick()
}

/** The message of the latest dialog. */
fun message() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
