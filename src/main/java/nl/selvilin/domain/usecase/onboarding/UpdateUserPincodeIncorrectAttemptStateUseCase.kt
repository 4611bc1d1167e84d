/*
 * Passes the given incorrect PIN attempt count to the session provider;
 * GetUserPincodeIncorrectAttemptsUseCase reads it.
 */
package nl.selvilin.domain.usecase.onboarding

import nl.selvilin.domain.repository.SessionProvider

class UpdateUserPincodeIncorrectAttemptStateUseCase(
    private val sessionProvider: SessionProvider,
) {

    operator fun invoke(attempts: Int) {
        sessionProvider.updatePincodeIncorrectAttempt(attempts)
    }
}
