/*
 * Stores the timestamp that GetLastTriggeredReviewTimestamp reads back; a null value is passed on
 * as is.
 */
package nl.selvilin.domain.usecase.home

import nl.selvilin.domain.repository.UserProvider

class SaveLastTriggeredReviewTimestamp(
    private val userProvider: UserProvider,
) {

    operator fun invoke(timestamp: Long?) {
        userProvider.setLastTriggeredReviewTimestamp(timestamp)
    }
}
