/*
 * Shows the attachments picked for a chat message in a RecyclerView, with one row per attachment:
 * a document row for ExistingDocument and an image row for every other kind. addImage replaces the
 * whole list and clearItems empties it. When a row's remove button is tapped, that row is deleted
 * from the list first, and the removed attachment is then passed to the callback set through
 * setOnItemRemoved.
 */
package nl.selvilin.ui.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.domain.model.chat.AttachmentType
import nl.selvilin.ui.R
import nl.selvilin.ui.chat.viewholders.AttachmentDocumentViewHolder
import nl.selvilin.ui.chat.viewholders.AttachmentViewHolder
import nl.selvilin.ui.utilities.extensions.inflate

class AttachmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val items = mutableListOf<Attachment>()
  private var onRemoveAttachmentClick: ((attachment: Attachment) -> Unit)? = null

  /**
   * The view type is an AttachmentType ordinal from getItemViewType. Any value other than DOCUMENT
   * falls through to the image row.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
    AttachmentType.DOCUMENT.ordinal -> {
      AttachmentDocumentViewHolder(parent.inflate(R.layout.item_selected_document_attachment))
    }
    else -> AttachmentViewHolder(parent.inflate(R.layout.item_selected_image_attachment))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val attachment = items[position]
    when (holder) {
      is AttachmentViewHolder -> holder.bind(attachment) {
        // The position is read when the click happens, not when the row is bound, because earlier
        // removals shift rows without rebinding them. NO_POSITION means the row is already being
        // removed, so the click is ignored.
        val clickedPosition = holder.adapterPosition
        if (clickedPosition == RecyclerView.NO_POSITION) return@bind
        // The item is removed before the callback runs, so the callback sees a list that no longer
        // holds it.
        onItemRemoved(clickedPosition)
        onRemoveAttachmentClick?.invoke(attachment)
      }
      is AttachmentDocumentViewHolder -> holder.bind(attachment) {
        val clickedPosition = holder.adapterPosition
        if (clickedPosition == RecyclerView.NO_POSITION) return@bind
        onItemRemoved(clickedPosition)
        onRemoveAttachmentClick?.invoke(attachment)
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    // ExistingPhoto, NewPhoto and PreviousPhoto all share the picture row.
    return when (items[position]) {
      is Attachment.ExistingPhoto -> AttachmentType.PICTURE.ordinal
      is Attachment.ExistingDocument -> AttachmentType.DOCUMENT.ordinal
      is Attachment.NewPhoto -> AttachmentType.PICTURE.ordinal
      is Attachment.PreviousPhoto -> AttachmentType.PICTURE.ordinal
    }
  }

  override fun getItemCount() = items.size

  fun addImage(newImage: List<Attachment>) {
    items.clear()
    items.addAll(newImage)
    notifyDataSetChanged()
  }

  fun onItemRemoved(position: Int) {
    items.removeAt(position)
    notifyItemRemoved(position)
  }

  fun clearItems() {
    items.clear()
    notifyDataSetChanged()
  }

  fun setOnItemRemoved(onItemRemoved: (Attachment) -> Unit) {
    onRemoveAttachmentClick = onItemRemoved
  }
}
