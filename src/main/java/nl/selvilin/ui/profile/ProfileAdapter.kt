/*
 * Shows profile entries in a RecyclerView, each row showing its title resource text, and passes a
 * tapped entry to the constructor's callback.
 */
package nl.selvilin.ui.profile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ItemProfileBinding
import nl.selvilin.ui.utilities.extensions.inflate

class ProfileAdapter(val itemClickListener: (item: ProfileItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<ProfileItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.item_profile, false)

        return ProfileViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The listener is reset on each bind so a recycled row reports its current item; the cast
        // relies on onCreateViewHolder only making ProfileViewHolder.
        items[pos].let { item ->
            (holder as ProfileViewHolder).bind(item)

            holder.itemView.setOnClickListener {
                itemClickListener(item)
            }
        }
    }

    override fun getItemCount() = items.size
    fun submitList(list: List<ProfileItem>) {
        // Copies into the adapter's own list, then notifyDataSetChanged rebinds every row.
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemProfileBinding.bind(itemView)

        fun bind(profileItem: ProfileItem) {
            binding.titleView.text = itemView.resources.getText(profileItem.titleRes)
        }
    }
}
