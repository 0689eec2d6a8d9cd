/*
 * Shows LeaveLog entries as list rows. submitList hands each list to ListAdapter, which diffs it
 * against the last one with Diff off the main thread and rebinds only the changed rows through
 * onBindViewHolder.
 */
package permission.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.profile.confirm.DateUtils
import app.ui.binding.LeaveRequestLogItemBinding
import java.text.DecimalFormat

/** Rows of the leave history. */
class LogAdapter : ListAdapter<LeaveLog, LogAdapter.Holder>(Diff) {
    class Holder(val binding: LeaveRequestLogItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<LeaveLog>() {
        /**
         * Rows are matched by id. When the ids match but equals differs, the row is rebound in
         * place rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: LeaveLog, newItem: LeaveLog) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: LeaveLog, newItem: LeaveLog) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LeaveRequestLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val log = getItem(position)
        holder.binding.createdByTextView.text = log.createdBy
        holder.binding.createdTimeTextView.text = DateUtils.formatDateTime(log.created)
        holder.binding.notesTextView.text = log.notes
        // Groups thousands and keeps at most one decimal, using the default locale's symbols:
        // 1234.5 gives "1,234.5 Jam" in an English locale, and 8.0 gives "8 Jam".
        holder.binding.numberOfHoursTextView.text = DecimalFormat("#,###.#").format(log.numberOfHours) + " Jam"
        holder.binding.timeTextView.text = DateUtils.formatDateTime(log.startTime) + " - " + DateUtils.formatDateTime(log.endTime)
    }
}
