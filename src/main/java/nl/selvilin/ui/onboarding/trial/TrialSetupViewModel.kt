/*
 * Validates a trial user's email and, when it is valid, saves it and reports progress as a request
 * status. emailCorrect mirrors the last validation. requestStatus moves from Idle to Loading, and
 * then to Success or Error when the save finishes.
 */
package nl.selvilin.ui.onboarding.trial

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.usecase.onboarding.SaveTrialUserEmailUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.onboarding.model.OnboardingRequestStatus
import nl.selvilin.ui.utilities.extensions.isValidEmail

class TrialSetupViewModel(
    private val saveTrialUserEmailUseCase: SaveTrialUserEmailUseCase,
    private val pageTracker: PageTracker
) : BaseViewModel(), PageTracker by pageTracker {

    private val emailCorrectMutable = MutableStateFlow(true)
    val emailCorrect: StateFlow<Boolean> = emailCorrectMutable

    private val requestStatusMutable =
        MutableStateFlow<OnboardingRequestStatus>(OnboardingRequestStatus.Idle)
    val requestStatus: StateFlow<OnboardingRequestStatus> = requestStatusMutable


    /**
     * An invalid email only sets emailCorrect to false and leaves requestStatus unchanged, so no
     * save starts.
     */
    fun validateForm(email: String) {
        emailCorrectMutable.value = email.isValidEmail()

        if (!email.isValidEmail()) {
            return
        }

        requestStatusMutable.value = OnboardingRequestStatus.Loading

        // The save runs on the io scheduler, and its results arrive on the main thread, where both
        // status updates happen.
        saveTrialUserEmailUseCase(email)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    requestStatusMutable.value = OnboardingRequestStatus.Success
                },
                {
                    // The failure is stored in the Error status for the screen and also reported
                    // through AppCenterUtils.
                    requestStatusMutable.value = OnboardingRequestStatus.Error(it)
                    AppCenterUtils.reportException(it)
                }
            )
    }
}
