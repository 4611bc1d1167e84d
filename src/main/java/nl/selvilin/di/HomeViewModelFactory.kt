/*
 * Assembles the home screen's view model from twenty dependencies held in the Koin scope. These
 * are service-availability checks, unread-message, conversation and chat-archive use cases,
 * appointment loading, cancelling and creation checks, trial and triage use cases, review
 * timestamps, video-call flags, open-report state, the current-reporting check, the privacy dialog
 * check and the page tracker. The lambda runs each time Koin needs a new instance, and each
 * scope.get call resolves at that moment, not when the module is loaded. Koin throws if any of the
 * twenty types has no definition reachable from the scope, so the view model is never created with
 * only some of them.
 */
package nl.selvilin.di

import nl.selvilin.analytics.PageTracker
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
import nl.selvilin.ui.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is discarded, so nothing can be passed in at injection time. The arguments
 * are positional and must match the order of HomeViewModel's constructor.
 */
val HomeViewModelFactory: (Scope, ParametersHolder) -> HomeViewModel = {
    scope, _ ->
    HomeViewModel(
        scope.get<GetServiceAvailabilityUseCase>(),
        scope.get<GetUnreadMessagesUseCase>(),
        scope.get<DoesUserHasConversation>(),
        scope.get<GetHomeAppointmentUseCase>(),
        scope.get<CancelAppointmentUseCase>(),
        scope.get<CanCreateAppointmentUseCase>(),
        scope.get<PageTracker>(),
        scope.get<HasTrialExpiredUseCase>(),
        scope.get<StartTriageUseCase>(),
        scope.get<GetLastReviewTriggerTimestamp>(),
        scope.get<GetIsVideoCallStarted>(),
        scope.get<SaveIsVideoCallStarted>(),
        scope.get<GetLastTriggeredReviewTimestamp>(),
        scope.get<IsIntakeAppointmentScheduledUseCase>(),
        scope.get<HasOpenReportUseCase>(),
        scope.get<ArchiveChatUseCase>(),
        scope.get<CheckCurrentReportingUseCase>(),
        scope.get<SetHasOpenReportUseCase>(),
        scope.get<IsPrivacyStatementDialogAvailable>(),
        scope.get<IsUserServiceAvailable>()
    )
}
