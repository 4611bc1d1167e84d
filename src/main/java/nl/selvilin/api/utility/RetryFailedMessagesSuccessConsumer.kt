/*
 * Takes the Unit success signal and ignores it, so only errors have an effect.
 */
package nl.selvilin.api.utility

import io.reactivex.rxjava3.functions.Consumer

object RetryFailedMessagesSuccessConsumer : Consumer<Unit> {
    override fun accept(t: Unit) {}
}
