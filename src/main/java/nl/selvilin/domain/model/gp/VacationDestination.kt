/*
 * A destination as an id and a name; Ukrainian refugee destinations use it too.
 */
package nl.selvilin.domain.model.gp

data class VacationDestination(
    val id: String,
    val name: String
)
