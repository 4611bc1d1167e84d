/*
 * Binds a sent chat message holding both an image and text, passing its image, status, time and
 * text to helpers inherited from BaseChatSentViewHolder. Taps on the image report the item's Uri
 * to the caller.
 */
package nl.selvilin.ui.chat.viewholders

import android.net.Uri
import android.view.View
import nl.selvilin.ui.databinding.ItemChatImageTextBinding
import nl.selvilin.ui.chat.models.ImageTextChatItem

internal class ChatImageTextViewHolder(
    view: View,
    hideViewFromSmartLook: (View) -> Unit
) : BaseChatSentViewHolder(view) {
    /**
     * The binding is made once per holder, so hideViewFromSmartLook receives the message area
     * once, not on every bind.
     */
    private val binding = ItemChatImageTextBinding.bind(view).apply {
        hideViewFromSmartLook(messageArea)
    }

    fun bind(item: ImageTextChatItem, imageClickListener: (Uri) -> Unit) {
        bindChatImage(item.uri, binding.messageImage)
        bindMessageStatus(item.status, binding.messageStatusImage)
        bindTimeText(item.status, item.time, binding.timeSentText)
        bindChatMessage(item.message, binding.messageText)
        // The listener is replaced on each bind, so a recycled holder reports the current item's
        // uri.
        binding.messageImage.setOnClickListener { imageClickListener(item.uri) }
    }
}
