/*
 * A GP centre reduced to its id and name, as listed at registration.
 */
package nl.selvilin.domain.model.gp

data class GeneralCenter(
    val id: String,
    val name: String
)
