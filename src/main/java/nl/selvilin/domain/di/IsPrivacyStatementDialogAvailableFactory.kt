/*
 * Supplies IsPrivacyStatementDialogAvailable to Koin, ignoring the ParametersHolder and fetching
 * its single dependency through scope.get() by the constructor's type.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.privatepolicy.IsPrivacyStatementDialogAvailable

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IsPrivacyStatementDialogAvailableFactory: Function2<Scope, ParametersHolder, IsPrivacyStatementDialogAvailable> =
    { scope, _ -> IsPrivacyStatementDialogAvailable(scope.get()) }
