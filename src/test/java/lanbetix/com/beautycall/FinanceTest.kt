package lanbetix.com.beautycall

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.data.LostBooking
import app.profile.confirm.PreferenceStore
import app.ui.binding.FragmentFinanceBinding
import kotlinx.coroutines.runBlocking
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import partnerapi.PartnerApiServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FinanceTest {

    private lateinit var server: PartnerApiServer
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Partner 101 is signed in: a server session and the same session_key in the prefs. */
    @Before
    fun setUp() {
        server = startServer()
        server.signIn("key101", server.partnerByEmail("partner@example.com")!!.getJSONObject("partner"))
    }

    @After
    fun tearDown() = server.stop()

    /** The Finance tab in the main screen, its figures loaded. */
    private fun showTab(): Pair<ActivityController<BottomNavigationActivity>, FragmentFinanceBinding> {
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        controller.get().binding.bottomNavigation.selectedItemId = R.id.navigation_finance
        controller.get().supportFragmentManager.executePendingTransactions()
        val binding = FragmentFinanceBinding.bind(controller.get().supportFragmentManager.findFragmentById(R.id.content)!!.requireView())
        idleUntil { binding.lostCommissionValueTextView.text.isNotEmpty() }
        return controller to binding
    }

    @Test
    fun financeTabShowsThePartnersBalancesAndTheLostCommissionsOfTheLastSevenDays() {
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        fun lost(id: Int, daysAgo: Double, commission: Double) =
            LostBooking(id, Date(now - (daysAgo * day).toLong()), "Jl. $id", Date(now), commission)
        val dao = app.database.lostBookingDao()
        runBlocking {
            dao.findByIds(dao.deleteAll()) // deleteAll() reads the rows, findByIds deletes them
            dao.insertAll(lost(1, 0.5, 40000.0), lost(2, 6.9, 25000.0), lost(3, 7.1, 99000.0))
        }

        val finance = server.partnerByEmail("partner@example.com")!!.getJSONObject("finance")
        finance.put("requested_balance_for_withdrawal", 250000)
        val (controller, binding) = showTab()

        assertEquals("Keuangan", controller.get().supportActionBar!!.title)
        assertEquals(
            listOf("Rp. 1.000.000", "Rp. 200.000", "Rp. 120.000", "Rp. 1.500.000", "Rp. 500.000", "Rp. 65.000",
                "Rp. 75.000", "Rp. 90.000", "Penarikan saldo sebesar Rp. 250.000 sedang diproses.", "Rp. 2.450.000",
                "Rp. 350.000", "Rp. 1.800.000", "Ajukan Pinjaman"),
            screenText(binding.root)
        )
        assertTrue(binding.loanRequestButton.isShown)
        val prefs = PreferenceStore(app)
        assertEquals(350000.0, prefs.getDouble("savingValue"), 0.0)
        assertEquals(1500000.0, prefs.getDouble("loanCeiling"), 0.0)

        // The server's ceiling drops to 0: back on the tab, the figures reload and the loan button goes.
        synchronized(server.state()) { finance.put("loan_ceiling", 0) }
        controller.pause().resume()
        idleUntil { !binding.loanRequestButton.isShown }
        assertEquals("Rp. 0", binding.loanCeilingTextView.text.toString())
        assertEquals(0.0, prefs.getDouble("loanCeiling"), 0.0)
    }

    @Test
    fun aTileOpensFinanceActivityWithItsScreenNameAndAnUnknownNameLeavesTheHostEmpty() {
        val (controller, binding) = showTab()
        binding.savingLayout.performClick()

        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(FinanceActivity::class.java.name, intent.component!!.className)
        assertEquals("savingFragment", intent.getStringExtra("fragmentName"))
        val host = Robolectric.buildActivity(FinanceActivity::class.java, intent).setup().get()
        assertFalse(host.isFinishing)
        assertTrue(host.supportFragmentManager.fragments.isEmpty())
    }
}
