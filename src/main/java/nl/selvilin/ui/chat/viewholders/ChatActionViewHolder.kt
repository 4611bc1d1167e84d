/*
 * Binds an action chat item into its row: the sender name, the message text through
 * LinkTransformationMethod, the send time in 24-hour form, and the button text. The rest of the
 * button's setup is handed to bindActionButton from BaseActionViewHolder.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View
import nl.selvilin.domain.model.chat.ActionType
import nl.selvilin.ui.chat.models.ActionChatItem
import nl.selvilin.ui.databinding.ItemChatActionBinding
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.LinkTransformationMethod

/**
 * A nurse's message with an action button (start triage, confirm data, plan an appointment,
 * open a survey, document or video call).
 */
internal class ChatActionViewHolder(view: View) : BaseActionViewHolder(view) {

    private val binding = ItemChatActionBinding.bind(view)

    fun bind(item: ActionChatItem, onActionClickListener: (ActionType) -> Unit) {
        binding.senderNameText.text = item.senderName
        binding.messageText.transformationMethod = LinkTransformationMethod()
        binding.messageText.text = item.message
        binding.timeSentText.text = item.time.format(DateFormat.TIME_24_HOURS_FORMAT)
        binding.actionButton.text = item.actionText
        // Only the button text is set in this class. Everything else about the button, including
        // what a click reports to the listener, is left to bindActionButton.
        bindActionButton(
            binding.actionButton,
            item.actionUrl,
            item.actionType,
            item.isEnabled,
            onActionClickListener
        )
    }
}
