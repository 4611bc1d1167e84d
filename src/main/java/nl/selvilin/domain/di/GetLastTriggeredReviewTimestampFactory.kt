/*
 * Creates a GetLastTriggeredReviewTimestamp each time it runs; the dependency's type is inferred
 * from the constructor and resolved with scope.get().
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.home.GetLastTriggeredReviewTimestamp

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetLastTriggeredReviewTimestampFactory: Function2<Scope, ParametersHolder, GetLastTriggeredReviewTimestamp> =
    { scope, _ -> GetLastTriggeredReviewTimestamp(scope.get()) }
