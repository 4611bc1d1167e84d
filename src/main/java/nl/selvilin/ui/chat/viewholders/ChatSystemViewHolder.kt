/*
 * Binds a system message row: the message text, plus an action button that is shown or hidden for
 * each item. Setting up the button is then handed to bindActionButton.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View
import nl.selvilin.domain.model.chat.ActionType
import nl.selvilin.ui.chat.models.SystemChatItem
import nl.selvilin.ui.databinding.ItemChatSystemBinding
import nl.selvilin.ui.utilities.LinkTransformationMethod
import nl.selvilin.ui.utilities.extensions.visibleIf

/**
 * A message from the service itself. The action button shows only when the message carries an
 * action with a button text.
 */
internal class ChatSystemViewHolder(
    view: View,
    hideViewFromSmartLook: (View) -> Unit
) : BaseActionViewHolder(view) {

    private val binding = ItemChatSystemBinding.bind(view).apply {
        hideViewFromSmartLook(messageText)
    }

    fun bind(item: SystemChatItem, onActionClickListener: (ActionType) -> Unit) {
        binding.messageText.transformationMethod = LinkTransformationMethod()
        binding.messageText.text = item.message
        // Visibility is recomputed on every bind, so a recycled row does not keep a button left
        // over from an earlier item. For example, an item with an actionType but an empty
        // actionText hides the button.
        binding.actionButton.visibleIf(item.actionType != null && !item.actionText.isNullOrEmpty())
        binding.actionButton.text = item.actionText
        bindActionButton(
            binding.actionButton,
            item.actionUrl,
            item.actionType,
            item.isEnabled,
            onActionClickListener
        )
    }
}
