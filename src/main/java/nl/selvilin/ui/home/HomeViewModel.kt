package nl.selvilin.ui.home

import com.zenrelia.innolib.utils.AppCenterUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.model.appointment.NoAppointmentFoundException
import nl.selvilin.domain.model.home.ServiceAvailability
import nl.selvilin.domain.usecase.appointment.CanCreateAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.CancelAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.GetHomeAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.GetIsVideoCallStarted
import nl.selvilin.domain.usecase.appointment.IsIntakeAppointmentScheduledUseCase
import nl.selvilin.domain.usecase.appointment.SaveIsVideoCallStarted
import nl.selvilin.domain.usecase.chat.ArchiveChatUseCase
import nl.selvilin.domain.usecase.chat.GetUnreadMessagesUseCase
import nl.selvilin.domain.usecase.chat.HasOpenReportUseCase
import nl.selvilin.domain.usecase.chat.SetHasOpenReportUseCase
import nl.selvilin.domain.usecase.home.DoesUserHasConversation
import nl.selvilin.domain.usecase.home.GetLastReviewTriggerTimestamp
import nl.selvilin.domain.usecase.home.GetLastTriggeredReviewTimestamp
import nl.selvilin.domain.usecase.home.GetServiceAvailabilityUseCase
import nl.selvilin.domain.usecase.home.IsUserServiceAvailable
import nl.selvilin.domain.usecase.privatepolicy.IsPrivacyStatementDialogAvailable
import nl.selvilin.domain.usecase.reportingabroad.CheckCurrentReportingUseCase
import nl.selvilin.domain.usecase.triage.StartTriageUseCase
import nl.selvilin.domain.usecase.trial.HasTrialExpiredUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.mappers.mapToPresentation
import nl.selvilin.ui.triage.model.TriageModel

/**
 * Drives the home screen: the team's availability, unread messages, the appointment card, and the
 * entries to the chat (through a triage), to reporting and to the dialogs home opens on resume
 * (trial expired, new privacy statement, in-app review).
 */
