/*
 * Binds a sent text-only chat message, showing its status, time and text through helpers inherited
 * from BaseChatSentViewHolder.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View
import nl.selvilin.ui.databinding.ItemChatSentBinding
import nl.selvilin.ui.chat.models.SentChatItem

internal class ChatSentViewHolder(
    view: View,
    hideViewFromSmartLook: (View) -> Unit
) :
    BaseChatSentViewHolder(view) {
    private val binding = ItemChatSentBinding.bind(view).apply {
        // Here the callback gets the text view itself, unlike the image holders, which pass their
        // message area.
        hideViewFromSmartLook(messageText)
    }

    fun bind(item: SentChatItem) {
        bindMessageStatus(item.status, binding.messageStatusImage)
        bindTimeText(item.status, item.time, binding.timeSentText)
        bindChatMessage(item.message, binding.messageText)
    }
}
