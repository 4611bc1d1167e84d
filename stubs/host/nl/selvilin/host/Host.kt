/*
 * The host's part of a run under Robolectric (the start command and the tests): what a device and
 * the push and back-end services would give the app. It installs the keystore stand-in, and after
 * the run stops Koin, which the application starts in the process-wide context.
 */
package nl.selvilin.host

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper

class Host : ExternalResource() {

    override fun before() {
        AndroidKeyStoreStandIn.install()
    }

    override fun after() {
        stopKoin()
    }

    /**
     * Runs the main looper, with its clock, in small steps until [done] holds; background (Rx io)
     * threads run meanwhile in real time. Fails after [timeoutMs] of real time.
     */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** Lets [ms] of the app's clock pass on the main looper. */
    fun advance(ms: Long) {
        val until = SystemClock.uptimeMillis() + ms
        while (SystemClock.uptimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
    }
}
