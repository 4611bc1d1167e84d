/*
 * Sent document row without message text; it binds the file name, status icon and time through the
 * base helpers.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View

import nl.selvilin.ui.chat.models.DocumentChatItem
import nl.selvilin.ui.databinding.ItemChatDocumentBinding

class ChatDocumentViewHolder(
  view: View,
  hideViewFromSmartLook: (view: View) -> Unit
) : BaseChatSentViewHolder(view) {

  private val binding = ItemChatDocumentBinding.bind(view)

  /**
   * Runs once per holder, passing the message area to the callback when the holder is created.
   */
  init {
    hideViewFromSmartLook(binding.messageArea)
  }

  fun bind(item: DocumentChatItem) {
    binding.documentName.text = item.fileName
    bindMessageStatus(item.status, binding.messageStatusImage)
    bindTimeText(item.status, item.time, binding.timeSentText)
  }
}
