/*
 * Fetches the user's service availability as a Single from the user provider, with no mapping in
 * between.
 */
package nl.selvilin.domain.usecase.home

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.home.ServiceAvailability
import nl.selvilin.domain.repository.UserProvider

class GetServiceAvailabilityUseCase(
    private val userProvider: UserProvider,
) {

    operator fun invoke(): Single<ServiceAvailability> = userProvider.getServiceAvailability()
}
