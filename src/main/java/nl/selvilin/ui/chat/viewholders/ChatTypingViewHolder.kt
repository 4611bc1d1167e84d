package nl.selvilin.ui.chat.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.chat.models.TypingChatItem
import nl.selvilin.ui.databinding.ItemChatTypingBinding

/**
 * The "nurse is typing" row. A sender name is shown when the item has one.
 */
internal class ChatTypingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemChatTypingBinding.bind(view)

    fun bind(item: TypingChatItem) {
        if (item.senderName.isNotEmpty()) {
            binding.senderNameText.text = item.senderName
            binding.senderNameText.visibility = View.VISIBLE
        } else {
            binding.senderNameText.text = ""
            binding.senderNameText.visibility = View.GONE
        }
    }
}
