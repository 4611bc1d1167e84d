package nl.selvilin.ui.home.trialexpired

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.usecase.trial.SaveRelationNumberUseCase
import nl.selvilin.ui.base.BaseViewModel

/**
 * Backs the trial-expired dialog: a relation number that passes [isValid] is stored, which ends the
 * trial expiry (HasTrialExpiredUseCase returns false once a relation number is stored).
 */
class TrialExpiredViewModel(
    private val saveRelationNumberUseCase: SaveRelationNumberUseCase,
    private val pageTracker: PageTracker
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * A relation number is valid when it is not empty and holds digits only.
     */
    fun isValid(number: CharSequence?): Boolean =
        !number.isNullOrBlank() && number.trim().all { it.isDigit() }

    fun saveRelationNumber(number: CharSequence) {
        saveRelationNumberUseCase(number.trim().toString())
    }
}
