/*
 * Koin definition lambda for GetUserPincodeIncorrectAttemptsUseCase; the call parameters are
 * ignored, so the constructor argument comes only from the scope's definitions.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.onboarding.GetUserPincodeIncorrectAttemptsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetUserPincodeIncorrectAttemptsUseCaseFactory: Function2<Scope, ParametersHolder, GetUserPincodeIncorrectAttemptsUseCase> =
    { scope, _ -> GetUserPincodeIncorrectAttemptsUseCase(scope.get()) }
