/*
 * Stores the timestamp that GetLastReviewTriggerTimestamp reads back; a null value is passed on as
 * is.
 */
package nl.selvilin.domain.usecase.home

import nl.selvilin.domain.repository.UserProvider

class SaveLastReviewTriggerTimestamp(
    private val userProvider: UserProvider,
) {

    operator fun invoke(timestamp: Long?) {
        userProvider.setLastInAppReviewTriggerTimestamp(timestamp)
    }
}
