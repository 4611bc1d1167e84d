/*
 * Displays a chat conversation as a RecyclerView of ChatItem rows. Each item's class maps to a
 * MessageType ordinal as its view type, and each view type maps to its own view holder and layout.
 * While no items are held, four placeholder rows are shown, alternating sent and received. Items
 * arrive through submitList, which replaces everything, or addItem, which appends one. At most one
 * typing row is added by showTypingAnimation, removed by stopTypingAnimation and carried across
 * submitList. Image and action clicks are forwarded to the ChatClickListener. Holders for sent,
 * received, image, document and system rows also receive hideViewFromSmartLook.
 */
package nl.selvilin.ui.chat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDateTime
import nl.selvilin.ui.R
import nl.selvilin.ui.chat.models.ActionChatItem
import nl.selvilin.ui.chat.models.ChatItem
import nl.selvilin.ui.chat.models.DateChatItem
import nl.selvilin.ui.chat.models.DocumentChatItem
import nl.selvilin.ui.chat.models.DocumentTextChatItem
import nl.selvilin.ui.chat.models.ImageChatItem
import nl.selvilin.ui.chat.models.ImageTextChatItem
import nl.selvilin.ui.chat.models.MessageType
import nl.selvilin.ui.chat.models.ReceivedChatItem
import nl.selvilin.ui.chat.models.SentChatItem
import nl.selvilin.ui.chat.models.SystemChatItem
import nl.selvilin.ui.chat.models.TypingChatItem
import nl.selvilin.ui.chat.viewholders.ChatActionViewHolder
import nl.selvilin.ui.chat.viewholders.ChatDateViewHolder
import nl.selvilin.ui.chat.viewholders.ChatDocumentTextViewHolder
import nl.selvilin.ui.chat.viewholders.ChatDocumentViewHolder
import nl.selvilin.ui.chat.viewholders.ChatImageTextViewHolder
import nl.selvilin.ui.chat.viewholders.ChatImageViewHolder
import nl.selvilin.ui.chat.viewholders.ChatPlaceholderViewHolder
import nl.selvilin.ui.chat.viewholders.ChatReceivedViewHolder
import nl.selvilin.ui.chat.viewholders.ChatSentViewHolder
import nl.selvilin.ui.chat.viewholders.ChatSystemViewHolder
import nl.selvilin.ui.chat.viewholders.ChatTypingViewHolder
import nl.selvilin.ui.utilities.extensions.inflate

