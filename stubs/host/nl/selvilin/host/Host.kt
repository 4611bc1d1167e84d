/*
 * The host's part of a run under Robolectric (the start command and the tests): what a device and
 * the push and back-end services would give the app. It installs the keystore stand-in and, with
 * [withServer], starts the stand-in server and points the app at it (the system properties
 * appke.baseUrl/appke.webSocketUrl, read when the app first builds Retrofit, after the application
 * has started Koin); after the run it stops Koin and the server and clears the properties.
 */
package nl.selvilin.host

import android.content.ContentResolver
import android.os.SystemClock
import androidx.core.content.FileProvider
import java.util.concurrent.TimeUnit
import nl.ralsabex.dokterappke.data.AppkeDataConfigProvider.Companion.PROPERTY_BASE_URL
import nl.ralsabex.dokterappke.data.AppkeDataConfigProvider.Companion.PROPERTY_WEB_SOCKET_URL
import nl.selvilin.server.StandInServer
import nl.selvilin.ui.utilities.CreateEncryptedFile
import nl.selvilin.ui.utilities.FileUtil
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper

class Host(private val withServer: Boolean = false) : ExternalResource() {

    private var standInServer: StandInServer? = null

    /** The stand-in server of this run (only with [withServer]). */
    val server: StandInServer get() = checkNotNull(standInServer) { "Host(withServer = true) runs a server" }

    override fun before() {
        AndroidKeyStoreStandIn.install()
        forgetAnEarlierRunsApp()
        if (withServer) {
            val started = StandInServer().start()
            standInServer = started
            started.onPush = PushHost::deliver
            System.setProperty(PROPERTY_BASE_URL, started.baseUrl)
            System.setProperty(PROPERTY_WEB_SOCKET_URL, started.webSocketUrl)
        }
    }

    override fun after() {
        stopKoin()
        standInServer?.shutdown()
        standInServer = null
        System.clearProperty(PROPERTY_BASE_URL)
        System.clearProperty(PROPERTY_WEB_SOCKET_URL)
    }

    /**
     * Statics outlive the app of an earlier run in the same sandbox: FileProvider's cache of the
     * paths it resolved, and the Koin members that the object FileUtil resolved once.
     */
    private fun forgetAnEarlierRunsApp() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        mapOf("contentResolver" to ContentResolver::class, "createEncryptedFile" to CreateEncryptedFile::class).forEach { (name, type) ->
            val lazy = FileUtil::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(FileUtil)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, GlobalContext.get().get<Any>(type))
        }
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
