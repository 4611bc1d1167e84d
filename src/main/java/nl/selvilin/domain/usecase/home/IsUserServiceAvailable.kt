/*
 * Asks the user provider whether the user's service is available, returned as a Single.
 */
package nl.selvilin.domain.usecase.home

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.repository.UserProvider

class IsUserServiceAvailable(
    private val userProvider: UserProvider,
) {

    operator fun invoke(): Single<Boolean> = userProvider.isUserServiceAvailable()
}
