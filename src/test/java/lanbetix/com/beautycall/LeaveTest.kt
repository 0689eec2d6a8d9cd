/*
 * Drives a leave request from the task list's menu to the server and back, under Robolectric
 * against a local partner server. Each test signs a session in before any screen is built, then
 * waits for Home's sync to store the month's quota before the form is reached through the task tab
 * and its floating menu. The dialogs are answered in the order the app raises them. Each result is
 * checked twice, in the partner record the server keeps and in the quota the app stores in
 * PreferenceStore.
 */
package lanbetix.com.beautycall

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.profile.confirm.PreferenceStore
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.presentation.tabs.task.standby.leaverequest.LeaveRequestActivity
import lanbetix.com.beautycall.presentation.tabs.task.standby.leaverequest.log.LeaveRequestLogV2Activity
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
import org.robolectric.shadows.ShadowDialog
import partnerapi.PartnerApiServer
import java.util.Calendar

/** Leave ("ijin off") requests from the task list's menu, and their history. */
@RunWith(RobolectricTestRunner::class)
class LeaveTest {

    /**
     * Assigned in setUp and stopped in tearDown, so each test runs against its own server.
     */
    private lateinit var server: PartnerApiServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so every read calls partnerByEmail again and sees whatever the app's requests
     * changed since the last read.
     */
    private val record get() = server.partnerByEmail("partner@example.com")

    @Before
    fun setUp() {
        server = startServer()
        // Runs before any activity is built, so the screens these tests open start with a session
        // already in place.
        server.signIn("leave-session", JSONObject().put("id", 101))
    }

    @After
    fun tearDown() = server.stop()

    /** The leave form as the task list's menu opens it, once Home's sync has stored the month's quota. */
    private fun openLeaveForm(multipleDays: Boolean = false): Activity {
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // Waits until Home's sync has stored the quota, since the form shows that figure when it
        // opens.
        idleUntil { PreferenceStore(context).contains("remainingMonthlyLeaveRequestHours") }
        // Stored before the form is started, so the form opens with the chosen multiple-days
        // setting.
        PreferenceStore(context).putBoolean("enable_multiple_days_leave_request", multipleDays)
        main.showBookingFragment()
        // Lets the fragment change from showBookingFragment run, so the floating button exists
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.fabsButton)!!.performClick()
        main.findViewById<View>(R.id.leaveRequestButton)!!.performClick()
        // Robolectric only records started activities, so the leave form is built here from the
        // intent the menu started.
        return Robolectric.buildActivity(LeaveRequestActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The first Monday after today, plus [days]. */
    private fun nextMonday(days: Int = 0) = Calendar.getInstance().apply {
        // The loop is do-while, so it always steps at least one day and never returns today; from
        // a Friday it moves three days, and from a Monday seven.
        do add(Calendar.DATE, 1) while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
        // The offset is added after Monday is found, so nextMonday(2) is the Wednesday of that
        // week, and Monday to Wednesday spans three days.
        add(Calendar.DATE, days)
    }

    /** Fills a one-day request for next Monday, 09:00 to 12:00, and submits it. */
    private fun submitOneDay(form: Activity) {
        pickDate(form, R.id.startDateLayout, nextMonday())
        pickTime(form, R.id.startTimeLayout, 9)
        // 09:00 to 12:00 is three hours, the amount the quota checks expect to be deducted.
        pickTime(form, R.id.endTimeLayout, 12)
        form.findViewById<EditText>(R.id.notesEditText)!!.setText("Acara keluarga")
        form.findViewById<View>(R.id.submitButton)!!.performClick()
    }

    /** Waits for a dialog whose message starts with [text] and taps its [button]. */
    private fun answer(text: String, button: Int = DialogInterface.BUTTON_POSITIVE) {
        // The message is checked as well as the showing state because several dialogs open in
        // turn, and the latest one may still be the previous prompt.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && message().startsWith(text) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun oneDayLeaveAfterTheStandbyWarningLowersTheQuota() {
        val form = openLeaveForm()
        // The month is named through DateUtils.monthName for the current month, and the partner
        // starts with 16 hours.
        assertTrue(screenText(form).contains("Sisa kuota izin off Anda untuk bulan ${app.profile.confirm.DateUtils.monthName(Calendar.getInstance()[Calendar.MONTH])} adalah 16 Jam"))
        submitOneDay(form)
        // The standby warning comes before the approval, and confirming it lets the request go on
        // to the server.
        answer("Dengan ijin off ini, komitmen standby Anda bulan ini akan turun menjadi 98.1%.")
        idleUntil { message().startsWith("Ijin off tanggal") }

        assertTrue(message(), message().contains("pukul 09:00 - 12:00 telah disetujui."))
        // 16 hours less the 3 from 09:00 to 12:00 leaves 13, both in the server's record and in
        // the copy the app stores.
        assertEquals(13.0, record.getJSONObject("status").getDouble("remaining_monthly_leave_request_hours"), 0.0)
        assertEquals(13.0, PreferenceStore(context).getDouble("remainingMonthlyLeaveRequestHours"), 0.0)
        assertEquals("Acara keluarga", record.getJSONArray("leave_requests").getJSONObject(0).getString("notes"))
    }

    @Test
    fun anUsedUpQuotaAsksFirstAndSendsNothingWhenDeclined() {
        // Set on the server before the form opens, so the stored quota is zero and the form warns
        // before sending.
        record.getJSONObject("status").put("remaining_monthly_leave_request_hours", 0)
        val form = openLeaveForm()
        submitOneDay(form)
        // Declined first, and the idle and check that follow show that a decline sends nothing.
        answer("Sisa kuota izin off Anda sudah habis", DialogInterface.BUTTON_NEGATIVE)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(record.has("leave_requests"))

        // A second submit repeats the quota prompt, and accepting it leads on to the standby
        // warning and then to the request.
        form.findViewById<View>(R.id.submitButton)!!.performClick()
        answer("Sisa kuota izin off Anda sudah habis")
        answer("Dengan ijin off ini")
        idleUntil { record.has("leave_requests") }
        // The 3 hours are deducted even with no quota left: 0 - 3 = -3.
        assertEquals(-3.0, record.getJSONObject("status").getDouble("remaining_monthly_leave_request_hours"), 0.0)
    }

    @Test
    fun withMultipleDaysOnARangeOfDaysIsSentWithoutTimes() {
        val form = openLeaveForm(multipleDays = true)
        pickDate(form, R.id.startDateLayout, nextMonday())
        // With the same start and end date the time fields stay visible, and a later end date
        // hides them.
        pickDate(form, R.id.endDateLayout, nextMonday())
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.startTimeLayout)!!.visibility)
        pickDate(form, R.id.endDateLayout, nextMonday(2))
        assertEquals(View.GONE, form.findViewById<View>(R.id.startTimeLayout)!!.visibility)
        form.findViewById<EditText>(R.id.notesEditText)!!.setText("Pulang kampung")
        form.findViewById<View>(R.id.submitButton)!!.performClick()
        answer("Dengan ijin off ini")
        idleUntil { message().startsWith("Ijin off tanggal") }

