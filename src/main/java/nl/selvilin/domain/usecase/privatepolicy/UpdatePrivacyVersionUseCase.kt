/*
 * Asks the user provider to record the accepted privacy version, returning its Completable.
 */
package nl.selvilin.domain.usecase.privatepolicy

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.repository.UserProvider

class UpdatePrivacyVersionUseCase(
    private val userProvider: UserProvider,
) {

    operator fun invoke(): Completable = userProvider.updateAcceptedPrivacyVersion()
}
