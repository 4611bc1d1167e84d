/*
 * Runs the payment-email screen's two requests, submitting an email and starting a triage, and
 * reports each as SubmitEmailRequestStatus values. Both requests run on the io scheduler, deliver
 * their results on the main thread and add their subscriptions to the inherited disposables. All
 * statuses go into one channel that the screen reads as a Flow. Page tracking calls are delegated
 * to the injected pageTracker.
 */
package nl.selvilin.ui.ehicupload.submitemail

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.usecase.ehic.SubmitPaymentEmailUseCase
import nl.selvilin.domain.usecase.triage.StartTriageUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.mappers.mapToPresentation
import nl.selvilin.ui.utilities.extensions.isValidEmail

class SubmitPaymentEmailViewModel(
    private val startTriageUseCase: StartTriageUseCase,
    private val submitPaymentEmailUseCase: SubmitPaymentEmailUseCase,
    private val pageTracker: PageTracker
) : BaseViewModel(), PageTracker by pageTracker {
    /**
     * This value is read when submitEmail is called, so the screen must set it first.
     */
    var email: String? = null

    /**
     * With UNLIMITED capacity, trySend never fails for lack of space, and statuses stay buffered
     * until someone collects them. Because of receiveAsFlow, each status reaches only one
     * collector.
     */
    private val submitEmailRequestStatusMutable = Channel<SubmitEmailRequestStatus>(Channel.UNLIMITED)
    val submitEmailRequestStatus: Flow<SubmitEmailRequestStatus> = submitEmailRequestStatusMutable.receiveAsFlow()

    fun submitEmail() {
        // An invalid email sends InvalidEmail without sending Loading first and without making a
        // request.
        if (!email.isValidEmail()) {
            submitEmailRequestStatusMutable.trySend(SubmitEmailRequestStatus.Error.InvalidEmail)
            return
        }

        // Loading is sent before subscribing, so a collector sees Loading and then either
        // EmailSubmitted or ApiError.
        submitEmailRequestStatusMutable.trySend(SubmitEmailRequestStatus.Loading)
        submitPaymentEmailUseCase.invoke(email!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { submitEmailRequestStatusMutable.trySend(SubmitEmailRequestStatus.Success.EmailSubmitted) },
                { throwable ->
                    submitEmailRequestStatusMutable.trySend(SubmitEmailRequestStatus.Error.ApiError(throwable))
                }
            )
            .addTo(disposables)
    }

    fun startTriage() {
        // The start-triage use case is called with null as its argument.
        startTriageUseCase.invoke(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    submitEmailRequestStatusMutable.trySend(
                        SubmitEmailRequestStatus.Success.TriageStarted(result.mapToPresentation())
                    )
                },
                { throwable ->
                    submitEmailRequestStatusMutable.trySend(SubmitEmailRequestStatus.Error.ApiError(throwable))
                    // Only triage failures are reported to AppCenter. Email submission failures
                    // are only sent to the channel.
                    AppCenterUtils.reportException(throwable)
                }
            )
            .addTo(disposables)
    }
}
