/*
 * Row for a chosen document attachment, showing the file name read from its URI and passing
 * close-button taps to the caller's remove callback.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.ui.databinding.ItemSelectedDocumentAttachmentBinding
import nl.selvilin.ui.utilities.extensions.getFileName

class AttachmentDocumentViewHolder(
  view: View
) : RecyclerView.ViewHolder(view) {

  private val binding = ItemSelectedDocumentAttachmentBinding.bind(view)

  fun bind(item: Attachment, onRemoveClicked: () -> Unit) {
    val filename = itemView.context.getFileName(item.uri)
    binding.documentName.text = filename

    // Replaced on each bind, so a recycled row removes the current item.
    binding.closeButton.setOnClickListener {
      onRemoveClicked()
    }
  }
}
