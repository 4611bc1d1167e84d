package nl.selvilin.repository

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import nl.selvilin.db.dao.MessageDao
import nl.selvilin.db.model.ChatMessageLocal

/**
 * Stores where the downloaded attachment of [message] was saved, so it is shown from [uri] and
 * not downloaded again.
 */
@Suppress("FunctionName")
internal fun ImageUploadCompletable(messageDao: MessageDao, message: ChatMessageLocal, uri: Uri): Completable =
    messageDao.updateAttachmentUri(localId = message.id, attachmentUri = uri.toString())
