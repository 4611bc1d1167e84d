package nl.selvilin.api.model.chat

import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.MessageDto
import nl.selvilin.domain.model.chat.Attachment

/**
 * Keeps an attachment upload together with the attachment and the text sent with it.
 */
data class ImageRequest(
    val networkRequest: Single<MessageDto>,
    val attachment: Attachment,
    val requestText: String
)
