/*
 * Binds a sent chat message that has only an image, showing its image, status and time through
 * helpers inherited from BaseChatSentViewHolder.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View
import nl.selvilin.ui.databinding.ItemChatImageBinding
import nl.selvilin.ui.chat.models.ImageChatItem
import android.net.Uri

internal class ChatImageViewHolder(
    view: View,
    hideViewFromSmartLook: (View) -> Unit
) :
    BaseChatSentViewHolder(view) {
    /**
     * hideViewFromSmartLook is handed the message area once, when the holder is created.
     */
    private val binding = ItemChatImageBinding.bind(view).apply {
        hideViewFromSmartLook(messageArea)
    }

    fun bind(item: ImageChatItem, imageClickListener: (Uri) -> Unit) {
        bindChatImage(item.uri, binding.messageImage)
        bindMessageStatus(item.status, binding.messageStatusImage)
        bindTimeText(item.status, item.time, binding.timeSentText)
        // This is set again on every bind, so a reused holder passes the uri of the item it now
        // shows.
        binding.messageImage.setOnClickListener { imageClickListener(item.uri) }
    }
}
