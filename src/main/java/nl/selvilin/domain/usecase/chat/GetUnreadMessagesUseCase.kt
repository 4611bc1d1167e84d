package nl.selvilin.domain.usecase.chat

import io.reactivex.rxjava3.core.Flowable
import nl.selvilin.domain.repository.ChatProvider

class GetUnreadMessagesUseCase(
    private val chatProvider: ChatProvider,
) {

    /**
     * The number of unread received messages, emitted again on each change.
     */
    operator fun invoke(): Flowable<Int> = chatProvider.getUnreadMessages()
}
