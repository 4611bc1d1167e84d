/*
 * Event naming a connected user; its userId also becomes the base eventUserId.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserConnectedDto(
    val userId: String
) : WebSocketEvent(userId)
