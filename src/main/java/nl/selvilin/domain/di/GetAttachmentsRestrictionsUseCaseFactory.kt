/*
 * Creates GetAttachmentsRestrictionsUseCase with no dependencies, so the scope and the parameters
 * are both ignored entirely.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.chat.GetAttachmentsRestrictionsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetAttachmentsRestrictionsUseCaseFactory: Function2<Scope, ParametersHolder, GetAttachmentsRestrictionsUseCase> =
    { _, _ -> GetAttachmentsRestrictionsUseCase() }
