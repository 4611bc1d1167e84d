package nl.selvilin.api.utility.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * RxJava 2 form of `disposables += disposable`, for the STOMP client's subscriptions.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
