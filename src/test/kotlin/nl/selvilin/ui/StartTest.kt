/*
 * Launches the main activity under Robolectric, with the Host rule driving time and waits. It
 * checks that the splash destination shows a logo drawable and non-blank text. It then waits until
 * navigation reaches the demo pager and checks that the destination directly beneath it on the
 * back stack is the notification permission step.
 */
package nl.selvilin.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import nl.selvilin.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val host = Host()

    /** J1: the app starts on the splash (tenant logo and text) and sends a new user to the first onboarding step, under the demo. */
    @Test
    fun j1_newUserGoesFromSplashToTheFirstOnboardingStep() {
        // setup() drives the activity through create, start and resume, so the navigation host
        // already has its start destination.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        assertEquals(R.id.splashFragment, navController.currentDestination?.id)
        assertNotNull(activity.findViewById<ImageView>(R.id.splashLogoImage).drawable)
        assertTrue(activity.findViewById<TextView>(R.id.splashText).text.isNotBlank())

        host.waitUntil { navController.currentDestination?.id == R.id.demoFragmentPager }
        // The demo sits on top of the notification permission entry, not in its place.
        assertEquals(R.id.notificationPermissionFragment, navController.previousBackStackEntry?.destination?.id)
    }
}
