/*
 * Rx error consumer that only reports each received Throwable to AppCenter.
 */
package nl.selvilin.selftest.repository

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.functions.Consumer

object WipeSelfTestErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        AppCenterUtils.reportException(it)
    }
}
