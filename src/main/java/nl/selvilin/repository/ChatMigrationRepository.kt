/*
 * Moves a conversation's chat history and its images from the server into the local message store.
 * Both methods use one authenticated ConversationService, built on first use. migrateChat writes
 * each history response's messages and then its read and delivered times. migrateImages downloads
 * each remote image into an encrypted local file and passes the file's Uri on, one image after
 * another. A failed image is reported and skipped, so the remaining images still run.
 */
package nl.selvilin.repository

import android.net.Uri
import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.core.Completable
import java.io.File
import java.util.UUID
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.service.ConversationService
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.Validator
import nl.selvilin.db.dao.MessageDao
import nl.selvilin.domain.repository.ChatMigrationProvider
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.utilities.extensions.toEpochMilli
import nl.selvilin.mapper.mapToReceivedLocalModel
import nl.selvilin.utilities.EncryptedFileUtil

class ChatMigrationRepository(
    private val networkManager: NetworkManager,
    private val sessionRepository: SessionProvider,
    private val jwtManager: JWTHandler,
    private val messageDao: MessageDao,
    private val encryptedFileUtil: EncryptedFileUtil,
    private val attachmentDirectory: File
) : ChatMigrationProvider {

    /**
     * Built lazily on the first call to either migrate method and reused after that; the Validator
     * is given the session and JWT handler for authentication.
     */
    private val conversationService by lazy {
        networkManager.createServiceWithAuth(
            ConversationService::class.java,
            Validator(networkManager, jwtManager, sessionRepository)
        )
    }

    /**
     * concatMapCompletable handles the responses one at a time, in order. For each response, the
     * messages are inserted before any read or received marks run.
     */
    override fun migrateChat(conversationId: String): Completable =
        conversationService.getConversationHistory(conversationId, afterDate = null)
            .concatMapCompletable { response ->
                var completable = messageDao.insertAll(
                    response.messages.map { message ->
                        message.mapToReceivedLocalModel(conversationId = conversationId)
                    }
                )
                // A mark is added only when the response has that time, so a null readByEmployee
                // or deliveredToEmployee skips it.
                response.readByEmployee?.let {
                    completable = completable.andThen(messageDao.markAsRead(timeStamp = it.toEpochMilli()))
                }
                response.deliveredToEmployee?.let {
                    completable = completable.andThen(messageDao.markAsReceived(timeStamp = it.toEpochMilli()))
                }
                completable
            }

    /**
     * Completable.concat runs the images one after another; a download starts only when the
     * previous image is finished.
     */
    override fun migrateImages(): Completable =
        messageDao.getRemoteImageMessages()
            .concatMapCompletable { images ->
                Completable.concat(
                    images.map { message ->
                        conversationService.getImage("v1/${message.attachmentUrl}")
                            .map {
                                // The whole response body is read into memory before it is written
                                // to the encrypted file.
                                val input = it.byteStream()
                                // A random UUID name keeps each downloaded image from overwriting
                                // another one in the attachment directory.
                                val file = File(
                                    attachmentDirectory,
                                    "${UUID.randomUUID()}.jpeg"
                                )

                                encryptedFileUtil.createEncryptedFile(file).openFileOutput().use { fs ->
                                    fs.write(input.use { stream -> stream.readBytes() })
                                }

                                Uri.fromFile(file)
                            }.concatMapCompletable {
                                // Each image is mapped to its own Uri, which goes to
                                // ImageUploadCompletable together with its message. Its errors are
                                // reported and then completed, so one failure does not end the
                                // outer concat.
                                ImageUploadCompletable(messageDao, message, it)
                            }.doOnError { AppCenterUtils.reportException(it) }
                            .onErrorComplete()
                    }
                )
            }
}
