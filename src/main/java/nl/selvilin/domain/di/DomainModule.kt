package nl.selvilin.domain.di

import nl.selvilin.domain.selftest.SelfTestDomainKoin
import org.koin.dsl.module

/**
 * Koin definitions for the domain layer. Nothing here declares the providers these factories read,
 * so the running setup must supply them.
 */
object DomainModule {
    /**
     * Each entry is a factory, so every resolve builds a new instance and no use case is shared
     * between callers.
     */
    val useCases = module {
        factory(definition = ChatHistoryUseCaseFactory)
        factory(definition = SaveNewMessageUseCaseFactory)
        factory(definition = UpdateUserPincodeIncorrectAttemptStateUseCaseFactory)
        factory(definition = WipeAppUseCaseFactory)
        factory(definition = AppLockFactory)
        factory(definition = GetBioAuthEnabledUseCaseFactory)
        factory(definition = UpdateBioEnabledUseCaseFactory)
        factory(definition = SaveBasicInfoUseCaseFactory)
        factory(definition = WipeUserDataUseCaseFactory)
        factory(definition = GetUserProfileUseCaseFactory)
        factory(definition = UpdateUserInfoUseCaseFactory)
        factory(definition = AuthenticateUserUseCaseFactory)
        factory(definition = ConfirmIdDataUseCaseFactory)
        factory(definition = GetUserIdentificationDataUseCaseFactory)
        factory(definition = GetServiceAvailabilityUseCaseFactory)
        factory(definition = GetUnreadMessagesUseCaseFactory)
        factory(definition = ObserveChatErrorsUseCaseFactory)
    }

    /**
     * Callers must load this whole list, because the self-test definitions live only in
     * SelfTestDomainKoin.modules.
     */
    val modules = listOf(useCases) +
        SelfTestDomainKoin.modules
}
