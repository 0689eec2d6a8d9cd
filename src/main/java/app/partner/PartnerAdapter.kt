/*
 * Binds the fixed list handed to the constructor, which cannot be changed later. Each bind sets
 * the name, the earnings and the photo together, so a recycled row shows nothing of its previous
 * partner.
 */
package app.partner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.NewsHighestEarningPartner
import app.profile.confirm.formatRupiah
import app.profile.confirm.loadImage
import app.ui.binding.HighestEarningPartnerItemBinding
import coil.transform.CircleCropTransformation

/** The news item's highest-earning partners: photo, name and earnings. */
class PartnerAdapter(private val partners: List<NewsHighestEarningPartner>) : RecyclerView.Adapter<PartnerAdapter.Holder>() {
    class Holder(val binding: HighestEarningPartnerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(HighestEarningPartnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val partner = partners[position]
        holder.binding.partnerNameText.text = partner.name
        holder.binding.earningsText.text = formatRupiah(partner.earnings)
        /**
         * Coil's circle crop makes every photo round, whatever its original shape.
         */
        holder.binding.partnerPhoto.loadImage(partner.photoUrl, CircleCropTransformation())
    }

    override fun getItemCount() = partners.size
}
