/*
 * Binds one outcome advice row, showing its title and description and, only when link text is
 * present, a tappable link line with a link icon.
 */
package nl.selvilin.selftest.selftest.advice.adapter

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ItemAdviceOutcomeBinding

class AdviceOutcomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemAdviceOutcomeBinding.bind(itemView)

    fun bind(title: String,
             description: String,
             linkText: String?,
             onLinkClicked: () -> Unit,
    ) {
        binding.outcomeTitle.text = title
        binding.outcomeDescription.text = description
        // A null or blank linkText hides the link view; its listener, icon and text are then not
        // reassigned, because the view is GONE.
        val showLink = linkText.isNullOrBlank().not()
        binding.outcomeLink.visibility = if (showLink) View.VISIBLE else View.GONE
        if (showLink) {
            binding.outcomeLink.setOnClickListener { onLinkClicked() }
            // Places the ic_link drawable on the left edge at its intrinsic size.
            binding.outcomeLink.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_link),
                null,
                null,
                null,
            )
            binding.outcomeLink.text = linkText
        }
    }
}
