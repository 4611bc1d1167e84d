package nl.selvilin.domain.usecase.home

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.repository.ChatProvider

class DoesUserHasConversation(
    private val chatProvider: ChatProvider,
) {

    /**
     * True once the user has sent a message.
     */
    operator fun invoke(): Single<Boolean> = chatProvider.hasConversationStarted()
}
