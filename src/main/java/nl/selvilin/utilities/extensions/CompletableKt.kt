/*
 * Chains work that is built only after this Completable completes, by deferring it.
 */
package nl.selvilin.utilities.extensions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

fun Completable.andThenLazy(work: () -> CompletableSource): Completable =
  andThen(Completable.defer { work() })
