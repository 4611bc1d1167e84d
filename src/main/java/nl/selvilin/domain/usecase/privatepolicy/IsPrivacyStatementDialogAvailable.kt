package nl.selvilin.domain.usecase.privatepolicy

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.repository.UserProvider

class IsPrivacyStatementDialogAvailable(
    private val userProvider: UserProvider,
) {

    /**
     * True when a new privacy statement waits to be accepted.
     */
    operator fun invoke(): Single<Boolean> = userProvider.isPrivacyStatementDialogAvailable()
}
