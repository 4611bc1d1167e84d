/*
 * Response that says whether an updated privacy statement exists and gives its url. Both fields
 * are required.
 */
package nl.selvilin.api.model.user

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PrivacyStatementAvailabilityResponse(
    @Json(name = "updateAvailable") val isUpdateAvailable: Boolean,
    @Json(name = "url") val privacyUrl: String
)
