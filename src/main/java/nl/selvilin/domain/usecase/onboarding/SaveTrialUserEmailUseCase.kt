/*
 * Hands the trial user's email to the user provider, returning its Completable unchanged.
 */
package nl.selvilin.domain.usecase.onboarding

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.repository.UserProvider

class SaveTrialUserEmailUseCase(
    private val userProvider: UserProvider,
) {

    operator fun invoke(email: String): Completable = userProvider.saveTrialUserEmail(email)
}
