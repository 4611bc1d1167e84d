/*
 * Runs the privacy-version update use case and exposes its progress as a read-only state that
 * starts at Idle. acceptPolicy moves the status to Loading on subscribe, then to Success or Error,
 * with results observed on the main thread. The subscription is kept in the inherited disposables.
 * trackEvent wraps a key in an AnalyticsEvent for the tracking use case.
 */
package nl.selvilin.ui.home.privacypolicy

import com.zenrelia.innolib.utils.AppCenterUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.usecase.analytics.TrackEventUseCase
import nl.selvilin.domain.usecase.privatepolicy.UpdatePrivacyVersionUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.home.privacypolicy.model.UpdatePrivacyStatus

class PolicyDialogViewModel(
    private val updatePrivacyVersionUseCase: UpdatePrivacyVersionUseCase,
    private val trackEventUseCase: TrackEventUseCase,
) : BaseViewModel() {

    private val statusMutable = MutableStateFlow<UpdatePrivacyStatus>(UpdatePrivacyStatus.Idle)
    /**
     * StateFlow drops a value equal to the current one, so calling acceptPolicy twice in a row
     * does not re-emit the same status.
     */
    val status: StateFlow<UpdatePrivacyStatus> = statusMutable

    fun acceptPolicy() {
        disposables += updatePrivacyVersionUseCase()
            .doOnSubscribe {
                statusMutable.value = UpdatePrivacyStatus.Loading
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    statusMutable.value = UpdatePrivacyStatus.Success
                },
                {
                    // The error is also reported to AppCenter, not only shown as a status.
                    statusMutable.value = UpdatePrivacyStatus.Error
                    AppCenterUtils.reportException(it)
                },
            )
    }

    fun trackEvent(eventKey: EventKey) {
        trackEventUseCase(
            AnalyticsEvent(
                eventKey = eventKey,
            ),
        )
    }
}
