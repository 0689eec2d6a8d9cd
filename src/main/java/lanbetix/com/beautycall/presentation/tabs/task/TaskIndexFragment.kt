/*
 * Takes two data paths from one TaskSyncViewModel. tasksFlow is collected inside Compose content
 * placed in taskRecyclerView, and the tasks LiveData fills the lost-bookings list. onResume calls
 * fetchTasks every time the tab returns, so both lists can refresh. Job rows that have a booking
 * open TaskDetailsV2Activity, and lost bookings open BookingRequestDetailsActivity. The floating
 * button toggles a menu for adding a booking, adding a standby or asking for leave.
 */
package lanbetix.com.beautycall.presentation.tabs.task

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.LostBooking
import app.data.TaskWithBooking
import app.profile.confirm.DateUtils
import app.profile.confirm.TaskType
import app.profile.confirm.handleRequestError
import app.sync.AppViewModelFactory
import app.sync.TaskSyncViewModel
import app.ui.binding.LostBookingItemBinding
import app.ui.binding.TaskIndexBinding
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.request.details.BookingRequestDetailsActivity
import lanbetix.com.beautycall.presentation.tabs.task.add.AddBookingActivity
import lanbetix.com.beautycall.presentation.tabs.task.details.TaskDetailsV2Activity
import lanbetix.com.beautycall.presentation.tabs.task.standby.AddStandbyActivity
import lanbetix.com.beautycall.presentation.tabs.task.standby.leaverequest.LeaveRequestActivity

/**
 * The task list tab: the partner's tasks and lost bookings, synced from the server into Room. A
 * job opens its details, a lost booking its request; the add button's menu adds a booking or a
 * standby, or asks for leave.
 */
class TaskIndexFragment : Fragment() {

    private lateinit var binding: TaskIndexBinding
    /**
     * Scoped to this fragment, so the instance survives rotation but goes when the fragment is
     * destroyed.
     */
    private val viewModel: TaskSyncViewModel by viewModels { AppViewModelFactory((requireActivity().application as App).database) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TaskIndexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.title = "Tugas"
        // taskRecyclerView is given composable content, so rows are drawn by Compose. Each
        // tasksFlow emission recomposes a plain Column holding every row at once.
        binding.taskRecyclerView.setContent {
            val tasks by viewModel.tasksFlow.collectAsState()
            Column { tasks.forEach { TaskRow(it) } }
        }
        // The button at the bottom shows or hides its menu: add a booking, add a standby, ask for leave.
        binding.fabsButton.setOnClickListener {
            // The booking button's visibility is the toggle state, and all six views flip
            // together. Example: hidden views all become VISIBLE, and a second tap makes them all
            // GONE.
            val visibility = if (binding.addBookingButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            listOf(binding.addBookingButton, binding.addBookingTextView, binding.addStandbyButton, binding.addStandbyTextView,
                binding.leaveRequestButton, binding.leaveRequestTextView).forEach { it.visibility = visibility }
        }
        binding.addBookingButton.setOnClickListener { startActivity(Intent(requireContext(), AddBookingActivity::class.java)) }
        binding.addStandbyButton.setOnClickListener { startActivity(Intent(requireContext(), AddStandbyActivity::class.java)) }
        binding.lostBookingRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Each emission builds a new adapter over the list, and an empty list hides the whole
        // section.
        viewModel.tasks.observe(viewLifecycleOwner) { lostBookings ->
            binding.lostBookingRecyclerView.adapter = LostBookingAdapter(lostBookings)
            binding.lostBookingLayout.visibility = if (lostBookings.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.leaveRequestTextView.text = "Ijin Off"
        binding.leaveRequestButton.setOnClickListener {
            startActivity(Intent(requireContext(), LeaveRequestActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Success does nothing here; the lists shown come from tasksFlow and tasks. Failures go to
        // handleRequestError.
        viewModel.fetchTasks({ }, { handleRequestError(it as String) })
    }

    @androidx.compose.runtime.Composable
    private fun TaskRow(item: TaskWithBooking) {
        val booking = item.bookingData?.booking
        // Only JOB tasks with a booking are clickable; other rows get a plain Modifier.
        val modifier = if (item.task.getType() == TaskType.JOB && booking != null) Modifier.clickable {
            startActivity(Intent(requireContext(), TaskDetailsV2Activity::class.java).putExtra("bookingID", booking.id))
        } else Modifier
        Column(modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
            Text(DateUtils.formatTaskRange(item.task), fontWeight = FontWeight.SemiBold)
            // Example: a job with booking code A12 and user Ana reads "label · Booking #A12 ·
            // Ana". Without a user the name is empty, and without a booking only the label shows.
            Text(item.task.getType().label + (booking?.let { " · Booking #${it.code} · ${item.bookingData?.user?.name.orEmpty()}" } ?: ""))
        }
    }

    class LostBookingAdapter(private val items: List<LostBooking>) : RecyclerView.Adapter<LostBookingAdapter.Holder>() {
        class Holder(val binding: LostBookingItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LostBookingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val lostBooking = items[position]
            holder.binding.dateTextView.text = DateUtils.formatLongDate(lostBooking.time, true)
            /**
             * Shows the start and end times joined by " - ".
             */
            holder.binding.timeTextView.text = DateUtils.formatTime(lostBooking.time) + " - " + DateUtils.formatTime(lostBooking.endTime)
            holder.binding.addressTextView.text = lostBooking.address
            holder.itemView.setOnClickListener {
                // Uses the clicked view's context because this static adapter has no fragment
                // reference. The lost booking's id is passed as bookingID.
                it.context.startActivity(Intent(it.context, BookingRequestDetailsActivity::class.java).putExtra("bookingID", lostBooking.id))
            }
        }

        override fun getItemCount() = items.size
    }
}
