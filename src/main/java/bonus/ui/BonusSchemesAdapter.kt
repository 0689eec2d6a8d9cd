/*
 * A ListAdapter fed by submitList. DiffUtil compares schemes by id and then by equality, and each
 * bind fills one bonus card's texts and progress bar from a scheme.
 */
package bonus.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.BonusScheme
import app.profile.confirm.ToolbarHelper
import app.ui.binding.BonusTrackerItemBinding

/** The bonus targets, each as the Home tab's bonus card shows one. */
class BonusSchemesAdapter : ListAdapter<BonusScheme, BonusSchemesAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: BonusTrackerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(BonusTrackerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val scheme = getItem(position)
        with(holder.binding) {
            // With value 150000.0, this reads "Bonus Rp. 150.000".
            valueText.text = "Bonus Rp. ${ToolbarHelper.formatCurrency(scheme.value)}"
            var title = "Selesaikan ${scheme.minBookings} Booking ${scheme.skillsDisplay}"
            // The hours are added only when both are set. For example, minBookings 5 with
            // startTime "09:00" and endTime "12:00" gives "Selesaikan 5 Booking ... di Jam 09:00 -
            // 12:00".
            if (scheme.startTime.isNotEmpty() && scheme.endTime.isNotEmpty()) {
                title += " di Jam ${scheme.startTime} - ${scheme.endTime}"
            }
            requirementsText.text = title
            // With 3 of 5 bookings done, this reads "3 / 5 Booking".
            progressText.text = "${scheme.totalBookings} / ${scheme.minBookings} Booking"
            progressBar.progress = scheme.bookingPercentage
        }
    }

    private object Diff : DiffUtil.ItemCallback<BonusScheme>() {
        override fun areItemsTheSame(oldItem: BonusScheme, newItem: BonusScheme) = oldItem.id == newItem.id
        /**
         * Equality decides whether a card with the same id is rebound.
         */
        override fun areContentsTheSame(oldItem: BonusScheme, newItem: BonusScheme) = oldItem == newItem
    }
}
