/*
 * A practitioner as an id and a name, listed per practice id.
 */
package nl.selvilin.domain.model.gp

data class GeneralPractitioner(
    val id: String,
    val name: String
)
