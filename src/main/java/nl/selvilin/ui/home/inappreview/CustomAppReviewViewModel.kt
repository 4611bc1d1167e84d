package nl.selvilin.ui.home.inappreview

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.usecase.appointment.SaveIsVideoCallStarted
import nl.selvilin.domain.usecase.home.SaveLastReviewTriggerTimestamp
import nl.selvilin.domain.usecase.home.SaveLastTriggeredReviewTimestamp
import nl.selvilin.ui.base.BaseViewModel

/**
 * Backs the custom in-app review prompt: it records when the Play review flow was triggered and
 * resets the state that asks for the next prompt.
 */
class CustomAppReviewViewModel(
    private val saveLastReviewTriggerTimestamp: SaveLastReviewTriggerTimestamp,
    private val saveLastTriggeredReviewTimestamp: SaveLastTriggeredReviewTimestamp,
    private val saveIsVideoCallStarted: SaveIsVideoCallStarted,
    private val pageTracker: PageTracker
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * Stores the moment the Play review flow was last triggered.
     */
    fun saveReviewTriggeredTimestamp() {
        saveLastTriggeredReviewTimestamp(System.currentTimeMillis())
    }

    /**
     * Clears the stored trigger moment, so a new prompt is scheduled from the next trigger.
     */
    fun resetLastInAppReviewTriggerTimestamp() {
        saveLastReviewTriggerTimestamp(null)
    }

    fun setVideoCallIsStarted(isStarted: Boolean) {
        saveIsVideoCallStarted(isStarted)
    }
}
