/*
 * Drives a home screen that fetches partner data through a shared view model, caches selected
 * fields in PreferenceStore and redraws banners, bonus progress, the current task and booking
 * warnings. Each onResume cancels notifications and calls loadHomePage. On success that call hands
 * the JSON to processHomePageData, which stores the fields and calls updateHomeContent to redraw
 * from the stored values. It may then show at most one follow-up: a confirmation fragment, an
 * invoice pop-up or the health check screen. LiveData observers set up in onViewCreated fill the
 * banner pager, bonus tracker and task card on their own, and banner auto-scroll state lives in
 * scrollHandler and autoScrollTask.
 */
package app.home

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.BookingStatus
import app.profile.confirm.ConfirmChangeFragment
import app.profile.confirm.DateUtils
import app.profile.confirm.FeatureFlags
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import common.SyncThrottle
import app.profile.confirm.TaskType
import app.profile.confirm.handleRequestError
import app.profile.confirm.hideView
import app.profile.confirm.showPopUp
import app.profile.confirm.showView
import app.data.PopUp
import app.ui.binding.HomeBinding
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.healthcheck.HealthCheckV2Activity
import lanbetix.com.beautycall.presentation.tabs.finance.FinanceActivity
import lanbetix.com.beautycall.presentation.tabs.task.details.TaskDetailsV2Activity
import connectivity.ConnectivityChecker
import app.profile.confirm.LocationHelper
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class HomeFragment : Fragment() {
    /**
     * The view model is scoped to the hosting activity, so it outlives this fragment's views and
     * is shared with anything else in that activity asking for HomeViewModel; the cast to App
     * throws if the application is of another type.
     */
    private val viewModel: HomeViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            val appViewModelFactory = AppViewModelFactory(
                (activity?.application as App).database
            )
            return@viewModels appViewModelFactory
        },
        extrasProducer = {
            return@viewModels requireActivity().defaultViewModelCreationExtras
        }
    )
    private lateinit var binding: HomeBinding
    private lateinit var bannersViewPagerAdapter: BannersPagerAdapter
    /**
     * Set in onViewCreated and dismissed in onDestroyView, so onViewCreated must run before the
     * view is destroyed.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * scrollHandler and autoScrollTask are both non-null while auto-scroll runs; a null
     * autoScrollTask is what lets startBannerAutoScroll begin a new cycle.
     */
    private var scrollHandler: Handler? = null
    private var autoScrollTask: Runnable? = null
    private fun loadHomePage() {
        val openedFromNotification = arguments?.containsKey("bookingItemsUpdated") ?: false

        // Unless opened from a notification, the sync is skipped whenever SyncThrottle.shouldSync
        // returns false for this key with the argument 1.
        if (!openedFromNotification && !SyncThrottle.shouldSync(requireContext(), "homePageSyncKey", 1)) {
            return
        }

        this.viewModel.syncData({
            // Callbacks may arrive after the fragment is hidden or gone; the isVisible check stops
            // them before they touch views or requireContext.
            if (!this.isVisible) {
                return@syncData
            }
            this.processHomePageData(it)
            // markSynced runs only on success, so a failed request leaves the key unmarked for the
            // next onResume.
            SyncThrottle.markSynced(requireContext(), "homePageSyncKey")
            if (openedFromNotification) {
                // Dropping the argument means a later onResume of the same fragment goes through
                // the throttle again instead of forcing another sync.
                this.arguments?.remove("bookingItemsUpdated")
            }
        }, {
            if (!this.isVisible) {
                return@syncData
            }
            this.handleRequestError(it)
        })
    }

    private fun showCheckupReminder(checkupDate: Date) {
        // The limit is 1440 minutes, one day by TimeUnit; the key is marked only when the reminder
        // is about to show.
        if (!SyncThrottle.shouldSync(requireContext(), "showCheckupReminderNotification", TimeUnit.DAYS.toMinutes(1).toInt())) {
            return
        }
        val calendar = Calendar.getInstance()
        calendar.time = checkupDate
        // Moves back three days: a checkup on the 10th at 09:00 opens the window on the 7th at
        // 09:00; before that, the method returns without marking, so later calls check again.
        calendar.add(Calendar.DAY_OF_MONTH, -3)
        if (Date().compareTo(calendar.time) < 0) {
            return
        }
        SyncThrottle.markSynced(requireContext(), "showCheckupReminderNotification")
        viewModel.loadProfile() { result ->
            showPopUp(result)
        }
    }

    private fun startBannerAutoScroll(bannersViewPager: ViewPager) {
        // A running cycle is never doubled: repeated jobs emissions with more than one banner
        // reuse the existing task.
        if (this.autoScrollTask != null) {
            return
        }

        var nextPage = 0
        // The no-argument Handler binds to the calling thread's looper, here the main thread of
        // the LiveData observer, so page changes run on the UI thread.
        this.scrollHandler = Handler()
        // Advances the banners every 3 seconds
        this.autoScrollTask = object : Runnable {
            override fun run() {
                val pagerAdapter = bannersViewPager.adapter
                if (pagerAdapter != null) {
                    val pagerAdapterCount = pagerAdapter.count
                    // nextPage is the page this runnable expects to be showing; if the user moved
                    // the pager, counting restarts from the current item. With 3 banners from page
                    // 0, runs show 0, 1, 2, then 3 % 3 = 0; on the next run nextPage 4 differs
                    // from current 0, so it becomes 1.
                    if (nextPage != bannersViewPager.currentItem) {
                        nextPage = bannersViewPager.currentItem + 1
                    }
                    bannersViewPager.setCurrentItem(nextPage++ % pagerAdapterCount, true)
                }

                // Rescheduling checks the fields, so clearing autoScrollTask ends the loop after
                // the current run.
                if (autoScrollTask != null && scrollHandler != null) {
                    scrollHandler!!.postDelayed(this, 3000)
                }
            }
        }
        autoScrollTask?.let {
            // The first run is posted with no delay and reselects the current page, so the first
            // visible move comes about 3 seconds later.
            scrollHandler?.post(it)
        }

        // Dragging pauses the auto scroll, releasing resumes it
        bannersViewPager.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (autoScrollTask != null) {
                        scrollHandler?.removeCallbacks(autoScrollTask!!)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (autoScrollTask != null) {
                        scrollHandler?.removeCallbacks(autoScrollTask!!)
                        // Lifting the finger restarts the cycle after one second instead of the
                        // usual 3 seconds.
                        scrollHandler?.postDelayed(autoScrollTask!!, 1000)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the ViewPager still performs the
            // swipe.
            false
        }
    }

    private fun processHomePageData(jsonObject: JSONObject) {
        val partnerProfileStore = PreferenceStore(requireContext())
        val response = jsonObject

        // getBoolean and getDouble throw JSONException when a key is missing, which ends the
        // method before updateHomeContent runs.
        partnerProfileStore.putLong("lastTaskUpdateTime", Date().time)
        partnerProfileStore.putBoolean("canAcceptCashBookings", response.getBoolean("can_accept_cash_bookings"))
        partnerProfileStore.putBoolean("canAcceptNewBookings", response.getBoolean("can_accept_new_bookings"))
        partnerProfileStore.putBoolean("equipmentIsReady", response.getBoolean("equipment_is_ready"))
        partnerProfileStore.putDouble("lateBookingCompletionFee", response.getDouble("late_booking_completion_fee"))
        partnerProfileStore.putDouble("remainingMonthlyLeaveRequestHours", response.getDouble("remaining_monthly_leave_request_hours"))
        partnerProfileStore.putDouble("monthlyStandbyHoursAddedByPartner", response.getDouble("monthly_standby_hours_added_by_partner"))
        // A null checkup date is stored as an empty string, which updateHomeContent treats as no
        // date.
        partnerProfileStore.putString("nextCheckupDate", if (response.isNull("next_checkup_date")) "" else response.getString("next_checkup_date"))
        this.updateHomeContent()

        // The confirmations, invoice pop-up and health check run only with foreground location
        // permission, GPS on and, on API 29 and later, background location permission.
        if (!ConnectivityChecker.hasLocationPermission(requireActivity()) || !LocationHelper.isGpsEnabled(requireContext()) || (Build.VERSION.SDK_INT >= 29 && !ConnectivityChecker.hasBackgroundLocationPermission(
                requireContext()
            ))) {
            return
        }

        // Confirmation times arrive in seconds
        var addressConfirmationTimestamp: Long = 0
        if (!response.isNull("last_address_confirmation")) {
            // toLong truncates before scaling, so 12.7 seconds becomes 12000 ms; a null field
            // keeps 0.
            addressConfirmationTimestamp = response.getDouble("last_address_confirmation").toLong() * 1000
        }
        var phoneConfirmationTimestamp: Long = 0
        if (!response.isNull("last_mobile_number_confirmation")) {
            phoneConfirmationTimestamp = response.getDouble("last_mobile_number_confirmation").toLong() * 1000
        }

        // Limits are given in minutes: 30 days is 43200 and 90 days is 129600.
        val shouldConfirmAddress = SyncThrottle.isExpired(addressConfirmationTimestamp, TimeUnit.DAYS.toMinutes(30).toInt())
        val shouldConfirmPhone = SyncThrottle.isExpired(phoneConfirmationTimestamp, TimeUnit.DAYS.toMinutes(90).toInt())

        // Address comes first: a zero or expired address timestamp asks for the address whatever
        // the phone state; only a fresh address lets the phone check decide, and both fresh gives
        // null.
        val confirmationFragment = if (addressConfirmationTimestamp != 0L && !shouldConfirmAddress) {
            if (phoneConfirmationTimestamp != 0L && !shouldConfirmPhone) {
                null
            } else {
                ConfirmChangeFragment().newInstance("lastMobileNumberConfirmation")
            }
        } else {
            ConfirmChangeFragment().newInstance("lastAddressConfirmation")
        }
        if (confirmationFragment != null) {
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            fragmentTransaction.add(confirmationFragment, confirmationFragment.getTag())
            fragmentTransaction.commit()
            // Only one follow-up appears per load; once a confirmation fragment is added, the
            // invoice pop-up and health check wait for a later load.
            return
        }

        // optBoolean yields false when the field is absent, so a missing flag shows no pop-up.
        if (response.optBoolean("has_overdue_invoices")) {
            this.showPopUp(
                PopUp.createInvoicePopUp()
            )
            return
        }

        if (!FeatureFlags.isHealthCheckEnabled(requireActivity())) {
            return
        }

        val lastHealthCheckCalendar = Calendar.getInstance()
        lastHealthCheckCalendar.timeInMillis = partnerProfileStore.getLong("lastHealthCheck")
        // The health check screen opens whenever formatDateLong gives different strings for now
        // and the stored lastHealthCheck time, so it opens on each load until those strings match.
        if (DateUtils.formatDateLong(Date()) != DateUtils.formatDateLong(lastHealthCheckCalendar.time)) {
            requireActivity().startActivity(Intent(requireContext(), HealthCheckV2Activity::class.java))
        }
    }

    private fun updateHomeContent() {
        val partnerProfileStore = PreferenceStore(requireContext())
        val homeBinding = binding

        // Show a warning if bookings are restricted
        if (!partnerProfileStore.getBoolean("canAcceptNewBookings", true)) {
            homeBinding.jobWarningLayout.visibility = View.VISIBLE
            homeBinding.jobWarningText.text = "Anda tidak bisa menerima job baru. Hubungi CLT untuk informasi lebih lanjut."
        } else if (!partnerProfileStore.getBoolean("equipmentIsReady", true)) {
            homeBinding.jobWarningLayout.visibility = View.VISIBLE
            homeBinding.jobWarningText.text = "Anda tidak bisa menerima job baru karena peralatan tidak lengkap/bermasalah. Hubungi CLT untuk informasi lebih lanjut."
        } else if (!partnerProfileStore.getBoolean("canAcceptCashBookings", true)) {
            homeBinding.jobWarningLayout.visibility = View.VISIBLE
            homeBinding.jobWarningText.text = "Anda tidak bisa menerima job dengan pembayaran cash. Hubungi CLT untuk informasi lebih lanjut."
        } else {
            homeBinding.jobWarningLayout.visibility = View.GONE
        }

        // Show next checkup date if available
        val nextCheckupDateStr = partnerProfileStore.getString("nextCheckupDate")
        // An empty value leaves the checkup views untouched; a date shows them and may trigger the
        // reminder.
        if (!nextCheckupDateStr.isNullOrEmpty()) {
            val nextCheckupDate = DateUtils.parseDateTime(nextCheckupDateStr)
            homeBinding.checkupLabel.visibility = View.VISIBLE
            homeBinding.checkupLayout.visibility = View.VISIBLE
            homeBinding.checkupTimeText.text = "${DateUtils.formatLongDate(nextCheckupDate, true)}, Pkl ${DateUtils.formatTime(nextCheckupDate)}"
            showCheckupReminder(nextCheckupDate)
        }

        // Set up click listeners
        homeBinding.bonusTrackerBinding.root.setOnClickListener {
            val intent = Intent(requireContext(), FinanceActivity::class.java).apply {
                putExtra("fragmentName", "bonusFragment")
            }
            startActivity(intent)
        }

        // The cast requires a BottomNavigationActivity host, as in onResume and onViewCreated, and
        // throws otherwise.
        homeBinding.showAllButton.setOnClickListener {
            (activity as BottomNavigationActivity).showBookingFragment()
        }

        homeBinding.sosLayout.sosButton.setOnClickListener {
            ToolbarHelper.openSupportChat(requireContext())
        }

        // Load popups or news if available
        if (partnerProfileStore.contains("popupID")) {
            val popupId = partnerProfileStore.getInt("popupID")
            viewModel.loadItem(popupId) { popUp ->
                showPopUp(popUp)
            }
            partnerProfileStore.remove("popupID")
        } else if (partnerProfileStore.contains("newsID")) {
            // News goes through the same loadItem call with -2 in place of an id.
            viewModel.loadItem(-2) { popUp ->
                showPopUp(popUp)
            }
            partnerProfileStore.remove("newsID")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending run and nulling the task stops the loop with the view and lets the
        // next view start its own cycle.
        loadingDialog.dismiss()
        autoScrollTask?.let { scrollHandler?.removeCallbacks(it) }
        autoScrollTask = null
    }

    override fun onResume() {
        super.onResume()
        (activity as BottomNavigationActivity).checkPermissions()
        // Clears all notifications this app posted on each resume; loadHomePage then decides
        // whether to sync.
        NotificationManagerCompat.from(requireContext()).cancelAll()
        loadHomePage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up action bar
        val actionBar = (activity as BottomNavigationActivity).supportActionBar
        actionBar?.run {
            title = "Home"
            subtitle = ""
        }

        // Initialize adapter
        loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        bannersViewPagerAdapter = BannersPagerAdapter()
        binding.bannersViewPager.adapter = bannersViewPagerAdapter
        binding.indicator.setViewPager(binding.bannersViewPager)
        // As a data set observer, the indicator redraws its dots when setBanners changes the
        // banner count.
        bannersViewPagerAdapter.registerDataSetObserver(binding.indicator.dataSetObserver)
        
        // Observe jobs/banners
        viewModel.jobs.observe(viewLifecycleOwner, Observer { jobs ->
            bannersViewPagerAdapter.setBanners(jobs)

            val shouldShow = jobs.isNotEmpty()
            binding.bannerImageSlider.visibility = if (shouldShow) View.VISIBLE else View.GONE

            // Auto-scroll needs at least two banners; dropping to one or none stops the loop and
            // clears the task, so a later list can restart it.
            if (jobs.size > 1) {
                startBannerAutoScroll(binding.bannersViewPager)
            } else if (autoScrollTask != null && scrollHandler != null) {
                scrollHandler!!.removeCallbacks(autoScrollTask!!)
                autoScrollTask = null
            }
        })
        
        // Observe bonus
        viewModel.selected.observe(viewLifecycleOwner, Observer { bonus ->
            if (bonus == null) {
                val bonusView = binding.bonusTrackerBinding.root
                bonusView.hideView()
            } else {
                val bonusTracker = binding.bonusTrackerBinding
                bonusTracker.root.showView()
                bonusTracker.valueText.text = "Bonus Rp. ${ToolbarHelper.formatCurrency(bonus.value)}"

                var title = "Selesaikan ${bonus.minBookings} Booking ${bonus.skillsDisplay} Hari Ini"
                if (bonus.startTime.isNotEmpty() && bonus.endTime.isNotEmpty()) {
                    title += " di Jam ${bonus.startTime} - ${bonus.endTime}"
                }
                bonusTracker.requirementsText.text = title

                // Remaining bookings are minBookings minus totalBookings; for example, 5 - 3 gives
                // "2 Booking lagi".
                val remainBookings = (bonus.minBookings.toInt() - bonus.totalBookings).toString() + " Booking lagi"
                bonusTracker.progressText.text = remainBookings

                bonusTracker.progressBar.progress = bonus.bookingPercentage
                bonusTracker.valueText.textSize = 18f
                bonusTracker.valueText.setTypeface(null, Typeface.BOLD)
                bonusTracker.requirementsText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
                bonusTracker.progressText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
                bonusTracker.progressBar.progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green
                    )
                )
            }
        })
        
        // Observe current task
        viewModel.currentTask.observe(viewLifecycleOwner, Observer { taskDate ->
            val standby = binding.taskDataLayout
            // The card is reused across emissions, so the icons, code and date are reset first to
            // drop values from the previous task.
            standby.imageIcon.setImageResource(android.R.color.transparent)
            standby.notificationIcon.setImageResource(android.R.color.transparent)
            standby.bookingCodeTextView.text = ""
            standby.dateTextView.text = DateUtils.formatLongDate(Date(), true)
            
            if (taskDate == null) {
                standby.timeTextView.text = "Halo, ${PreferenceStore(requireContext()).getString("name")}"
                standby.typeTextView.text = "Tidak ada jam Standby lagi untuk Hari ini."
            } else {
                standby.timeTextView.text = DateUtils.formatTaskRange(taskDate.task)
                // The label is picked by position in TaskType.values(), so typeInt must be a valid
                // ordinal or the lookup throws.
                standby.typeTextView.text = TaskType.values()[taskDate.task.typeInt].label

                if (taskDate.task.getType() == TaskType.STAND_BY) {
                    standby.imageIcon.setImageResource(R.mipmap.stand_by_icon)
                } else if (taskDate.task.getType() == TaskType.JOB) {
                    val bookingData = taskDate.bookingData
                    if (bookingData != null) {
                        val booking = bookingData.booking
                        if (booking != null) {
                            var bookingCode = booking.code
                            if (booking.bookingStatus == BookingStatus.ASSIGNED) {
                                // An assigned booking on another day shows its start date instead
                                // of today's.
                                if (DateUtils.startOfDay(taskDate.task.startTime) != DateUtils.startOfDay(Date())) {
                                    standby.dateTextView.text = DateUtils.formatLongDate(taskDate.task.startTime, true)
                                }
                                standby.notificationIcon.setImageResource(R.mipmap.notif_icon)
                            } else if (booking.bookingStatus == BookingStatus.COMPLETED) {
                                // The code colour is set only once the booking's end time has
                                // passed: red with a suffix when not reviewed, blue otherwise.
                                if (Date().compareTo(booking.endTime) >= 0) {
                                    val colorResource = if (!booking.isReviewed) {
                                        bookingCode += " (belum di rating)"
                                        R.color.red
                                    } else {
                                        R.color.blue
                                    }
                                    standby.bookingCodeTextView.setTextColor(ContextCompat.getColor(requireContext(), colorResource))
                                }
                            }
                            standby.bookingCodeTextView.text = bookingCode
                            standby.imageIcon.setImageResource(R.drawable.booking_icon)
                            // The click listener is set only for a job task that has a booking.
                            standby.root.setOnClickListener {
                                val intent = Intent(requireContext(), TaskDetailsV2Activity::class.java)
                                intent.putExtra("bookingID", taskDate.task.bookingId)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        })
        
        // Draws from the stored values at once, before the sync started in onResume finishes.
        updateHomeContent()
    }
}
