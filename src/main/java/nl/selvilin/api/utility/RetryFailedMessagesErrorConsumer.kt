/*
 * Passes every Throwable to AppCenterUtils.reportException and does nothing else with it.
 */
package nl.selvilin.api.utility

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.functions.Consumer

object RetryFailedMessagesErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppCenterUtils.reportException(throwable)
    }
}
