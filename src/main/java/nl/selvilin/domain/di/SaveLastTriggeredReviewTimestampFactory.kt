/*
 * Builds SaveLastTriggeredReviewTimestamp on each call, resolving its constructor argument from
 * the scope and ignoring any parameters given.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.home.SaveLastTriggeredReviewTimestamp

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SaveLastTriggeredReviewTimestampFactory: Function2<Scope, ParametersHolder, SaveLastTriggeredReviewTimestamp> =
    { scope, _ -> SaveLastTriggeredReviewTimestamp(scope.get()) }
