/*
 * Request body that submits a single e-mail address for the EHIC flow.
 */
package nl.selvilin.api.model.ehic

import androidx.annotation.Keep

@Keep
data class EhicSubmitEmailRequest(
    val email: String
)