        // The approval names both dates in dd/MM/yyyy, so the expected text is built with the same
        // pattern.
        val format = java.text.SimpleDateFormat("dd/MM/yyyy")
        assertEquals("Ijin off tanggal ${format.format(nextMonday().time)} - ${format.format(nextMonday(2).time)} telah disetujui.", message())
        // Monday to Wednesday is three days sent as 24 hours, 8 per day, and 16 - 24 leaves -8 on
        // the server.
        assertEquals(24.0, record.getJSONArray("leave_requests").getJSONObject(0).getDouble("number_of_hours"), 0.0)
        assertEquals(-8.0, record.getJSONObject("status").getDouble("remaining_monthly_leave_request_hours"), 0.0)
    }

    @Test
    fun theHelpLinkShowsTheLeaveHistory() {
        // Seeded before the form opens, so the log screen loads this one 3-hour entry with its
        // creator and notes.
        record.put("leave_requests", org.json.JSONArray().put(JSONObject().put("id", 1).put("created_by", "Rina Santoso")
            .put("created", "2026-12-01T08:00:00+0700").put("notes", "Sakit gigi").put("reason", 1).put("number_of_hours", 3)
            .put("start_time", "2026-12-02T09:00:00+0700").put("end_time", "2026-12-02T12:00:00+0700")))
        val form = openLeaveForm()
        form.findViewById<View>(R.id.helpTextInfoLayout)!!.performClick()
        // The help area starts the log screen, which is built here from its intent in the same way
        // as the form.
        val history = Robolectric.buildActivity(LeaveRequestLogV2Activity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits until the single seeded entry is bound as a row before the screen's text is read.
        idleUntil { list.childCount == 1 }

        assertTrue(screenText(history).containsAll(listOf("Rina Santoso", "Sakit gigi", "3 Jam")))
    }
}
