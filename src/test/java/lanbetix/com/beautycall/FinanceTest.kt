/*
 * Robolectric tests of the Finance tab and of the FinanceActivity screens that its tiles open, run
 * against a local PartnerApiServer. Each test signs partner 101 in through setUp, then seeds data:
 * either the partner's JSON record on the server (finance figures, logs, invoices) or the Room
 * table of lost bookings. It then opens the tab with showTab, or a tile's screen with openFromTab,
 * and asserts the shown text, action bar titles, dialog messages and the server's record
 * afterwards. The record returned by record() is the object the server answers from, so edits to
 * it take effect on the next request. Edits made while screens may be loading are done under the
 * lock of server.state(). Dialog messages are read through shownMessage, and Compose lists whose
 * rows arrive after their first composition are read through shown.
 */
package lanbetix.com.beautycall

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import java.time.Duration
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.data.LostBooking
import app.profile.confirm.PreferenceStore
import app.ui.binding.BalanceUpdateBinding
import app.ui.binding.BonusHomeBinding
import app.ui.binding.BonusTrackerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.FragmentFinanceBinding
import app.ui.binding.FragmentLoanRequestBinding
import app.ui.binding.FragmentSavingWithdrawalBinding
import app.ui.binding.LoanRequestConfirmationBinding
import lanbetix.com.beautycall.activities.BookingDetailsActivity
import org.json.JSONArray
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.GregorianCalendar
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import partnerapi.PartnerApiServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FinanceTest {

    /**
     * A new server is started before each test and stopped after it.
     */
    private lateinit var server: PartnerApiServer
    /**
     * The application under test, whose Room database and preferences are the ones the screens
     * use, so tests can seed lost bookings and check the figures the tab stores.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Partner 101 is signed in: a server session and the same session_key in the prefs. */
    @Before
    fun setUp() {
        server = startServer()
        // The session key goes to the partner's "partner" sub-object; the !! fails setup if the
        // email has no record.
        server.signIn("key101", server.partnerByEmail("partner@example.com")!!.getJSONObject("partner"))
    }

    @After
    fun tearDown() = server.stop()

    /** The Finance tab in the main screen, its figures loaded. */
    private fun showTab(): Pair<ActivityController<BottomNavigationActivity>, FragmentFinanceBinding> {
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        // Selecting the menu item makes the activity swap in the finance fragment, and running the
        // pending transactions at once lets findFragmentById find it on the next line.
        controller.get().binding.bottomNavigation.selectedItemId = R.id.navigation_finance
        controller.get().supportFragmentManager.executePendingTransactions()
        // bind attaches to the fragment's existing view, so the binding reads what the fragment
        // shows rather than a fresh inflation.
        val binding = FragmentFinanceBinding.bind(controller.get().supportFragmentManager.findFragmentById(R.id.content)!!.requireView())
        // The lost commission figure stays empty until the tab has loaded, so it is used as the
        // sign that all figures are in.
        idleUntil { binding.lostCommissionValueTextView.text.isNotEmpty() }
        return controller to binding
    }

    @Test
    fun financeTabShowsThePartnersBalancesAndTheLostCommissionsOfTheLastSevenDays() {
        // Milliseconds in a day, 24 × 60 × 60 × 1000.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // Builds a lost booking dated daysAgo days before now; for example, 6.9 days gives now −
        // 596,160,000 ms.
        fun lost(id: Int, daysAgo: Double, commission: Double) =
            LostBooking(id, Date(now - (daysAgo * day).toLong()), "Jl. $id", Date(now), commission)
        val dao = app.database.lostBookingDao()
        runBlocking {
            // Empties the table first so only the three rows below are counted.
            dao.deleteAll(dao.getAll())
            // The rows 0.5 and 6.9 days old fall inside the last seven days and the one 7.1 days
            // old does not, so the tab must show 40,000 + 25,000 = "Rp. 65.000".
            dao.insertAll(lost(1, 0.5, 40000.0), lost(2, 6.9, 25000.0), lost(3, 7.1, 99000.0))
        }

        val finance = server.partnerByEmail("partner@example.com")!!.getJSONObject("finance")
        // Set before the tab opens so its first load already carries the pending withdrawal of
        // 250,000 that the sentence in the list reports.
        finance.put("requested_balance_for_withdrawal", 250000)
        val (controller, binding) = showTab()

        assertEquals("Keuangan", controller.get().supportActionBar!!.title)
        // each amount stands under its label
        assertEquals(
            listOf("Perubahan Saldo", "Bonus", "Cicilan", "Rp. 200.000", "Plafon Cicilan", "Rp. 1.000.000", "Tagihan", "Rp. 120.000",
                "Pinjaman", "Rp. 500.000", "Plafon Pinjaman", "Rp. 1.500.000", "Komisi Hilang", "Rp. 65.000",
                "Saldo MLM", "Rp. 75.000", "Tabungan Produk", "Rp. 90.000", "Penarikan saldo sebesar Rp. 250.000 sedang diproses.",
                "Penghasilan", "Rp. 2.450.000", "Tabungan", "Rp. 350.000", "Saldo yang Dapat Dicairkan", "Rp. 1.800.000", "Ajukan Pinjaman"),
            screenText(binding.root)
        )
        // The loan button stays visible while the server's ceiling is above zero.
        assertTrue(binding.loanRequestButton.isShown)
        val prefs = PreferenceStore(app)
        // The tab also stores the saving and the loan ceiling in preferences, matching the
        // "Tabungan" and "Plafon Pinjaman" figures on screen.
        assertEquals(350000.0, prefs.getDouble("savingValue"), 0.0)
        assertEquals(1500000.0, prefs.getDouble("loanCeiling"), 0.0)

        // The server's ceiling drops to 0: back on the tab, the figures reload and the loan button goes.
        synchronized(server.state()) { finance.put("loan_ceiling", 0) }
        // Pausing and resuming stands for leaving the tab and coming back, which makes it fetch
        // the figures again.
        controller.pause().resume()
        // The wait is on the button rather than the text, since hiding it is what the new ceiling
        // of 0 must cause.
        idleUntil { !binding.loanRequestButton.isShown }
        assertEquals("Rp. 0", binding.loanCeilingTextView.text.toString())
        // The stored ceiling follows the new server value instead of keeping the old 1,500,000.
        assertEquals(0.0, prefs.getDouble("loanCeiling"), 0.0)
        }

    /** Taps the tile [tile] of the Finance tab and opens the FinanceActivity it starts. */
    private fun openFromTab(tile: (FragmentFinanceBinding) -> View): FinanceActivity {
        val (controller, binding) = showTab()
        tile(binding).performClick()
        // nextStartedActivity takes the intent the tile fired. Robolectric records started
        // activities without starting them, so the same intent, with the extras that choose the
        // screen, is used to build FinanceActivity by hand.
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(FinanceActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FinanceActivity::class.java, intent).setup().get()
    }

    private fun shownMessage(): String {
        // Waits for the newest dialog to be a showing AlertDialog; android.R.id.message is the
        // view where AlertDialog puts its message.
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    /**
     * What [host] shows after a layout pass of its Compose views: a LazyColumn lays out rows that
     * came after its first composition in the next layout or draw, which Robolectric runs only
     * when one is requested.
     */
    private fun shown(host: Activity): List<String> {
        // Asks every Compose host in the tree for a new layout, recursing through all ViewGroups.
        fun relayout(view: View) {
            if (view is ViewRootForTest) view.requestLayout()
            if (view is ViewGroup) (0 until view.childCount).forEach { relayout(view.getChildAt(it)) }
        }
        relayout(host.window.decorView)
        // Moves the main looper clock forward 100 ms so the requested layout and the frames due in
        // that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return screenText(host)
    }

    /**
     * The partner's record as the server holds it; !! fails the test if the email has no record.
     */
    private fun record() = server.partnerByEmail("partner@example.com")!!

    @Test
    fun savingTileShowsTheSavingAndItsWithdrawalLowersIt() {
        // One saving log entry that takes the saving from 300,000 to 350,000 by a booking's
        // 50,000.
        record().put("saving_logs", JSONArray().put(JSONObject("""{"id":1,"booking_number":"BK-7","created":"2026-03-02T10:00:00+0700",
            "value":50000,"initial_balance":300000,"final_balance":350000,"type":1}""")))
        val host = openFromTab { it.savingLayout }
        idleUntil { screenText(host).contains("Rp. 350.000") }
        assertEquals("Tabungan", host.supportActionBar!!.title)
        assertTrue(screenText(host).containsAll(listOf("Saldo Tabungan", "Booking #BK-7", "+ Rp. 50.000", "Saldo: Rp. 350.000")))

        // The Compose button opens the withdrawal form as a new fragment; running pending
        // transactions makes it fragments.last() for the binding below.
        assertTrue(clickComposeText(host.window.decorView, "CAIRKAN"))
        host.supportFragmentManager.executePendingTransactions()
        assertEquals("Cairkan Tabungan", host.supportActionBar!!.title)
        val form = FragmentSavingWithdrawalBinding.bind(host.supportFragmentManager.fragments.last().requireView())
        assertEquals("No. Rekening : 1234567890", form.bankAccountNumberTextView.text.toString())
        // Asks for 100,000 out of the 350,000 saving.
        form.valueEditText.setText("100000")
        form.withdrawalButton.performClick()
        assertEquals("Permohonan pencairan tabungan anda telah terkirim.", shownMessage())

        // The server's saving drops to 350,000 − 100,000 = 250,000, and the withdrawal adds a
        // second log entry.
        assertEquals(250000.0, record().getJSONObject("finance").getDouble("saving"), 0.0)
        assertEquals(2, record().getJSONArray("saving_logs").length())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { host.isFinishing }
    }

    @Test
    fun savingWithdrawalNeedsABankAccountOnTheDeviceAndTheServerRefusesMoreThanTheSaving() {
        // An empty account number in the device preferences must block the withdrawal before any
        // form opens, so the title stays "Tabungan".
        PreferenceStore(app).putString("bank_account_number", "")
        val host = openFromTab { it.savingLayout }
        // clickComposeText returns whether it clicked, so as the wait condition it retries until
        // the button is on screen.
        idleUntil { clickComposeText(host.window.decorView, "CAIRKAN") }
        assertEquals("Tabungan tidak dapat dicairkan. Mohon informasikan nomor rekening BCA Anda ke Glamora.", shownMessage())
        assertEquals("Tabungan", host.supportActionBar!!.title)

        PreferenceStore(app).putString("bank_account_number", "1234567890")
        assertTrue(clickComposeText(host.window.decorView, "CAIRKAN"))
        host.supportFragmentManager.executePendingTransactions()
        val form = FragmentSavingWithdrawalBinding.bind(host.supportFragmentManager.fragments.last().requireView())
        // 400,000 is more than the 350,000 saving; the refusal must leave the server's saving
        // unchanged.
        form.valueEditText.setText("400000")
        form.withdrawalButton.performClick()
        assertEquals("Saldo tabungan tidak mencukupi", shownMessage())
        assertEquals(350000.0, record().getJSONObject("finance").getDouble("saving"), 0.0)
    }

    @Test
    fun installmentTileShowsTheFinancialDataLog() {
        // One log entry of −150,000 with action 3, which the screen must show as "-Rp. 150.000"
        // under the label "Pembayaran SK".
        record().put("financial_data_logs", JSONArray().put(JSONObject("""{"value":-150000,"action":3,"created":"2026-03-02T10:00:00+0700"}""")))
        val host = openFromTab { it.installmentLayout }
        idleUntil { screenText(host).contains("-Rp. 150.000") }
        assertEquals("Riwayat Data Keuangan", host.supportActionBar!!.title)
        assertTrue(screenText(host).contains("Pembayaran SK"))
    }

    /** Picks [day] in the date dialog that [layout] opens. */
    private fun pickDate(layout: View, day: Calendar) {
        layout.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds one balance update. Tax 1,000 and admin 500 are fixed, so a booking row's net is
     * gross − commission − 1,500.
     */
    private fun balanceUpdate(bookingId: Int, number: String, date: String, type: Int, gross: Int, commission: Int = 0) =
        JSONObject().put("booking_id", bookingId).put("booking_number", number).put("date", date).put("type", type)
            .put("gross_amount", gross).put("commission_fee", commission).put("tax_fee", 1000).put("admin_fee", 500)

    @Test
    fun balanceUpdatesOfTheChosenDaysOpenTheirBookingsBill() {
        // The first row's date lies inside the range picked below and the second's after its end,
        // so only BOOKING #BK-1 may appear and the tip row must not.
        record().put("balance_updates", JSONArray().put(balanceUpdate(1001, "BK-1", "2026-03-02T10:00:00+0700", 0, 200000, 40000))
            .put(balanceUpdate(0, "", "2026-03-20T10:00:00+0700", 4, 20000)))
        val host = openFromTab { it.balanceUpdateButton }
        assertEquals("Mutasi Saldo", host.supportActionBar!!.title)
        val screen = BalanceUpdateBinding.bind(host.supportFragmentManager.fragments.last().requireView())
        pickDate(screen.startDateLayout, GregorianCalendar(2026, Calendar.MARCH, 1))
        pickDate(screen.endDateLayout, GregorianCalendar(2026, Calendar.MARCH, 10))
        screen.submitButton.performClick()
        idleUntil { screenText(host).contains("BOOKING #BK-1") }
        assertFalse(screenText(host).contains("TIP"))

        // Tapping the booking row must open BookingDetailsActivity with the row's booking_id in
        // the "bookingID" extra.
        assertTrue(clickComposeText(host.window.decorView, "BOOKING #BK-1"))
        val bill = shadowOf(host).nextStartedActivity
        assertEquals(BookingDetailsActivity::class.java.name, bill.component!!.className)
        assertEquals(1001, bill.getIntExtra("bookingID", 0))
    }

    @Test
    fun balanceUpdateRowsShowTheNetAmountExceptForAdminFeesAdjustmentsAndTipsAndTheServerChecksTheRange() {
        val day = "2026-03-02T10:00:00+0700"
        // Four rows on the same day, so a one-day range shows them all.
        record().put("balance_updates", JSONArray().put(balanceUpdate(1001, "BK-1", day, 0, 200000, 40000))
            .put(balanceUpdate(0, "", day, 2, 3000)).put(balanceUpdate(1002, "BK-2", day, 3, -15000)).put(balanceUpdate(0, "", day, 4, 20000)))
        val host = openFromTab { it.balanceUpdateButton }
        val screen = BalanceUpdateBinding.bind(host.supportFragmentManager.fragments.last().requireView())
        pickDate(screen.startDateLayout, GregorianCalendar(2026, Calendar.MARCH, 2))
        pickDate(screen.endDateLayout, GregorianCalendar(2026, Calendar.MARCH, 2))
        screen.submitButton.performClick()
        idleUntil { screenText(host).contains("-Rp. 15.000") }
        val text = screenText(host)
        // 200.000 less 40.000 commission, 1.000 tax and 500 admin; the other three show the gross amount.
        assertTrue(text.containsAll(listOf("Rp. 158.500", "BIAYA ADMIN TAGIHAN", "Rp. 3.000", "BOOKING #BK-2", "-Rp. 15.000")))
        // the last row, the tip, below the fold of a small screen
        idleUntil { scrollComposeToEnd(host.window.decorView); screenText(host).containsAll(listOf("TIP", "Rp. 20.000")) }

        // Moving the start past the end day must be refused with a message instead of a new list.
        pickDate(screen.startDateLayout, GregorianCalendar(2026, Calendar.MARCH, 3))
        screen.submitButton.performClick()
        assertEquals("Tanggal awal harus sebelum tanggal akhir", shownMessage())
    }

    @Test
    fun withdrawalTileWithdrawsTheWholeBalanceLessTheFeeAndTheTabShowsItRequested() {
        val (controller, binding) = showTab()
        binding.withdrawalLayout.performClick()
        // Same as openFromTab, but keeps the controller so the tab can be resumed after the
        // withdrawal.
        val host = Robolectric.buildActivity(FinanceActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        idleUntil { screenText(host).contains("CAIRKAN SEKARANG") }
        assertEquals("Cairkan Saldo", host.supportActionBar!!.title)
        // The whole withdrawable 1,800,000 less a 500 fee gives the 1,799,500 paid out.
        assertTrue(screenText(host).containsAll(listOf("Rp. 1.800.000", "- Rp. 500", "Rp. 1.799.500", "No. Rekening : 1234567890", "Atas Nama : Rina Santoso")))

        assertTrue(clickComposeText(host.window.decorView, "CAIRKAN SEKARANG"))
        assertEquals("Request pencairan saldo berhasil diajukan.", shownMessage())
        // Back on the tab after the request, the reload must show nothing left to withdraw and the
        // full 1,800,000, not the net amount, as pending.
        controller.pause().resume()
        idleUntil { binding.withdrawalValueTextView.text.toString() == "Rp. 0" }
        assertEquals("Penarikan saldo sebesar Rp. 1.800.000 sedang diproses.", binding.requestedTextView.text.toString())
    }

    /** Fills the loan form with [amount] and [type] and confirms it. */
    private fun requestLoan(host: FinanceActivity, amount: String, type: Int) {
        val form = FragmentLoanRequestBinding.bind(host.supportFragmentManager.fragments.last().requireView())
        form.amountEditText.setText(amount)
        form.notesEditText.setText("Biaya sekolah")
        form.loanTypeRadio.check(type)
        form.confirmLoanRequestButton.performClick()
        host.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun loanRequestShowsItsFeeAndIsSent() {
        val host = openFromTab { it.loanRequestButton }
        // A general loan of 1,000,000 at a 30% fee gives 300,000, so 1,300,000 to pay back.
        requestLoan(host, "1000000", R.id.loanTypeGeneral)
        val confirm = LoanRequestConfirmationBinding.bind(host.supportFragmentManager.fragments.last().requireView())
        assertEquals("Biaya Admin (30%)", confirm.adminFeeLabel.text.toString())
        assertEquals("Rp. 1.300.000", confirm.totalAmountPaidTextView.text.toString())
        confirm.checkbox.isChecked = true
        confirm.loanRequestButton.performClick()
        assertEquals("Permohonan pinjaman Anda telah terkirim. Permohonan akan di proses maksimal dalam 3 hari kerja.", shownMessage())
        // The server must store the request with the amount asked and type 1 for the general loan.
        val loan = record().getJSONArray("loan_requests").getJSONObject(0)
        assertEquals(1000000.0, loan.getDouble("amount"), 0.0)
        assertEquals(1, loan.getInt("type"))
    }

    @Test
    fun anEducationLoanCostsTwentyPercentAndNoLoanGoesAboveTheCeiling() {
        val host = openFromTab { it.loanRequestButton }
        // 1,600,000 is above the 1,500,000 ceiling, so the form refuses it before any confirmation
        // screen.
        requestLoan(host, "1600000", R.id.loanTypeEducation)
        assertEquals("Hanya bisa request sampai Rp. 1.500.000", shownMessage())

        // An education loan of 1,000,000 at 20% gives a fee of 200,000.
        requestLoan(host, "1000000", R.id.loanTypeEducation)
        val confirm = LoanRequestConfirmationBinding.bind(host.supportFragmentManager.fragments.last().requireView())
        assertEquals("Biaya Admin (20%)", confirm.adminFeeLabel.text.toString())
        assertEquals("Rp. 200.000", confirm.adminFeeTextView.text.toString())
        assertEquals("Pendidikan", confirm.loanTypeTextView.text.toString())
        // The ceiling drops on the server before the request is sent.
        synchronized(server.state()) { record().getJSONObject("finance").put("loan_ceiling", 500000) }
        confirm.checkbox.isChecked = true
        confirm.loanRequestButton.performClick()
        assertEquals("Jumlah pinjaman melebihi batas pinjaman", shownMessage())
        // Passes whether the server never created the array or left it empty.
        assertFalse(record().has("loan_requests") && record().getJSONArray("loan_requests").length() > 0)
    }

    @Test
    fun revenueTileShowsTheRevenueOfEachPeriod() {
        // One revenue period, which the screen shows as its start-to-end day range beside "Rp.
        // 1.250.000".
        record().put("periodic_kpis", JSONArray().put(JSONObject("""{"id":1,"start_date":"2026-03-01","end_date":"2026-03-07","revenue":1250000,"average_rating":4.8}""")))
        val host = openFromTab { it.revenueLayout }
        // Read through shown() because the list's rows arrive after its first composition.
        idleUntil { shown(host).containsAll(listOf("1 - 7 Mar 2026", "Rp. 1.250.000")) }
        assertEquals("Riwayat Penghasilan", host.supportActionBar!!.title)
    }

    @Test
    fun bonusTileShowsTheTargetsTheirTermsAndTheHistory() {
        // One bonus in the history list that the second pager page must show.
        record().put("bonuses", JSONArray().put(JSONObject("""{"id":5,"value":75000,"date":"2026-03-02","bonus_name":"Bonus Akhir Pekan"}""")))
        val host = openFromTab { it.bonusButton }
        assertEquals("Bonus", host.supportActionBar!!.title)
        idleUntil { screenText(host).contains("Bonus Rp. 50.000") }
        assertTrue(screenText(host).containsAll(listOf("Target", "Riwayat", "Selesaikan 3 Booking Potong Rambut, Creambath di Jam 09:00 - 17:00")))

        // The targets page is the first child fragment of the bonus screen's fragment.
        val targets = BonusTrackerBinding.bind(host.supportFragmentManager.fragments.last().childFragmentManager.fragments.first().requireView())
        targets.openTncLayout.performClick()
        // The terms open as a bottom sheet; it is dismissed so it does not cover the history page.
        idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().dismiss()

        // Page 1 is the history; false skips the scroll animation.
        BonusHomeBinding.bind(host.supportFragmentManager.fragments.last().requireView()).viewPager.setCurrentItem(1, false)
        idleUntil { shown(host).contains("Bonus Akhir Pekan") }
        assertTrue(screenText(host).contains("Rp. 75.000"))
    }

    @Test
    @Config(qualifiers = "h1600dp") // the bill's bookings come below its figures
    fun invoicesTileListsTheBillsAndOneIsPaidWithGoPay() {
        // A bill of 120,000 with 20,000 already paid.
        record().put("invoices", JSONArray().put(JSONObject("""{"id":7,"value":120000,"notes":"Cicilan alat","due_date":"2026-03-20",
            "status":0,"gopay_value":0,"amount_paid":20000,"created":"2026-03-01T09:00:00+0700"}""")))
        // also puts a new empty array under the key before getJSONArray reads it back, so the
        // linked booking is the only balance update.
        record().getJSONArray("balance_updates".also { record().put(it, JSONArray()) })
            .put(balanceUpdate(1001, "BK-1", "2026-03-02T10:00:00+0700", 0, 200000, 40000).put("invoice_id", 7))
        val host = openFromTab { it.invoicesLayout }
        idleUntil { shown(host).contains("Cicilan alat") }
        assertEquals("Daftar Tagihan", host.supportActionBar!!.title)

        // Tapping the bill row must open its detail, titled with the invoice id.
        assertTrue(clickComposeText(host.window.decorView, "Anda transfer Glowly"))
        idleUntil { shown(host).contains("BOOKING #BK-1") }
        assertEquals("Tagihan #7", host.supportActionBar!!.title)
        // What is left to pay is 120,000 − 20,000 = 100,000.
        assertTrue(shown(host).containsAll(listOf("Rp. 100.000", "Nilai Tagihan : Rp. 120.000", "Telah Dibayar : Rp. 20.000", "Catatan : Cicilan alat")))
        // The copied amount is the one shown: what is left to pay.
        assertTrue(clickComposeText(host.window.decorView, "Copy invoice amount"))
        // The clipboard holds the bare digits, without the "Rp." prefix or dots.
        assertEquals("100000", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        // Registers a launcher activity for the payment app's package so the package manager
        // reports it as installed, which the GO-PAY tap then finds.
        val gojek = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.gojek.app"; name = "com.gojek.app.Main" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.gojek.app"), gojek)
        assertTrue(clickComposeText(host.window.decorView, "GO-PAY"))
        // Waits for both effects of the tap: the payment stored on the server and a VIEW intent
        // started.
        idleUntil { record().has("gopay_payments") && shadowOf(host).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val payment = record().getJSONArray("gopay_payments").getJSONObject(0)
        assertEquals(100000.0, payment.getDouble("amount"), 0.0)
        // The VIEW intent must open the URL the server returned for the payment.
        assertEquals(payment.getString("url"), shadowOf(host).nextStartedActivity.dataString)
    }

    @Test
    fun lostCommissionTileListsTheMissedBookingsAndTheWeeksTotal() {
        // Milliseconds in an hour.
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        val dao = app.database.lostBookingDao()
        runBlocking {
            dao.deleteAll(dao.getAll())
            // One booking a day old, inside the week, and one nine days old, outside it: both are
            // listed, but the total must be only the 40,000.
            dao.insertAll(LostBooking(1, Date(now - 24 * hour), "Jl. Melati 1", Date(now - 23 * hour), 40000.0),
                LostBooking(2, Date(now - 9 * 24 * hour), "Jl. Kenanga 2", Date(now - 9 * 24 * hour + hour), 99000.0))
        }
        val host = openFromTab { it.lostCommissionLayout }
        idleUntil { screenText(host).contains("Rp. 40.000") }
        assertEquals("Komisi Hilang", host.supportActionBar!!.title)
        assertTrue(screenText(host).containsAll(listOf("Jl. Melati 1", "Jl. Kenanga 2")))
    }
}
