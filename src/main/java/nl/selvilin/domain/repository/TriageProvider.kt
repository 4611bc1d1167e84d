package nl.selvilin.domain.repository

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.model.triage.StopTriageReason
import nl.selvilin.domain.model.triage.TriageUploadImageModelWrapper

/**
 * The server-driven triage questionnaire.
 */
interface TriageProvider {

    fun startTriage(entryPoint: String?): Single<DomainTriageModel>

    fun getNextQuestion(questionId: String, domainType: String, response: Any): Single<DomainTriageModel>

    /**
     * Answers a photo question, sending the ids of the images uploaded so far.
     */
    fun getNextQuestionImage(questionId: String, domainType: String, response: String): Single<DomainTriageModel>

    fun getPreviousQuestion(questionId: String): Single<DomainTriageModel>

    fun continueTriage(): Single<DomainTriageModel>

    /** [reason] is the user's own words, if given. */
    fun stopTriage(conversationId: String?, finished: Boolean, stopReason: StopTriageReason, reason: String?): Completable

    fun removeUploadedImage(imageUri: String)

    fun uploadImages(uriList: List<String>): Single<List<TriageUploadImageModelWrapper>>

    fun getImage(imageId: String): Single<Uri>
}
