/*
 * Reads the last in-app review trigger timestamp from the user provider; it may be null.
 */
package nl.selvilin.domain.usecase.home

import nl.selvilin.domain.repository.UserProvider

class GetLastReviewTriggerTimestamp(
    private val userProvider: UserProvider,
) {

    operator fun invoke(): Long? = userProvider.getLastInAppReviewTriggerTimestamp()
}
