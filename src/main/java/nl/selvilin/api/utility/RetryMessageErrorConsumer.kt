/*
 * Reports each failure of a single resent message through AppCenterUtils.reportException.
 */
package nl.selvilin.api.utility

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.functions.Consumer

object RetryMessageErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppCenterUtils.reportException(throwable)
    }
}
