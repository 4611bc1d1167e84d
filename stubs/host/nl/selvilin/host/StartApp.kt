/*
 * The start command (README): runs the app's MainActivity in its host, Robolectric, lets the
 * splash hand on, and saves a picture of the screen it reaches to target/start-screen.png.
 */
package nl.selvilin.host

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.navigation.Navigation
import java.io.File
import nl.selvilin.ui.MainActivity
import nl.selvilin.ui.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val host = Host(withServer = true)

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        host.waitUntil { navController.currentDestination?.id != R.id.splashFragment }
        host.advance(1_000)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // A dialog (such as the onboarding demo) has a window of its own, drawn over the activity's.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.draw(canvas)
        val file = File(System.getProperty("start.screen", "target/start-screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val shown = navController.currentDestination?.let { activity.resources.getResourceEntryName(it.id) }
        println("start: $shown shown, picture in ${file.absolutePath}")
    }
}
