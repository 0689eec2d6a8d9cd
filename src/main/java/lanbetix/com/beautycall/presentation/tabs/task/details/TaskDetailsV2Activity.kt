/*
 * Drives one job through its statuses from a details screen. onCreate wires the buttons, starts
 * collecting BookingViewModel's uiState, loads the device copy and refreshes it from the server.
 * render then turns each state into UI: a booking fills the views and shows the one next-step
 * button, checklists open DepartureFragment, a chat room opens ChatRoomActivity, and timers fill
 * the list. The photo and product screens are stacked over the details in the content area, and
 * the title returns when that stack empties. While any service timer runs, a main-thread ticker
 * redraws the list each second.
 */
package lanbetix.com.beautycall.presentation.tabs.task.details

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.viewmodel.BookingViewModel
import app.booking.viewmodel.CollectState
import app.booking.viewmodel.DepartureFragment
import app.data.Booking
import app.data.BookingWithRelations
import app.data.ServiceTimer
import app.photo.PhotoCaptureFragment
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.BookingStatus
import app.profile.confirm.BookingType
import app.profile.confirm.DateUtils
import app.profile.confirm.FeatureFlags
import app.profile.confirm.LoadingDialog
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ServiceTimerStatus
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.openMapLocation
import app.profile.confirm.showMessageDialog
import app.ui.binding.FragmentTaskDetailsBinding
import app.ui.binding.ServiceTimerLayoutBinding
import booking.BookingItemsFragment
import camera.ImageCaptureActivity
import hf.DatabaseViewModelFactory
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.activities.bookings.AntigenResultActivity
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.healthcheck.HealthCheckV2Activity
import lanbetix.com.beautycall.presentation.tabs.profile.chat.room.ChatRoomActivity
import lanbetix.com.beautycall.presentation.tabs.task.details.completion.BookingCompletionActivity

/**
 * A job's details (extra "bookingID") with the button of its next step, one step a tap: confirm,
 * leave and arrive (through the product checklist), start (after the photos where they are
 * needed) and finish (payment), then the client's rating; a job under way has its products
 * changed (BookingItemsFragment). The booking comes from the device and is refreshed from the
 * server; BookingViewModel is shared with the checklist and the photo screen.
 */
class TaskDetailsV2Activity : ImageCaptureActivity() {

    private lateinit var binding: FragmentTaskDetailsBinding
    private lateinit var loadingDialog: LoadingDialog
    private val viewModel: BookingViewModel by viewModels { DatabaseViewModelFactory((application as App).database) }
    private val timerAdapter = ServiceTimerAdapter()
    /**
     * Set when the first booking is shown, so loadServiceTimers is called once rather than on
     * every DataCollected.
     */
    private var timersRequested = false
    /**
     * Keeps processServiceTimers to one call, even though every tick and every reload calls
     * showTimers again while the list may still be empty.
     */
    private var timersCreated = false
    /**
     * Set when the server refresh fails. An empty device result only means "not found" once this
     * is set, and the failure callback checks the device copy for the reverse order.
     */
    private var refreshFailed = false
    /**
     * The last booking shown with its relations; complete() reads its antigen metadata.
     */
    private var details: BookingWithRelations? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentTaskDetailsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        ToolbarHelper.setupToolbar(supportActionBar!!, "Detail Job", NavigationIcon.BACK)
        loadingDialog = LoadingDialog(this)
        // This is 0 when the extra is absent.
        val bookingId = intent.getIntExtra("bookingID", 0)

