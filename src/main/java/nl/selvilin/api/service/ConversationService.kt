/*
 * Retrofit interface for chat: it creates a conversation, reads its history, sends text, images
 * and files, and marks a conversation read or archives it. Calls return Singles or Completables
 * that run only when subscribed. A Completable reports only success or failure and discards the
 * reply body.
 */
package nl.selvilin.api.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.MessageDto
import nl.selvilin.api.model.chat.ConversationDto
import nl.selvilin.api.model.chat.ConversationResponse
import nl.selvilin.api.model.chat.MessageRequest
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ConversationService {

    @POST("v1/conversation")
    fun createConversation(): Single<ConversationDto>

    /**
     * afterDate is an RSQL filter from ConversationQueryBuilder; null asks for the whole history.
     */
    @GET("v1/conversation/{id}")
    fun getConversationHistory(
        @Path("id") conversationId: String,
        @Query("search") afterDate: String?
    ): Single<ConversationResponse>

    @POST("v1/conversation/{id}/message")
    fun sendMessage(
        @Path("id") conversationId: String,
        @Body request: MessageRequest
    ): Single<MessageDto>

    /**
     * The caller builds the whole multipart body, parts and boundary included, and Retrofit sends
     * it unchanged; sendFile takes the same kind of body.
     */
    @POST("v1/conversation/{id}/image")
    fun sendImage(
        @Path("id") conversationId: String,
        @Body body: MultipartBody
    ): Single<MessageDto>

    @POST("v1/conversation/{id}/file")
    fun sendFile(
        @Path("id") conversationId: String,
        @Body body: MultipartBody
    ): Single<MessageDto>

    @POST("v1/conversation/{id}/read")
    fun markAsRead(@Path("id") conversationId: String): Completable

    @POST("v1/conversation/{id}/archive")
    fun archiveChat(@Path("id") conversationId: String): Completable

    @GET
    fun getImage(@Url url: String): Single<ResponseBody>
}
