/*
 * Holds the biometric on/off setting for the bio screen and reports each save as a one-shot event.
 * The stored value is read once into bioEnabled, and selectedChangeState starts from it. Both save
 * methods write through the update use case and then emit true on isBioUpdated.
 */
package nl.selvilin.ui.onboarding.pincode.bioAuth

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.usecase.onboarding.bio.GetBioAuthEnabledUseCase
import nl.selvilin.domain.usecase.onboarding.bio.UpdateBioEnabledUseCase
import nl.selvilin.ui.base.BaseViewModel

class BioViewModel(
    getBioAuthEnabledUseCase: GetBioAuthEnabledUseCase,
    private val updateBioEnabledUseCase: UpdateBioEnabledUseCase,
    private val pageTracker: PageTracker):BaseViewModel(), PageTracker by pageTracker{
    /**
     * With unlimited capacity, trySend never drops an event for lack of space, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val isBioUpdatedMutable = Channel<Boolean>(Channel.UNLIMITED)
    val isBioUpdated: Flow<Boolean> = isBioUpdatedMutable.receiveAsFlow()
    val bioEnabled = getBioAuthEnabledUseCase.invoke()
    var selectedChangeState = bioEnabled
    fun enableBioAuth(isEnabled: Boolean)
    {
        updateBioEnabledUseCase(isEnabled)
        isBioUpdatedMutable.trySend(true)
    }

    fun saveChangeState() {
        updateBioEnabledUseCase(selectedChangeState)
        isBioUpdatedMutable.trySend(true)
    }
}
