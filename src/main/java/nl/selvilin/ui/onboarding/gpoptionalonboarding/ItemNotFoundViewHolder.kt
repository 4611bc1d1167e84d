/*
 * A RecyclerView view holder for a "not found" row whose button label and click action are
 * supplied on each bind.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.databinding.ItemSearchNotFoundBinding

class ItemNotFoundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = ItemSearchNotFoundBinding.bind(itemView)

    fun bind(@StringRes textRes: Int, onClick: () -> Unit) {
        // The listener is replaced on every bind, so a recycled holder never keeps the previous
        // callback.
        binding.notFoundButton.setOnClickListener { onClick() }
        binding.notFoundButton.text = itemView.context.getString(textRes)
    }
}
