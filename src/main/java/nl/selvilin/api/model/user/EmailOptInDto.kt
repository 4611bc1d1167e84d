/*
 * Request body carrying the single email address for an opt-in.
 */
package nl.selvilin.api.model.user

import androidx.annotation.Keep

@Keep
data class EmailOptInDto(
    val email: String
)