class HomeViewModel(
    private val getServiceAvailabilityUseCase: GetServiceAvailabilityUseCase,
    private val getUnreadMessagesUseCase: GetUnreadMessagesUseCase,
    private val doesUserHasConversation: DoesUserHasConversation,
    private val getHomeAppointmentUseCase: GetHomeAppointmentUseCase,
    private val cancelAppointmentUseCase: CancelAppointmentUseCase,
    private val canCreateAppointmentUseCase: CanCreateAppointmentUseCase,
    private val pageTracker: PageTracker,
    private val hasTrialExpiredUseCase: HasTrialExpiredUseCase,
    private val startTriageUseCase: StartTriageUseCase,
    private val getLastReviewTriggerTimestamp: GetLastReviewTriggerTimestamp,
    private val getIsVideoCallStarted: GetIsVideoCallStarted,
    private val saveIsVideoCallStarted: SaveIsVideoCallStarted,
    private val getLastTriggeredReviewTimestamp: GetLastTriggeredReviewTimestamp,
    private val isIntakeAppointmentScheduledUseCase: IsIntakeAppointmentScheduledUseCase,
    private val hasOpenReportUseCase: HasOpenReportUseCase,
    private val archiveChatUseCase: ArchiveChatUseCase,
    private val checkCurrentReportingUseCase: CheckCurrentReportingUseCase,
    private val setHasOpenReportUseCase: SetHasOpenReportUseCase,
    private val isPrivacyStatementDialogAvailable: IsPrivacyStatementDialogAvailable,
    private val isUserServiceAvailable: IsUserServiceAvailable,
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * One-off navigation requests for the fragment.
     */
    sealed class HomeEvent {
        object ShowTrialExpired : HomeEvent()
        object ShowPrivacyStatement : HomeEvent()
        object ShowInAppReview : HomeEvent()
        object OpenChat : HomeEvent()
        object SelectReportedPerson : HomeEvent()
        data class TriageStarted(val triageModel: TriageModel) : HomeEvent()
        data class Error(val error: Throwable) : HomeEvent()
    }

    private val eventsChannel = Channel<HomeEvent>(Channel.BUFFERED)
    val events: Flow<HomeEvent> = eventsChannel.receiveAsFlow()

    private val serviceAvailabilityMutable = MutableStateFlow<ServiceAvailability?>(null)
    val serviceAvailability: StateFlow<ServiceAvailability?> = serviceAvailabilityMutable

    private val isServiceAvailableMutable = MutableStateFlow(true)
    val isServiceAvailable: StateFlow<Boolean> = isServiceAvailableMutable

    private val hasConversationMutable = MutableStateFlow(false)
    val hasConversation: StateFlow<Boolean> = hasConversationMutable

    private val unreadMessagesMutable = MutableStateFlow(0)
    val unreadMessages: StateFlow<Int> = unreadMessagesMutable

    private val appointmentStatusMutable =
        MutableStateFlow<GetHomeAppointmentRequestStatus>(GetHomeAppointmentRequestStatus.Idle)
    val appointmentStatus: StateFlow<GetHomeAppointmentRequestStatus> = appointmentStatusMutable

    private val canCreateAppointmentMutable = MutableStateFlow(false)
    val canCreateAppointment: StateFlow<Boolean> = canCreateAppointmentMutable

    private val isLoadingMutable = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingMutable

    /**
     * The review prompt is offered at most once per home screen.
     */
    private var isReviewPromptOffered = false

    /**
     * The unread count counts from the last-read time at subscription, so it is subscribed anew on
     * each resume (after the chat was read).
     */
    private val unreadMessagesSubscription = SerialDisposable().also { disposables += it }

    /**
     * Runs each time home is shown. An expired trial comes first and blocks the other dialogs.
     */
    fun onResume(isInAppReviewAvailable: Boolean) {
        if (hasTrialExpiredUseCase()) {
            eventsChannel.trySend(HomeEvent.ShowTrialExpired)
        } else {
            checkPrivacyStatement()
            if (isInAppReviewAvailable) checkInAppReview()
        }
        unreadMessagesSubscription.set(
            getUnreadMessagesUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ unreadMessagesMutable.value = it }, { AppCenterUtils.reportException(it) })
        )
        refreshServiceAvailability()
        refreshConversation()
        refreshAppointment()
    }

    private fun checkPrivacyStatement() {
        disposables += isPrivacyStatementDialogAvailable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isAvailable ->
                if (isAvailable) eventsChannel.trySend(HomeEvent.ShowPrivacyStatement)
            }, { AppCenterUtils.reportException(it) })
    }

    /**
     * A review is asked for after a video call or once a review trigger moment is stored, unless
     * the Play review flow already ran after that moment.
     */
    private fun checkInAppReview() {
        if (isReviewPromptOffered) return
        val triggerTimestamp = getLastReviewTriggerTimestamp()
        val lastTriggeredReview = getLastTriggeredReviewTimestamp()
        val isTriggered = getIsVideoCallStarted() || triggerTimestamp != null
        val alreadyReviewed = lastTriggeredReview != null &&
            (triggerTimestamp == null || lastTriggeredReview >= triggerTimestamp)
        if (isTriggered && !alreadyReviewed) {
            isReviewPromptOffered = true
            eventsChannel.trySend(HomeEvent.ShowInAppReview)
        }
    }

    private fun refreshServiceAvailability() {
        disposables += getServiceAvailabilityUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ serviceAvailabilityMutable.value = it }, { AppCenterUtils.reportException(it) })
        disposables += isUserServiceAvailable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isServiceAvailableMutable.value = it }, { AppCenterUtils.reportException(it) })
    }

    private fun refreshConversation() {
        disposables += doesUserHasConversation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasConversationMutable.value = it }, { AppCenterUtils.reportException(it) })
    }

    fun refreshAppointment() {
        disposables += getHomeAppointmentUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                appointmentStatusMutable.value = GetHomeAppointmentRequestStatus.Success(it)
            }, {
                // Having no appointment is the usual case and is not reported.
                if (it !is NoAppointmentFoundException) AppCenterUtils.reportException(it)
                appointmentStatusMutable.value = GetHomeAppointmentRequestStatus.Error(it)
            })
        disposables += canCreateAppointmentUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ canCreateAppointmentMutable.value = it }, {
                if (it !is NoAppointmentFoundException) AppCenterUtils.reportException(it)
                canCreateAppointmentMutable.value = false
            })
    }

    fun isIntakeAppointmentScheduled(): Boolean = isIntakeAppointmentScheduledUseCase()

    /**
     * An ongoing conversation opens the chat; otherwise a triage is started first.
     */
    fun startChat() {
        if (hasConversationMutable.value) {
            eventsChannel.trySend(HomeEvent.OpenChat)
        } else {
            startTriage()
        }
    }

    fun startTriage() {
        isLoadingMutable.value = true
        disposables += startTriageUseCase(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoadingMutable.value = false
                eventsChannel.trySend(HomeEvent.TriageStarted(it.mapToPresentation()))
            }, {
                isLoadingMutable.value = false
                eventsChannel.trySend(HomeEvent.Error(it))
                AppCenterUtils.reportException(it)
            })
    }

    /**
     * An open report is resumed from the server; without one the user picks who the report is for.
     */
    fun startReporting() {
        if (!hasOpenReportUseCase()) {
            eventsChannel.trySend(HomeEvent.SelectReportedPerson)
            return
        }
        isLoadingMutable.value = true
        disposables += checkCurrentReportingUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoadingMutable.value = false
                eventsChannel.trySend(HomeEvent.TriageStarted(it.mapToPresentation()))
            }, {
                isLoadingMutable.value = false
                // The open report can no longer be resumed: archive its chat and start over.
                setHasOpenReportUseCase(false)
                disposables += archiveChatUseCase().subscribeOn(Schedulers.io()).subscribe({}, { e -> AppCenterUtils.reportException(e) })
                AppCenterUtils.reportException(it)
                eventsChannel.trySend(HomeEvent.SelectReportedPerson)
            })
    }

    fun cancelAppointment(appointmentId: String, reason: String) {
        disposables += cancelAppointmentUseCase(appointmentId, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshAppointment() }, {
                eventsChannel.trySend(HomeEvent.Error(it))
                AppCenterUtils.reportException(it)
            })
    }

    /**
     * Remembers that a video call was started, which later asks for an in-app review.
     */
    fun onVideoCallStarted() {
        saveIsVideoCallStarted(true)
    }
}
