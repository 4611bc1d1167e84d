/*
 * Drives a question-and-answer triage flow over the triage service and adapts each response with
 * mapToDomain. Starting or continuing a triage saves the returned conversation id in the session.
 * Image answers work in steps. uploadImages sends each image not yet sent and records its server
 * id under the image URI, and getImage downloads an image to a local file and records it the same
 * way. getNextQuestionImage then sends all recorded ids and clears the record once the server
 * answers, and removeUploadedImage drops a single entry beforehand.
 */
package nl.selvilin.repository

import android.content.ContentResolver
import android.net.Uri

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.UUID

import nl.selvilin.api.JWTHandler
import nl.selvilin.api.model.triage.StopTriageRequest
import nl.selvilin.api.model.triage.TriageImageRequest
import nl.selvilin.api.model.triage.TriageNextQuestionRequest
import nl.selvilin.api.service.TriageService
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.Validator
import nl.selvilin.config.DataConfigProvider
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.model.triage.StopTriageReason
import nl.selvilin.domain.model.triage.TriageUploadImageModelWrapper
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.mapper.mapToDomain

import okhttp3.RequestBody

/**
 * Default implementation of the [TriageProvider]
 */
class TriageRepository(
    private val networkManager: NetworkManager,
    private val jwtManager: JWTHandler,
    private val sessionRepository: SessionProvider,
    private val contentProvider: ContentResolver,
    private val attachmentDirectory: File,
    private val dataConfigProvider: DataConfigProvider
) : TriageProvider {

    /**
     * Built on first use rather than at construction, with a Validator given the network manager,
     * the JWT handler and the session provider.
     */
    private val triageService by lazy {
        networkManager.createServiceWithAuth(
            TriageService::class.java,
            Validator(networkManager, jwtManager, sessionRepository)
        )
    }

    /**
     * Maps an image URI string to that image's server id. It is the state shared by uploadImages,
     * getImage, removeUploadedImage and getNextQuestionImage across calls on this instance.
     */
    private val successfulUploadedImages = HashMap<String, String>()

    /**
     * See [TriageProvider.startTriage]
     */
    override fun startTriage(entryPoint: String?): Single<DomainTriageModel> {
        // Language code of the device's default locale, for example nl for a Dutch locale.
        val language: String = Locale.getDefault().language
        return triageService.startTriage(
            entryPoint = entryPoint,
            language = language,
            supportsMultiLingualTriage = dataConfigProvider.supportsMultiLingualTriage
        ).map { response ->
            response.conversation?.let { conversation ->
                sessionRepository.setConversationId(conversation.id)
            }
            // The conversation id is saved only when the response carries a conversation, and
            // otherwise the earlier stored id is kept.
            response.mapToDomain()
        }
    }

    /**
     * See [TriageProvider.getNextQuestion]
     */
    override fun getNextQuestion(questionId: String, domainType: String, response: Any): Single<DomainTriageModel> {
        return triageService.getNextQuestion(
            TriageNextQuestionRequest(questionId, domainType, response)
        ).map { it.mapToDomain() }
    }

    /**
     * See [TriageProvider.stopTriage]
     */
    override fun stopTriage(conversationId: String?, finished: Boolean, stopReason: StopTriageReason, reason: String?): Completable {
        // The finished flag is sent as wantsChat.
        return triageService.stopTriage(
            StopTriageRequest(
                reason = reason, wantsChat = finished, stopReason = stopReason
            )
        )
    }

    /**
     * See [TriageProvider.removeUploadedImage]
     */
    override fun removeUploadedImage(imageUri: String) {
        // After removal the image is uploaded again by the next uploadImages call and its id is no
        // longer sent by getNextQuestionImage.
        successfulUploadedImages.remove(imageUri)
    }

    /**
     * See [TriageProvider.uploadImages]
     */
    @Throws(IOException::class)
    override fun uploadImages(uriList: List<String>): Single<List<TriageUploadImageModelWrapper>> {
        // Request bodies are built here, before the returned Single exists, so a failure while
        // building one is thrown by this call. The upload Singles are only subscribed later, one
        // at a time, by concatMap.
        val requests = mutableListOf<TriageImageRequest>()
        // Already recorded URIs are skipped and left out of the result. For example, with a
        // recorded, [a, b, c] builds requests for b and c only, and if c fails the result is [(b,
        // true), (c, false)] and only b's id is added.
        uriList.filter {
            !successfulUploadedImages.containsKey(it)
        }.forEach { uri ->
            val body: RequestBody = networkManager.createFileRequestBody(uri, contentProvider)
            requests.add(TriageImageRequest(triageService.uploadImage(body), uri))
        }

        // Uploads run one after another; a failed upload yields an unsuccessful wrapper instead of an error
        return Observable.fromIterable(requests)
            .concatMap { request ->
                request.networkRequest.map { uploadResponse ->
                    successfulUploadedImages[request.imageUri] = uploadResponse.id
                    TriageUploadImageModelWrapper(request.imageUri, true)
                }
                    .onErrorResumeNext { Single.just(TriageUploadImageModelWrapper(request.imageUri, false)) }
                    .toObservable()
            }.toList()
    }

    /**
     * See [TriageProvider.getNextQuestionImage]
     */
    override fun getNextQuestionImage(
        questionId: String, domainType: String, response: String
    ): Single<DomainTriageModel> {
        // Sends every recorded id, including ids from getImage, in the map's iteration order
        // rather than in upload order.
        val answers = successfulUploadedImages.values.toMutableList()
        val singleImageRequest = TriageNextQuestionRequest(
            questionId = questionId,
            domainType = domainType,
            images = answers,
            preText = response
        )
        return triageService.getNextQuestion(singleImageRequest).map {
            // Cleared only after the server answers, so on error the ids stay and a retry sends
            // them again.
            successfulUploadedImages.clear()
            it.mapToDomain()
        }
    }

    /**
     * See [TriageProvider.getPreviousQuestion]
     */
    override fun getPreviousQuestion(questionId: String): Single<DomainTriageModel> {
        return triageService.getPreviousQuestion(questionId).map { it.mapToDomain() }
    }

    /**
     * See [TriageProvider.getImage]
     */
    override fun getImage(imageId: String): Single<Uri> {
        // Reads the whole body into memory, closing the stream, and writes it to a new file in the
        // attachment directory named with a random UUID and a .jpeg extension.
        return triageService.getImage(imageId).map { imageResponse ->
            val inputStream = imageResponse.byteStream()
            val fileExtension = ".jpeg"
            val fileName: String = UUID.randomUUID().toString() + fileExtension
            val file = File(attachmentDirectory, fileName)
            file.writeBytes(inputStream.use { it.readBytes() })
            // Recording the file URI with imageId makes the downloaded image count as already
            // uploaded, so uploadImages skips it and getNextQuestionImage sends its id.
            Uri.fromFile(file).also { imageUri ->
                successfulUploadedImages[imageUri.toString()] = imageId
            }
        }
    }

    /**
     * See [TriageProvider.continueTriage]
     */
    override fun continueTriage(): Single<DomainTriageModel> {
        // Like startTriage, it stores the conversation id only when the response carries one.
        return triageService.continueTriage().map { response ->
            response.conversation?.let { conversation ->
                sessionRepository.setConversationId(conversation.id)
            }
            response.mapToDomain()
        }
    }
}
