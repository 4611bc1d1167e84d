/*
 * Reads the count of incorrect PIN attempts from the session provider;
 * UpdateUserPincodeIncorrectAttemptStateUseCase sets it.
 */
package nl.selvilin.domain.usecase.onboarding

import nl.selvilin.domain.repository.SessionProvider

class GetUserPincodeIncorrectAttemptsUseCase(
    private val sessionProvider: SessionProvider,
) {

    operator fun invoke(): Int = sessionProvider.getPincodeIncorrectAttempt()
}