@Suppress("MagicNumber")
class ChatAdapter(
  private val chatClickListener: ChatClickListener,
  private val hideViewFromSmartLook: (view: View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The real chat rows. When this list is empty, getItemCount and getItemViewType switch to
   * placeholder rows that have no backing item.
   */
  private val items = mutableListOf<ChatItem>()

  /**
   * Every branch must match an ordinal that getItemViewType can return. Any other value throws.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder = when {
    viewType == MessageType.SENT.ordinal -> ChatSentViewHolder(
      parent.inflate(R.layout.item_chat_sent),
      hideViewFromSmartLook
    )
    viewType == MessageType.RECEIVED.ordinal -> ChatReceivedViewHolder(
      parent.inflate(R.layout.item_chat_received),
      hideViewFromSmartLook
    )
    viewType == MessageType.DATE.ordinal -> ChatDateViewHolder(parent.inflate(R.layout.item_chat_date))
    viewType == MessageType.IMAGE.ordinal -> ChatImageViewHolder(
      parent.inflate(R.layout.item_chat_image),
      hideViewFromSmartLook
    )
    viewType == MessageType.IMAGE_TEXT.ordinal -> ChatImageTextViewHolder(
      parent.inflate(R.layout.item_chat_image_text),
      hideViewFromSmartLook
    )
    viewType == MessageType.DOCUMENT.ordinal -> ChatDocumentViewHolder(
      parent.inflate(R.layout.item_chat_document),
      hideViewFromSmartLook
    )
    viewType == MessageType.DOCUMENT_TEXT.ordinal -> ChatDocumentTextViewHolder(
      parent.inflate(R.layout.item_chat_document_text),
      hideViewFromSmartLook
    )
    // Both placeholder types use the same holder class and differ only in layout.
    viewType == MessageType.PLACEHOLDER_SENT.ordinal -> ChatPlaceholderViewHolder(
      parent.inflate(
        R.layout.item_chat_placeholder_sent
      )
    )
    viewType == MessageType.PLACEHOLDER_RECEIVED.ordinal -> ChatPlaceholderViewHolder(
      parent.inflate(
        R.layout.item_chat_placeholder_received
      )
    )
    viewType == MessageType.SYSTEM_MESSAGE.ordinal -> ChatSystemViewHolder(
      parent.inflate(R.layout.item_chat_system),
      hideViewFromSmartLook
    )
    viewType == MessageType.ACTION.ordinal -> ChatActionViewHolder(parent.inflate(R.layout.item_chat_action))
    viewType == MessageType.TYPING.ordinal -> ChatTypingViewHolder(parent.inflate(R.layout.item_chat_typing))
    else -> error("Unexpected viewType $viewType")
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // Placeholder rows exist only while the list is empty, so they are never bound. That is why
    // there is no ChatPlaceholderViewHolder branch below.
    if (items.isEmpty()) return

    val chatItem = items[position]
    // Each cast relies on getItemViewType and onCreateViewHolder pairing a holder with its item
    // class, and a mismatch throws. A system row forwards its click only when its actionId is
    // non-null. An action row always forwards its click, including appointmentId.
    when (holder) {
      is ChatSentViewHolder -> holder.bind(chatItem as SentChatItem)
      is ChatReceivedViewHolder -> holder.bind(chatItem as ReceivedChatItem)
      is ChatDateViewHolder -> holder.bind(chatItem as DateChatItem)
      is ChatSystemViewHolder -> holder.bind(chatItem as SystemChatItem) { actionType ->
        chatItem.actionId?.let { actionId ->
          chatClickListener.onActionClicked(
            actionType,
            actionId,
            chatItem.actionMedicalArea
          )
        }
      }
      is ChatImageViewHolder -> holder.bind(chatItem as ImageChatItem) { uri ->
        chatClickListener.onImageClicked(uri)
      }

      is ChatImageTextViewHolder -> holder.bind(chatItem as ImageTextChatItem) { uri ->
        chatClickListener.onImageClicked(uri)
      }

      is ChatDocumentViewHolder -> holder.bind(chatItem as DocumentChatItem)
      is ChatDocumentTextViewHolder -> holder.bind(chatItem as DocumentTextChatItem)

      is ChatActionViewHolder -> holder.bind(chatItem as ActionChatItem) { actionType ->
        chatClickListener.onActionClicked(
          actionType,
          chatItem.actionId,
          chatItem.actionMedicalArea,
          chatItem.appointmentId
        )
      }
      is ChatTypingViewHolder -> {
        holder.bind(chatItem as TypingChatItem)
      }
      else -> error("Unexpected view holder type ${holder::class.java.simpleName}")
    }
  }

  override fun getItemViewType(position: Int): Int {
    // For example, with no items, positions 0 and 2 give PLACEHOLDER_SENT and positions 1 and 3
    // give PLACEHOLDER_RECEIVED.
    if (items.isEmpty()) {
      // show placeholder items when the adapter is empty
      return if (position % 2 == 0) {
        MessageType.PLACEHOLDER_SENT.ordinal
      } else {
        MessageType.PLACEHOLDER_RECEIVED.ordinal
      }
    }

    // The when has no else branch, so every ChatItem subtype must map to a view type here.
    return when (val chatItem = items[position]) {
      is SentChatItem -> MessageType.SENT.ordinal
      is ReceivedChatItem -> MessageType.RECEIVED.ordinal
      is DateChatItem -> MessageType.DATE.ordinal
      is ImageChatItem -> MessageType.IMAGE.ordinal
      is ImageTextChatItem -> MessageType.IMAGE_TEXT.ordinal
      is DocumentChatItem -> MessageType.DOCUMENT.ordinal
      is DocumentTextChatItem -> MessageType.DOCUMENT_TEXT.ordinal
      is ActionChatItem -> MessageType.ACTION.ordinal
      is TypingChatItem -> MessageType.TYPING.ordinal
      is SystemChatItem -> MessageType.SYSTEM_MESSAGE.ordinal
    }
  }

  override fun getItemCount(): Int {
    return if (items.isEmpty()) {
      // show 4 placeholder items (2 sent and 2 received)
      4
    } else {
      items.size
    }
  }

  /**
   * If a typing row was showing and the new list has none, a fresh TypingChatItem with the current
   * time is appended after the new items.
   */
  fun submitList(list: List<ChatItem>) {
    // This is read before clear, because clear drops the typing row.
    val typing = items.firstOrNull { it is TypingChatItem } != null
    items.clear()
    items.addAll(list)
    if (typing) {
      // keep the typing indicator after replacing the list
      showTypingAnimation()
    }
    // This is always called, even after showTypingAnimation has already notified the insertion.
    notifyDataSetChanged()
  }

  fun addItem(chatItem: ChatItem) {
    val wasEmpty = items.isEmpty()
    items.add(chatItem)
    // New items always go at the end, so the inserted index is the last one.
    // The first item replaces the four placeholder rows, so the whole list changes.
    if (wasEmpty) notifyDataSetChanged() else notifyItemInserted(items.size - 1)
  }

  /**
   * Returns null for an index outside the items, which includes every placeholder position while
   * the list is empty.
   */
  fun getItemAtPosition(index: Int) = items.getOrNull(index)

  /**
   * Goes through addItem, so the first item added to an empty list still triggers a full refresh.
   */
  fun showTypingAnimation() {
    // At most one typing row is kept. It is appended with the current time and an empty
    // sender name.
    if (items.firstOrNull { it is TypingChatItem } == null) {
      val now = LocalDateTime.now()
      addItem(TypingChatItem(now, senderName = ""))
    }
  }

  fun stopTypingAnimation() {
    // The index is captured before removal because removeAll shifts later rows. For example, with
    // a typing row at index 5 of 7, index 5 is notified. With no typing row the index is -1, but
    // removeAll returns false and nothing is notified.
    val index = items.indexOfFirst { it is TypingChatItem }
    if (items.removeAll { it is TypingChatItem }) {
      // The old index of the typing row is notified, wherever that row was in the list. A list left
      // empty shows the four placeholder rows again, so the whole list changes.
      if (items.isEmpty()) notifyDataSetChanged() else notifyItemRemoved(index)
    }
  }
}
