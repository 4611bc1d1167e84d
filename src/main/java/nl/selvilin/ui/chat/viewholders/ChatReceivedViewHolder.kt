/*
 * Fills a received-message row with the sender name, the message text and the time in 24-hour
 * form. The message view is passed to the hiding callback once, when the holder is created.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.chat.models.ReceivedChatItem
import nl.selvilin.ui.databinding.ItemChatReceivedBinding
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.LinkTransformationMethod

/**
 * A message from a nurse: sender name, text (links clickable) and the time it came in.
 */
internal class ChatReceivedViewHolder(
    view: View,
    hideViewFromSmartLook: (View) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * This runs once per holder, not once per bind, so a recycled row keeps the view it already
     * handed to the callback.
     */
    private val binding = ItemChatReceivedBinding.bind(view).apply {
        hideViewFromSmartLook(messageText)
    }

    fun bind(item: ReceivedChatItem) {
        binding.senderNameText.text = item.senderName
        binding.messageText.transformationMethod = LinkTransformationMethod()
        binding.messageText.text = item.message
        binding.timeSentText.text = item.time.format(DateFormat.TIME_24_HOURS_FORMAT)
    }
}
