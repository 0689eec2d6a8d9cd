/*
 * Walks from the profile tab to the KPI screen and on to the violation history. The partner's KPI
 * periods and violations are written straight into the server record before any screen opens.
 * Home's sync is marked as just done, so opening the main screen does not start one. Each screen's
 * started intent is taken from the shadow and used to build the next activity, and screenText is
 * polled until the seeded data has been bound.
 */
package lanbetix.com.beautycall

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.ActivityKpiBinding
import common.SyncThrottle
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.velriNex.KPIActivity
import lanbetix.com.beautycall.presentation.tabs.profile.velriNex.ViolationIndexActivity
import org.json.JSONArray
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
import partnerapi.PartnerApiServer

@RunWith(RobolectricTestRunner::class)
class KpiTest {

    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun setUp() {
        server = startServer()
        // The session needs only the partner id here.
        server.signIn("key101", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun kpiButtonShowsTheLastPeriodsFiguresAndTheViolationsOpenTheirHistory() {
        val record = server.partnerByEmail("partner@example.com")!!
        // The second period ends later and has revenue 0.5, which is below Rp. 1.
        record.put("periodic_kpis", JSONArray()
            .put(JSONObject("""{"id":1,"start_date":"2026-03-01","end_date":"2026-03-07","revenue":1250000,"average_rating":4.25}"""))
            .put(JSONObject("""{"id":2,"start_date":"2026-03-08","end_date":"2026-03-14","revenue":0.5,"average_rating":4.8}""")))
        record.put("violations", JSONArray()
            .put(JSONObject("""{"id":1,"type":300,"status":1,"start_date":"2026-03-02","expiration_date":"2026-04-02","notes":"Terlambat 30 menit"}"""))
            .put(JSONObject("""{"id":2,"type":401,"status":1,"start_date":"2026-03-05","expiration_date":"2026-06-05","notes":"Produk tidak sesuai"}""")))

        // Marking Home as synced now keeps the main screen inside its one-minute throttle, so
        // opening it sends no Home request.
        SyncThrottle.markSynced(context, "homePageSyncKey")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_profile
        idleUntil { main.findViewById<View>(R.id.r) != null }
        main.findViewById<View>(R.id.r)!!.performClick()
        // The click only records the intent; the KPI activity is built from that intent below.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(KPIActivity::class.java.name, intent.component!!.className)

        val kpi = Robolectric.buildActivity(KPIActivity::class.java, intent).setup().get()
        // 4.8 and the 8 to 14 March range come from the later period, so the screen shows the most
        // recent one; the two seeded violations give the count.
        idleUntil { screenText(kpi).containsAll(listOf("4.8", "8 - 14 Mar 2026", "2 Pelanggaran")) }
        assertEquals("KPI", kpi.supportActionBar!!.title)

        // The revenue page: a period below Rp. 1 shows "-".
        ActivityKpiBinding.bind(kpi.findViewById<View>(R.id.tabLayout)!!.parent as View).viewPager.currentItem = 1
        // 1250000 is shown with dots between groups of thousands, and the 0.5 period shows "-".
        idleUntil { screenText(kpi).containsAll(listOf("Penghasilan", "Rp. 1.250.000", "-")) }

        kpi.findViewById<View>(R.id.listOfViolationLayout)!!.performClick()
        val history = shadowOf(kpi).nextStartedActivity
        assertEquals(ViolationIndexActivity::class.java.name, history.component!!.className)
        val violations = Robolectric.buildActivity(ViolationIndexActivity::class.java, history).setup().get()
        // Two list rows, one for each seeded violation.
        idleUntil { violations.findViewById<RecyclerView>(R.id.recyclerView)!!.childCount == 2 }
        // Each row shows its violation's code label, its category name and its notes.
        assertTrue(screenText(violations).containsAll(listOf("KK1", "Keterlambatan", "Catatan: Terlambat 30 menit", "KM2A", "Pelanggaran SOP Layanan dan Produk")))
    }
}