        binding.serviceTimerLayout.layoutManager = LinearLayoutManager(this)
        binding.serviceTimerLayout.adapter = timerAdapter
        // Confirming calls startBooking with no timer; start() passes the first queued timer
        // instead.
        binding.confirmButton.setOnClickListener { viewModel.startBooking() }
        binding.departedButton.setOnClickListener { depart() }
        // Arriving, and departing once its checks pass, both load the product checklists; the
        // resulting ProductChecklistsCollected state opens DepartureFragment.
        binding.arrivedButton.setOnClickListener { viewModel.loadProductChecklists() }
        binding.startedButton.setOnClickListener { start() }
        binding.completedButton.setOnClickListener { complete() }
        binding.chatButton.setOnClickListener { viewModel.openChatRoom() }
        binding.mapButton.setOnClickListener { viewModel.booking?.let { openMapLocation(it.latitude, it.longitude, it.address) } }
        binding.sosLayout.sosButton.setOnClickListener { ToolbarHelper.openSupportChat(this) }
        // When the last stacked fragment is popped the details show again, so the booking's title
        // is set anew.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) viewModel.booking?.let { showTitle(it) }
        }

        // Every result of the loads below and of the button taps reaches the screen through
        // render.
        lifecycleScope.launch { viewModel.uiState.collect { render(it) } }
        viewModel.loadBookingTimer(bookingId)
        lifecycleScope.launch {
            // The device copy may already be showing; this refresh from the server updates it, and
            // a failure shows "not found" only when no booking is on the device.
            Booking.sendBookingRequest(bookingId, (application as App).database, onFailure = {
                refreshFailed = true
                if (viewModel.booking == null) showNotFound()
            })
        }
    }

    /**
     * Empty shows the loading dialog and stops there; any other state first dismisses it.
     */
    private fun render(state: CollectState) {
        if (state is CollectState.Empty) {
            loadingDialog.show()
            return
        }
        ToolbarHelper.dismissLoading(this, loadingDialog)
        when (state) {
            is CollectState.DataCollected -> if (state.booking != null) showBooking(state.booking) else if (refreshFailed) showNotFound()
            is CollectState.ResponseError -> showMessageDialog(state.message)
            is CollectState.ProductChecklistsCollected -> {
                // The state is set back to Idle before the sheet opens, so a later collection of
                // the same value cannot open it a second time.
                viewModel.uiState.value = CollectState.Idle
                DepartureFragment().show(supportFragmentManager, "departure")
            }
            is CollectState.ChatRoomCollected -> {
                // The state is reset for the same reason as the checklist sheet, so the chat room
                // opens once per request.
                viewModel.uiState.value = CollectState.Idle
                startActivity(Intent(this, ChatRoomActivity::class.java).putExtra("chat_room_data", state.room))
            }
            is CollectState.ServiceTimerCollected -> showTimers(state.timers)
            else -> Unit
        }
    }

    private fun showNotFound() = AlertDialogHelper.showBookingNotFound(this) { finish() }

    private fun showTitle(booking: Booking) {
        supportActionBar!!.title = "Booking #${booking.code}"
        supportActionBar!!.subtitle = null
    }

    /**
     * Called for every DataCollected that has a booking, so everything here must be safe to repeat
     * with newer data.
     */
    private fun showBooking(details: BookingWithRelations) {
        this.details = details
        val booking = details.booking
        // The title is set only when no fragment is stacked; otherwise the back-stack listener
        // sets it when the stack empties.
        if (supportFragmentManager.backStackEntryCount == 0) showTitle(booking)
        binding.bookingDateTextView.text = DateUtils.formatLongDate(booking.time, true) + ", " + DateUtils.formatTime(booking.time)
        binding.addressTextView.text = booking.address
        binding.areaTextView.text = booking.area
        binding.customerTextView.text = details.user.name
        binding.notesFromClientTextView.text = booking.notesFromClient
        binding.notesForPartnerTextView.text = details.user.notesForPartner.orEmpty()
        val status = booking.bookingStatus
        // The product list is recomposed from this booking on each call, and its edit link appears
        // only for ARRIVED or STARTED.
        binding.bookingProductComposeView.setContent {
            Column {
                details.items.forEach { Text("${it.item.quantity}x ${it.product.name}") }
                // A job under way (the partner is with the client, it is not completed) has its products changed here.
                if (status == BookingStatus.ARRIVED || status == BookingStatus.STARTED)
                    Text("Ubah Produk", Modifier.clickable { editItems(booking.id) }, colorResource(R.color.blue))
            }
        }
        binding.bookingPriceComposeView.setContent { Text("Rp. ${ToolbarHelper.formatCurrency(booking.price)}") }

        // At most one step button shows for each status: ASSIGNED confirm, ACKNOWLEDGED depart,
        // DEPARTED arrive, ARRIVED start, STARTED finish.
        binding.confirmButton.visibility = visibleIf(status == BookingStatus.ASSIGNED)
        binding.departedButton.visibility = visibleIf(status == BookingStatus.ACKNOWLEDGED)
        binding.arrivedButton.visibility = visibleIf(status == BookingStatus.DEPARTED)
        binding.startedButton.visibility = visibleIf(status == BookingStatus.ARRIVED)
        // Because && binds tighter than ||, this reads STARTED or (COMPLETED and not reviewed). A
        // completed, reviewed booking therefore shows no button.
        binding.completedButton.visibility = visibleIf(status == BookingStatus.STARTED || status == BookingStatus.COMPLETED && !booking.isReviewed)
        binding.completedButton.text = if (status == BookingStatus.COMPLETED) "Beri Rating" else "Selesai"
        // Chat shows only when the booking supports in-app chat and has a nonzero room id.
        binding.chatLayout.visibility = visibleIf(booking.supportInAppChat && booking.qiscusRoomID != 0L)
        binding.chatButton.visibility = binding.chatLayout.visibility

        if (!timersRequested) {
            timersRequested = true
            viewModel.loadServiceTimers()
        }
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    /** Leaving needs the day's health check first where it is enabled and the booking has none. */
    private fun depart() {
        val booking = viewModel.booking ?: return
        // Without the health check the partner goes to HealthCheckV2Activity instead, and the
        // checklists are not loaded.
        if (FeatureFlags.isHealthCheckEnabled(this) && booking.passedHealthCheck == null) {
            startActivity(Intent(this, HealthCheckV2Activity::class.java).putExtra("bookingID", booking.id))
            return
        }
        viewModel.loadProductChecklists()
    }

    /** The job's products screen, hosted over the details as the photo step is. */
    private fun editItems(bookingId: Int) = supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, BookingItemsFragment.newInstance(bookingId)).addToBackStack(null).commit()

    private fun start() {
        val booking = viewModel.booking ?: return
        // Photos are asked for only when the flag, the view model and the booking all require
        // them. Once the booking records them as submitted, start goes straight on.
        if (FeatureFlags.isPhotosBeforeStartNeeded(this) && viewModel.needsPhotos && !booking.isPhotoSubmitted) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, PhotoCaptureFragment()).addToBackStack(null).commit()
            return
        }
        // Takes the first queued timer in the adapter's order (by item, then position). It is null
        // when none is queued or the timers have not loaded yet.
        viewModel.startBooking(serviceTimer = timerAdapter.timers.firstOrNull { it.status == ServiceTimerStatus.QUEUED })
    }

    private fun complete() {
        val booking = viewModel.booking ?: return
        when {
            // A started cleaning job finishes through startBooking directly. A started laboratory
            // job without antigen metadata goes to AntigenResultActivity. Every other case, a
            // completed job's rating included, opens BookingCompletionActivity.
            booking.bookingStatus == BookingStatus.STARTED && booking.bookingType == BookingType.CLEANING -> viewModel.startBooking()
            // A laboratory job is finished only once its antigen result is on the booking.
            booking.bookingStatus == BookingStatus.STARTED && booking.bookingType == BookingType.LABORATORY &&
                details?.antigenMetadata.isNullOrEmpty() ->
                startActivity(Intent(this, AntigenResultActivity::class.java).putExtra("bookingID", booking.id))
            else -> startActivity(Intent(this, BookingCompletionActivity::class.java).putExtra("bookingID", booking.id))
        }
    }

    /** The photo screen sets where a cropped image goes. */
    fun setImageCompletionListener(listener: CompletionListener) = setCompletionHandler(listener)

    /** A capture left without a photo: the photo screen stays open for another try. */
    fun onPhotoCancelled() = Unit

    /**
     * Main-thread handler. Each tick redraws from the adapter's current list, so it rechecks for
     * expired timers and reposts itself while one still runs.
     */
    private val ticker = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() = showTimers(timerAdapter.timers)
    }

    /**
     * Shows the booking's service timers; the first time the device has none for a started job,
     * they are created. A running timer counts down each second and is finished when it runs out.
     */
    private fun showTimers(timers: List<ServiceTimer>) {
        val booking = viewModel.booking ?: return
        // Only a started job with an empty list gets its timers created, and only once per
        // activity.
        if (timers.isEmpty() && booking.bookingStatus == BookingStatus.STARTED && !timersCreated) {
            timersCreated = true
            viewModel.processServiceTimers()
        }
        // Dropping the pending tick first keeps at most one queued, whether this call came from
        // the ticker or from a new ServiceTimerCollected.
        ticker.removeCallbacks(tick)
        // A running timer past its duration is handed to initServiceTimer. Example: duration
        // 900000 ms with 900500 ms elapsed.
        timers.filter { it.status == ServiceTimerStatus.STARTED && it.computeElapsedTime() >= it.duration }
            .forEach { viewModel.initServiceTimer(it) }
        // Sorted by item id, then position, which is also the order start() searches for the first
        // queued timer.
        timerAdapter.timers = timers.sortedWith(compareBy({ it.itemId }, { it.position }))
        timerAdapter.notifyDataSetChanged()
        // The ticker stops once no timer is STARTED, which covers the case where all are paused,
        // queued or finished.
        if (timers.any { it.status == ServiceTimerStatus.STARTED }) ticker.postDelayed(tick, 1000)
    }

    override fun onDestroy() {
        // tick belongs to this activity; removing it stops redraws after destruction.
        ticker.removeCallbacks(tick)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts as Back, so a stacked photo or product screen is popped before the activity
        // closes.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private inner class ServiceTimerAdapter : RecyclerView.Adapter<ServiceTimerAdapter.Holder>() {
        var timers: List<ServiceTimer> = emptyList()

        inner class Holder(val binding: ServiceTimerLayoutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ServiceTimerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = timers.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val timer = timers[position]
            // Remaining whole seconds, never below zero. Example: a 1200000 ms duration with 75000
            // ms elapsed leaves 1125 s, shown as 18:45.
            val left = (timer.duration - timer.computeElapsedTime()).coerceAtLeast(0) / 1000
            holder.binding.timerProductNameTextView.text = timer.name
            // Whole minutes rounded down: 1200000 ms shows "20 menit".
            holder.binding.timerDisplayTimeTextView.text = "${timer.duration / 60000} menit"
            holder.binding.countDownTextView.text = String.format("%02d:%02d", left / 60, left % 60)
            // Start appears only on a started job, and only for a timer that is neither running
            // nor finished.
            holder.binding.serviceTimerStartButton.visibility =
                visibleIf(viewModel.booking?.bookingStatus == BookingStatus.STARTED && timer.status != ServiceTimerStatus.STARTED && timer.status != ServiceTimerStatus.FINISHED)
            holder.binding.serviceTimerPauseButton.visibility = visibleIf(timer.status == ServiceTimerStatus.STARTED)
            // Listeners are set on every bind because holders are reused for other timers.
            holder.binding.serviceTimerStartButton.setOnClickListener { viewModel.startServiceTimer(timer) }
            holder.binding.serviceTimerPauseButton.setOnClickListener { viewModel.stopServiceTimer(timer) }
        }
    }
}
