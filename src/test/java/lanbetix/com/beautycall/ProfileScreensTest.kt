/*
 * Opens each profile screen the way the Profile tab opens it, with a session signed in on the
 * partner server. Each test checks what the screen shows and what the server's partner record
 * holds after a submit. showProfile selects the tab and waits until the refresh has stopped and
 * the unread count is stored. open and started then click an entry and build the activity its
 * intent names, asserting the class first. Dialog texts come from the latest ShadowDialog, and
 * laidOutUntil forces Compose layout for lists that compose rows only on a frame.
 */
package lanbetix.com.beautycall

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.compose.ui.platform.ViewRootForTest
import androidx.test.core.app.ApplicationProvider
import app.data.PopUp
import app.profile.confirm.ContentType
import app.profile.confirm.PreferenceStore
import common.SyncThrottle
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.activities.AppInformationActivity
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap.IncreaseCoverageAreaActivity
import lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap.PolygonDetailsActivity
import lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap.RequestStandbyHoursActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import partnerapi.PartnerApiServer

/** Each profile screen opened as the Profile tab opens it, against the partner server. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use fetches the partner again and sees changes made by the app's requests.
     */
    private val partner get() = server.partnerByEmail("partner@example.com").getJSONObject("partner")

    @Before
    fun setUp() {
        server = startServer()
        server.signIn("profile-screens", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    /** The main screen on its Profile tab, once the profile has synced and the unread count is read. */
    private fun showProfile(): ActivityController<BottomNavigationActivity> {
        // Marks homePageSyncKey before the main screen is built, so the mark is in place when the
        // screen starts.
        SyncThrottle.markSynced(context, "homePageSyncKey")
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        controller.get().binding.bottomNavigation.selectedItemId = R.id.navigation_profile
        idleUntil {
            // Waits both for the SwipeRefreshLayout a0 to stop refreshing and for the unread count
            // to be stored, so later reads of that count see this sync's value.
            !controller.get().findViewById<SwipeRefreshLayout>(R.id.a0)!!.isRefreshing && PreferenceStore(context).contains("popup_unread_count")
        }
        return controller
    }

    /** Taps the Profile tab's entry [entry] and opens the screen it starts. */
    private fun open(entry: Int, main: Activity = showProfile().get()): ProfileActivity {
        main.findViewById<View>(entry)!!.performClick()
        // Every entry used in these tests starts ProfileActivity, and started checks that class.
        return started(main, ProfileActivity::class.java)
    }

    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        // Takes the intent off the started queue, so each call consumes one started activity; a
        // wrong class fails before anything is built.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun dialogMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun shows(activity: Activity, text: String) = screenText(activity).any { text in it }

    @Test
    fun changeAddressSendsTheNewAddressThatTheProfileThenHolds() {
        val screen = open(R.id.h)
        // The address the server holds is shown before the form is changed.
        assertTrue(shows(screen, "Jl. Melati No. 12, Jakarta Selatan"))
        screen.findViewById<EditText>(R.id.newAddressEditText)!!.setText("Jl. Kenari No. 9, Depok")
        screen.findViewById<View>(R.id.submitButton)!!.performClick()
        // The stored newAddress shows that the app finished the request, and only then are the
        // server and the dialog checked.
        idleUntil { PreferenceStore(context).getString("newAddress") != null }

        assertEquals("Jl. Kenari No. 9, Depok", partner.getString("address"))
        assertTrue(dialogMessage().startsWith("Anda sudah berhasil melakukan permintaan untuk ganti alamat"))
    }

    @Test
    fun anAddressShorterThanTenCharactersIsRefused() {
        val screen = open(R.id.h)
        // Nine characters, one fewer than ten, so the form refuses it before any request is sent.
        screen.findViewById<EditText>(R.id.newAddressEditText)!!.setText("Jl. Kenar")
        screen.findViewById<View>(R.id.submitButton)!!.performClick()

        assertEquals("Mohon isi alamat baru Anda dengan lengkap.", dialogMessage())
        // The server still holds the old address, so nothing was sent.
        assertEquals("Jl. Melati No. 12, Jakarta Selatan", partner.getString("address"))
    }

    /** Enters [number] on the phone change screen and, when it passes, has a code sent by SMS. */
    private fun requestCode(number: String): ProfileActivity {
        val screen = open(R.id.j)
        screen.findViewById<EditText>(R.id.mobileNumberEditText)!!.setText(number)
        screen.findViewById<View>(R.id.submitButton)!!.performClick()
        // Lets the number check run; the SMS button exists only when the number passes, and ?.
        // skips the click otherwise.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.smsButton)?.performClick()
        return screen
    }

    private fun issuedCode(mobile: String): String {
        // Codes are kept under the +62 form of the number, which the app sends for a local number
        // starting with 08.
        idleUntil { server.state().optJSONObject("verification_codes")?.has(mobile) == true }
        return server.state().getJSONObject("verification_codes").getJSONObject(mobile).getString("code")
    }

    @Test
    fun changePhoneNumberWithTheCodeTheServerSent() {
        val screen = requestCode("081299998888")
        val code = issuedCode("+6281299998888")
        screen.findViewById<EditText>(R.id.verificationCodeField)!!.setText(code)
        screen.findViewById<View>(R.id.verifyButton)!!.performClick()
        // Waits for the app to store the new number once the code has been accepted.
        idleUntil { PreferenceStore(context).getString("mobileNumber") == "+6281299998888" }

        assertEquals("+6281299998888", partner.getString("mobile_number"))
        assertEquals("Nomor HP Anda sudah diubah", dialogMessage())
    }

    @Test
    fun phoneNumberRules() {
        // Eight characters or fewer are refused before any code is asked for.
        val short = requestCode("08123456")
        assertEquals("Mohon lengkapi nomor HP Anda.", dialogMessage())
        // No SMS button appeared, so requestCode's click on it was skipped.
        assertTrue(short.findViewById<View>(R.id.smsButton) == null)
        // Closed before the next requestCode opens its own main screen and form.
        short.finish()

        // A code the server did not issue is refused, and the number stays.
        val screen = requestCode("+6281299997777")
        // Adds one and wraps at 10000 to keep four digits, so the code always differs from the
        // issued one: 9999 becomes 0000, and 0042 becomes 0043.
        val wrong = ((issuedCode("+6281299997777").toInt() + 1) % 10000).toString().padStart(4, '0')
        screen.findViewById<EditText>(R.id.verificationCodeField)!!.setText(wrong)
        screen.findViewById<View>(R.id.verifyButton)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "Kode verifikasi salah" }
        // The number the seeded partner started with, so the refused code changed nothing.
        assertEquals("+6281300000101", partner.getString("mobile_number"))
    }

    @Test
    fun newsListOpensANewsItemWithItsImagesAndTopPartners() {
        val screen = open(R.id.E)
        idleUntil { shows(screen, "Mitra terbaik bulan November") }
        assertTrue(shows(screen, "Promo layanan rambut bulan ini"))
        // Tapping the title in the Compose list opens the item, whose text and top partners load
        // afterwards.
        assertTrue(clickComposeText(screen.window.decorView, "Mitra terbaik bulan November"))
        idleUntil { shows(screen, "Selamat kepada mitra") && shows(screen, "Maya Putri") }
        // The item's two images fill the pager's adapter.
        assertEquals(2, screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.imagesViewPager)!!.adapter!!.count)
    }

    @Test
    fun tutorialListOpensATutorialsDetails() {
        val screen = open(R.id.b0)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.childCount == 2 }
        // The second of the two tutorial rows; its tap shows the details in a dialog.
        list.getChildAt(1).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("Urutan kerja creambath di rumah pelanggan.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.contentTextView)!!.text)
    }

    @Test
    fun standbyHistoryShowsTheDaysTheServerHolds() {
        val screen = open(R.id.W)
        idleUntil { shows(screen, "4.0 Jam") }
    }

    @Test
    fun readingAPopUpLowersTheUnreadBadge() {
        // Two pop-ups are written to the local database, one INFO and one WEBSITE, before the
        // Profile tab counts them.
        runBlocking {
            val popUps = (context as App).database.shortNewsDao()
            popUps.update(PopUp(1, "Info", "Isi info", null, ContentType.INFO.ordinal, ""))
            popUps.update(PopUp(2, "Situs", "", null, ContentType.WEBSITE.ordinal, ""))
        }
        val main = showProfile()
        // Both seeded pop-ups count as unread.
        assertEquals(2, PreferenceStore(context).getInt("popup_unread_count"))
        val screen = open(R.id.H, main.get())
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.childCount == 2 }
        list.getChildAt(0).performClick()
        // The pop-up is stored as read before the Profile tab counts again on resume.
        idleUntil { runBlocking { (context as App).database.shortNewsDao().countUnread(listOf(ContentType.INFO, ContentType.PASSIVE, ContentType.WEBSITE).map { it.ordinal }) } == 1 }
        screen.finish()
        // Pausing and resuming makes the Profile tab count again, which should now give 2 - 1 = 1.
        main.pause().resume()

        idleUntil { PreferenceStore(context).getInt("popup_unread_count") == 1 }
    }

    @Test
    fun locationMapRequestsACoverageAreaChosenFromTheRankedList() {
        val map = open(R.id.p)
        map.findViewById<View>(R.id.increaseCoverageAreaButton)!!.performClick()
        val areas = started(map, IncreaseCoverageAreaActivity::class.java)
        val list = areas.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.childCount == 2 }
        // The ranked list puts Cilandak first, and tapping it starts that area's details.
        assertEquals("Cilandak", list.getChildAt(0).findViewById<TextView>(R.id.name)!!.text)
        list.getChildAt(0).performClick()
        val area = started(areas, PolygonDetailsActivity::class.java)
        idleUntil { shows(area, "Tambahkan Area Cilandak") }
        area.findViewById<View>(R.id.submitCoverageAreaButton)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the confirmed request to reach the partner record before reading what was
        // stored.
        idleUntil { server.partnerByEmail("partner@example.com").has("coverage_area_requests") }

        assertEquals(72, server.partnerByEmail("partner@example.com").getJSONArray("coverage_area_requests").getJSONObject(0).getInt("polygon_area"))
    }

    /**
     * Sets the hour picker, sets the minutes to 0 and taps done in the dialog that the field
     * opens.
     */
    private fun pickTime(activity: Activity, field: Int, hour: Int) {
        activity.findViewById<View>(field)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<NumberPicker>(R.id.hourNumberPicker)!!.value = hour
        dialog.findViewById<NumberPicker>(R.id.minuteNumberPicker)!!.value = 0
        dialog.findViewById<View>(R.id.done)!!.performClick()
    }

    @Test
    fun locationMapRequestsExtraStandbyHours() {
        val map = open(R.id.p)
        map.findViewById<View>(R.id.increaseStandbyHourButton)!!.performClick()
        val request = started(map, RequestStandbyHoursActivity::class.java)
        pickTime(request, R.id.startTimeTextView, 18)
        pickTime(request, R.id.endTimeTextView, 21)
        request.findViewById<View>(R.id.submitButton)!!.performClick()
        idleUntil { server.partnerByEmail("partner@example.com").has("standby_hour_requests") }

        val kept = server.partnerByEmail("partner@example.com").getJSONArray("standby_hour_requests").getJSONObject(0)
        // Joined into one string so that a mismatch shows the day, start and end together: day 1
        // from 18:00 to 21:00.
        assertEquals("1 18:00 21:00", "${kept.getInt("day")} ${kept.getString("start_time")} ${kept.getString("end_time")}")
    }

    @Test
    fun inDebugModeTheVersionLineOpensTheAppInformation() {
        // Stored before the main screen opens, so the Profile tab is built with debug mode on.
        PreferenceStore(context).putBoolean("debug_mode", true)
        val main = showProfile().get()
        main.findViewById<View>(R.id.c)!!.performClick()
        val info = started(main, AppInformationActivity::class.java)

        // The information screen shows the session key that setUp signed in, along with the
        // partner's name.
        assertTrue(shows(info, "profile-screens"))
        assertTrue(shows(info, "Rina Santoso"))
    }

    /** A tall screen, as the day's changes come below its hour details in a lazy list. */
    @Test
    @Config(qualifiers = "h1024dp")
    fun standbyHistoryOpensADaysDetailWithItsChanges() {
        // 5.5 hours, unlike the 4.0 seen elsewhere, so a match shows that the value came from this
        // row.
        server.partnerByEmail("partner@example.com").getJSONArray("standby_histories").getJSONObject(0).put("number_of_hours", 5.5)
        val screen = open(R.id.W)
        idleUntil { shows(screen, "5.5 Jam") }
        assertTrue(clickComposeText(screen.window.decorView, "5.5 Jam"))
        idleUntil { shows(screen, "Catatan: Tambah jam standby sore") }
        assertTrue(shows(screen, "60 Menit"))
        // the day's hours, as its row in the list gave them
        val texts = screenText(screen)
        // The value is the text that comes straight after its label in screen order.
        assertEquals("5.5 Jam", texts[texts.indexOf("Jumlah Jam Standby :") + 1])
    }

    /** Like idleUntil, laying out [activity]'s Compose views each time as a drawn frame does, so a list composes its new rows. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun laidOutUntil(activity: Activity, done: () -> Boolean) = idleUntil {
        fun layOut(view: View) {
            // Compose roots are measured and laid out directly, and other view groups are searched
            // for nested roots.
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            else if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        layOut(activity.window.decorView)
        // A frame's time passes, so what the layout started runs now and nothing is left queued for the next test.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        done()
    }

    @Test
    fun productListShowsTheServersProductsAndDropsRemovedOnes() {
        // The products are the first two items of booking 5001, so the list shows names the server
        // already holds.
        val items = server.booking(5001).getJSONArray("items")
        val products = org.json.JSONArray().put(items.getJSONObject(0).getJSONObject("product")).put(items.getJSONObject(1).getJSONObject("product"))
        server.partnerByEmail("partner@example.com").put("products", products)
        val main = showProfile().get()
        val first = open(R.id.L, main)
        laidOutUntil(first) { shows(first, "Creambath") }
        assertTrue(shows(first, "RAMBUT") && shows(first, "Potong Rambut"))
        first.finish()

        // Removes the second product on the server, which the test expects to be Creambath.
        products.remove(1)
        // The server answers only once the stored list is on screen, so the removal is seen as it lands on the list.
        val second = synchronized(server.state()) { open(R.id.L, main).also { laidOutUntil(it) { shows(it, "Creambath") } } }
        // Once the lock is released, the server's fresh list must replace the stored one, dropping
        // Creambath and keeping Potong Rambut.
        laidOutUntil(second) { shows(second, "Potong Rambut") && !shows(second, "Creambath") }
    }
}
