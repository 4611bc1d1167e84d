/*
 * A general practice as an id and a name, one entry in the practice lists.
 */
package nl.selvilin.domain.model.gp

data class GeneralPractice(
    val id: String,
    val name: String
)
