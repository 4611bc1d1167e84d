/*
 * Gathers the domain layer's Koin definitions: useCases registers each listed use-case factory
 * object as a factory definition, and modules joins that module with the self-test domain modules
 * into one list. Every factory object serves directly as the definition lambda, so Koin calls its
 * invoke with the requesting scope and the object resolves the use case's providers from that
 * scope. Building the module only records definitions; no use case is created until something asks
 * Koin for one of the registered types.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.selftest.SelfTestDomainKoin
import org.koin.dsl.module

object DomainModule {
    /**
     * Each factory entry is uncached: every get or injection of the type runs the object's invoke
     * again and returns a new use case, so two consumers never share a use-case instance, even
     * though the providers injected into them may be shared depending on how those are defined.
     */
    val useCases = module {
        // Passing the object as definition works because it implements (Scope, ParametersHolder)
        // -> T, which Kotlin accepts where Koin expects Scope.(ParametersHolder) -> T; the
        // registered type T is inferred from it, here GetChatHistoryUseCase.
        factory(definition = ChatHistoryUseCaseFactory)
        factory(definition = SaveNewMessageUseCaseFactory)
        factory(definition = UpdateUserPincodeIncorrectAttemptStateUseCaseFactory)
        factory(definition = WipeAppUseCaseFactory)
        // AppLock is registered the same way, so each request builds a separate AppLock over the
        // resolved SessionProvider and KeyStoreEncrypter instead of reusing one.
        factory(definition = AppLockFactory)
        factory(definition = GetBioAuthEnabledUseCaseFactory)
        factory(definition = UpdateBioEnabledUseCaseFactory)
        factory(definition = SaveBasicInfoUseCaseFactory)
        factory(definition = WipeUserDataUseCaseFactory)
        factory(definition = GetUserProfileUseCaseFactory)
        factory(definition = UpdateUserInfoUseCaseFactory)
        // SaveBasicInfoUseCaseFactory, registered above, resolves AuthenticateUserUseCase through
        // this entry; Koin looks definitions up only when an instance is requested, so their order
        // inside this block does not matter.
        factory(definition = AuthenticateUserUseCaseFactory)
        factory(definition = ConfirmIdDataUseCaseFactory)
        factory(definition = GetUserIdentificationDataUseCaseFactory)
        factory(definition = GetServiceAvailabilityUseCaseFactory)
        factory(definition = GetUnreadMessagesUseCaseFactory)
        factory(definition = ObserveChatErrorsUseCaseFactory)
        factory(definition = ArchiveChatUseCaseFactory)
        factory(definition = CanCreateAppointmentUseCaseFactory)
        factory(definition = CancelAppointmentUseCaseFactory)
        factory(definition = CheckCurrentReportingUseCaseFactory)
        factory(definition = CloseChatUseCaseFactory)
        factory(definition = ContinueTriageUseCaseFactory)
        factory(definition = DisableTriageActionMessagesUseCaseFactory)
        factory(definition = DoesUserHasConversationFactory)
        factory(definition = GetAllGeneralPracticesUseCaseFactory)
        factory(definition = GetAppointmentUseCaseFactory)
        factory(definition = GetAttachmentsRestrictionsUseCaseFactory)
        factory(definition = GetBasicInfoUseCaseFactory)
        factory(definition = GetCaretakersUseCaseFactory)
        factory(definition = GetContractedGeneralPracticesUseCaseFactory)
        factory(definition = GetGeneralCentersUseCaseFactory)
        factory(definition = GetGeneralPractitionersUseCaseFactory)
        factory(definition = GetHomeAppointmentUseCaseFactory)
        factory(definition = GetIsVideoCallStartedFactory)
        factory(definition = GetLabelCodeUseCaseFactory)
        factory(definition = GetLastReviewTriggerTimestampFactory)
        factory(definition = GetLastTriggeredReviewTimestampFactory)
        factory(definition = GetOnboardingStateUseCaseFactory)
        factory(definition = GetPreviousQuestionUseCaseFactory)
        factory(definition = GetTriageImageUseCaseFactory)
        factory(definition = GetTypingStateUseCaseFactory)
        factory(definition = GetUkrainianDestinationsUseCaseFactory)
        factory(definition = GetUserPincodeIncorrectAttemptsUseCaseFactory)
        factory(definition = GetVacationDestinationsUseCaseFactory)
        factory(definition = HasMigratedUseCaseFactory)
        factory(definition = HasOpenReportUseCaseFactory)
        factory(definition = HasPincodeUseCaseFactory)
        factory(definition = HasTrialExpiredUseCaseFactory)
        factory(definition = HasTrialFeatureUseCaseFactory)
        factory(definition = IsIntakeAppointmentScheduledUseCaseFactory)
        factory(definition = IsPrivacyStatementDialogAvailableFactory)
        factory(definition = IsUserServiceAvailableFactory)
        factory(definition = MarkConversationAsReadUseCaseFactory)
        factory(definition = MigrateUserUseCaseFactory)
        factory(definition = RefreshArchivedConversationsUseCaseFactory)
        factory(definition = RefreshVideoUrlUseCaseFactory)
        factory(definition = RemoveUploadedImageFromAnswerUseCaseFactory)
        factory(definition = RescheduleAppointmentUseCaseFactory)
        factory(definition = RestartChatUseCaseFactory)
        factory(definition = SaveIsVideoCallStartedFactory)
        factory(definition = SaveLastReviewTriggerTimestampFactory)
        factory(definition = SaveLastTriggeredReviewTimestampFactory)
        factory(definition = SaveRelationNumberUseCaseFactory)
        factory(definition = SaveReportedUserAndStartCovCheckUseCaseFactory)
        factory(definition = SaveTrialUserEmailUseCaseFactory)
        factory(definition = ScheduleAppointmentUseCaseFactory)
        factory(definition = SetHasOpenReportUseCaseFactory)
        factory(definition = SetIntakeAppointmentScheduledUseCaseFactory)
        factory(definition = StartCovCheckFactory)
        factory(definition = StartTriageUseCaseFactory)
        factory(definition = StopTriageUseCaseFactory)
        factory(definition = SubmitEhicImageUseCaseFactory)
        factory(definition = SubmitImageAnswerUseCaseFactory)
        factory(definition = SubmitPaymentEmailUseCaseFactory)
        factory(definition = SubmitTriageAnswerUseCaseFactory)
        factory(definition = SyncChatHistoryUseCaseFactory)
        factory(definition = TrackEventUseCaseFactory)
        factory(definition = TrackSearchEventUseCaseFactory)
        factory(definition = TriageUploadImagesUseCaseFactory)
        factory(definition = UpdateOnboardingStateUseCaseFactory)
        factory(definition = UpdatePrivacyVersionUseCaseFactory)
        factory(definition = UpdateTypingStateUseCaseFactory)
        factory(definition = UpdateUserOnboardingDataUseCaseFactory)
    }

    /**
     * The plus operator concatenates lists, giving useCases first and then the entries of
     * SelfTestDomainKoin.modules, so passing this one list to Koin loads both sets of definitions.
     */
    val modules = listOf(useCases) +
        SelfTestDomainKoin.modules
}
