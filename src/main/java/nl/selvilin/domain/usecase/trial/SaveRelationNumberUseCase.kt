/*
 * Hands the relation number to the user provider to store.
 */
package nl.selvilin.domain.usecase.trial

import nl.selvilin.domain.repository.UserProvider

class SaveRelationNumberUseCase(
    private val userProvider: UserProvider,
) {

    operator fun invoke(relationNumber: String) {
        userProvider.saveRelationNumber(relationNumber)
    }
}
