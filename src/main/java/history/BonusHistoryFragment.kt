/*
 * Observes the activity-scoped BonusSchemesViewModel's bonus list and renders it. Each emission
 * switches between the empty-state text and the RecyclerView, and is diffed into a ListAdapter
 * whose rows show the date, the bonus name and the value in rupiah.
 */
package history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.Bonus
import app.profile.confirm.DateUtils
import app.profile.confirm.formatRupiah
import app.ui.binding.BonusItemBinding
import app.ui.binding.MyBonusBinding
import bonus.BonusSchemesViewModel
import bonus.BonusSchemesViewModelFactory
import lanbetix.com.beautycall.core.App

/** The bonus pager's "Riwayat" page: the bonuses the partner earned, from the shared view model. */
class BonusHistoryFragment : Fragment() {

    private lateinit var binding: MyBonusBinding

    /**
     * Shared with the other fragments of the same activity; the factory runs only when no instance
     * exists yet, and it expects the application to be App.
     */
    private val viewModel: BonusSchemesViewModel by activityViewModels {
        BonusSchemesViewModelFactory((requireActivity().application as App).database)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyBonusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BonusAdapter()
        binding.recyclerView.adapter = adapter
        // viewLifecycleOwner removes this observer when the view is destroyed, so a recreated view
        // registers a fresh one that writes to the new binding.
        viewModel.bonuses.observe(viewLifecycleOwner) {
            // Exactly one of the two views is visible: the text for an empty list, the list
            // otherwise.
            binding.noBonusTextView.isVisible = it.isEmpty()
            binding.recyclerView.isVisible = it.isNotEmpty()
            adapter.submitList(it)
        }
    }

    private class BonusAdapter : ListAdapter<Bonus, BonusAdapter.ViewHolder>(Diff) {

        class ViewHolder(val binding: BonusItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(BonusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bonus = getItem(position)
            holder.binding.dateTextView.text = DateUtils.formatLongDate(bonus.date)
            holder.binding.notesTextView.text = bonus.bonusName
            holder.binding.valueTextView.text = formatRupiah(bonus.value)
        }

        /**
         * Rows match by id; a matched row is rebound only when equals finds a difference.
         */
        private object Diff : DiffUtil.ItemCallback<Bonus>() {
            override fun areItemsTheSame(oldItem: Bonus, newItem: Bonus) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Bonus, newItem: Bonus) = oldItem == newItem
        }
    }
}
