/*
 * Row for a chosen image attachment: Glide loads the URI into the thumbnail through skipCache, and
 * the close button calls the caller's remove callback.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.ui.databinding.ItemSelectedImageAttachmentBinding
import nl.selvilin.ui.utilities.extensions.skipCache

class AttachmentViewHolder(
  view: View
) : RecyclerView.ViewHolder(view) {

  private val binding = ItemSelectedImageAttachmentBinding.bind(view)

  fun bind(item: Attachment, onRemoveClicked: () -> Unit) {
    Glide.with(itemView.context)
      .load(item.uri)
      .skipCache()
      .into(binding.attachmentImage)

    // Replaced on each bind, so a recycled row acts for the current item.
    binding.closeButton.setOnClickListener {
      onRemoveClicked()
    }
  }
}
