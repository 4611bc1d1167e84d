/*
 * Streams the chat history from the provider and passes each emitted list on unchanged. On each
 * emission it marks the conversation read if the newest message was not sent by the user, and it
 * asks the provider to insert a welcome message if the list is empty.
 */
package nl.selvilin.domain.usecase.chat

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import nl.selvilin.domain.model.chat.ChatMessage
import nl.selvilin.domain.model.chat.SentChatMessage
import nl.selvilin.domain.repository.ChatProvider

class GetChatHistoryUseCase(val chatRepository: ChatProvider) {

    operator fun invoke(): Flowable<List<ChatMessage>> {
        return chatRepository.getChatHistory()
            .map { chat ->
                markReceivedMessagesAsRead(chat)
                if (chat.isEmpty()) chatRepository.insertWelcomeMessage()
                chat
            }
    }

    fun markReceivedMessagesAsRead(chat: List<ChatMessage>) {
        if (chat.isNotEmpty() && chat.last() !is SentChatMessage) {
            // The call is subscribed on its own, so its errors are only reported and never end the
            // history stream.
            chatRepository.markConversationAsRead()
                .observeOn(Schedulers.io())
                .subscribe({}, { AppCenterUtils.reportException(it) })
        }
    }
}
