package lanbetix.com.beautycall.presentation.tabs.task.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.profile.confirm.DateUtils
import app.profile.confirm.NavigationIcon
import app.profile.confirm.ToolbarHelper
import app.ui.binding.FragmentTaskDetailsBinding
import kotlinx.coroutines.launch
import lanbetix.com.beautycall.core.App

/** A job's details (extra "bookingID"), from the booking stored on the device. */
class TaskDetailsV2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentTaskDetailsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        ToolbarHelper.setupToolbar(supportActionBar!!, "Detail Job", NavigationIcon.BACK)
        lifecycleScope.launch {
            val booking = (application as App).database.chatDao().getBookingWithRelations(intent.getIntExtra("bookingID", 0))?.booking
                ?: return@launch
            supportActionBar!!.title = "Booking #${booking.code}"
            binding.bookingDateTextView.text = DateUtils.formatLongDate(booking.time, true) + ", " + DateUtils.formatTime(booking.time)
            binding.addressTextView.text = booking.address
            binding.areaTextView.text = booking.area
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
