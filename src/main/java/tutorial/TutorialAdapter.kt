/*
 * Shows Tutorial items as rows. ListAdapter diffs each submitted list by id and by equals, each
 * holder inflates a TutorialItemBinding, and each bind fills the title and description and points
 * the row's click at the bound item.
 */
package tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.Tutorial
import app.ui.binding.TutorialItemBinding

/** Tutorial rows (title and description); a tap hands the tutorial to [onClick]. */
class TutorialAdapter(private val onClick: (Tutorial) -> Unit) : ListAdapter<Tutorial, TutorialAdapter.Holder>(Diff) {
    class Holder(val binding: TutorialItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<Tutorial>() {
        override fun areItemsTheSame(oldItem: Tutorial, newItem: Tutorial) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Tutorial, newItem: Tutorial) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TutorialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tutorial = getItem(position)
        holder.binding.titleText.text = tutorial.title
        holder.binding.descriptionText.text = tutorial.description
        // The listener is replaced on every bind, so a recycled holder reports the tutorial now at
        // its position, not the first one it showed.
        holder.binding.contentLayout.setOnClickListener { onClick(tutorial) }
    }
}
