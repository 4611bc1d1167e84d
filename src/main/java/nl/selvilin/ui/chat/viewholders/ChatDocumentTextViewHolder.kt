/*
 * Sent document row that also carries message text; it binds the file name, status icon, time and
 * message through the base helpers.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View

import nl.selvilin.ui.chat.models.DocumentTextChatItem
import nl.selvilin.ui.databinding.ItemChatDocumentTextBinding

class ChatDocumentTextViewHolder(
  view: View,
  hideViewFromSmartLook: (view: View) -> Unit
) : BaseChatSentViewHolder(view) {

  private val binding = ItemChatDocumentTextBinding.bind(view)

  /**
   * The message area is passed to the constructor's callback once, when the holder is created, not
   * on each bind.
   */
  init {
    hideViewFromSmartLook(binding.messageArea)
  }

  fun bind(item: DocumentTextChatItem) {
    binding.documentName.text = item.fileName
    bindMessageStatus(item.status, binding.messageStatusImage)
    bindTimeText(item.status, item.time, binding.timeSentText)
    bindChatMessage(item.message, binding.messageText)
  }
}
