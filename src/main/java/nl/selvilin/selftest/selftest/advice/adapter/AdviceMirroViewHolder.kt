/*
 * Binds one mirro advice row: a prefixed title, the description, a learn-more button, and a go-to
 * button that trades places with a loading spinner.
 */
package nl.selvilin.selftest.selftest.advice.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ItemAdviceMirroBinding

class AdviceMirroViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemAdviceMirroBinding.bind(itemView)

    fun bind(title: String,
             description: String,
             showLoading: Boolean,
             hasLink: Boolean,
             onLearnMoreClicked: () -> Unit,
             onGoToMirroClicked: () -> Unit,
    ) {
        // The title is inserted as the format argument of the mirro_title_prefix string resource.
        binding.mirroTitle.text = itemView.context.getString(R.string.mirro_title_prefix, title)
        binding.mirroDescription.text = description
        binding.learnMoreButton.setOnClickListener {
            onLearnMoreClicked()
        }
        binding.goToMirro.visibility = if (hasLink) View.VISIBLE else View.GONE
        binding.goToMirro.setOnClickListener { onGoToMirroClicked() }
        binding.goToMirroLoading.visibility = if (showLoading) View.VISIBLE else View.INVISIBLE
        // Sets the final visibility. While loading, the button is INVISIBLE so it keeps its space
        // next to the spinner; otherwise it is VISIBLE only when hasLink is true, and GONE when it
        // is false.
        binding.goToMirro.visibility = if (showLoading) View.INVISIBLE else if (hasLink) View.VISIBLE else View.GONE
    }
}
