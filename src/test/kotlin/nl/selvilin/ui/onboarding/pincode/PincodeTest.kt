package nl.selvilin.ui.onboarding.pincode

import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import java.time.LocalDateTime
import java.util.TimeZone
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.utilities.extensions.toEpochMilli
import nl.selvilin.host.Host
import nl.selvilin.ui.MainActivity
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.views.PinView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PincodeTest {
    @get:Rule
    val host = Host()

    private lateinit var app: ActivityController<MainActivity>
    private lateinit var nav: NavController

    /** Starts the app (again, over the data it keeps); a known user lands on the pincode screen. */
    private fun start() {
        launch()
        waitFor(R.id.pincodeFragment)
    }

    /** Starts the app for a new user, who skips the demo and the notification step to set a pincode. */
    private fun startNew() {
        launch()
        waitFor(R.id.demoFragmentPager)
        click(R.id.skipButton)
        waitFor(R.id.notificationPermissionFragment)
        click(R.id.skipButton)
        waitFor(R.id.pincodeFragment)
    }

    private fun launch() {
        if (::app.isInitialized) app.pause().stop().destroy()
        app = Robolectric.buildActivity(MainActivity::class.java).setup()
        nav = Navigation.findNavController(app.get(), R.id.nav_host_fragment)
    }

    private fun waitFor(destination: Int) = host.waitUntil { nav.currentDestination?.id == destination }

    private fun pinView() = app.get().findViewById<PinView>(R.id.pinView)

    /** Types a pincode once the pin view is empty and enabled (a wrong entry shakes, then clears it). */
    private fun type(pin: String) {
        host.waitUntil { pinView().run { isEnabled && text.isNullOrEmpty() } }
        pinView().setText(pin)
        ShadowLooper.idleMainLooper()
    }

    private fun description() = app.get().findViewById<TextView>(R.id.pincodeDescription).text.toString()

    private fun string(id: Int, vararg args: Any) = app.get().getString(id, *args)

    private fun argument(name: String) = nav.currentBackStackEntry?.arguments?.get(name)

    /** Clicks a view of the screen on top (a bottom sheet's too). */
    private fun click(id: Int) {
        app.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
            .requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirmDialog() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)?.text.toString()

    /** J2 on a device without biometrics: the user ends on the basic information step. */
    private fun setPincode() {
        noBiometrics()
        startNew()
        type(PIN)
        type(PIN)
        waitFor(R.id.basicInformationFormFragment)
    }

    private fun noBiometrics() = Shadow.extract<ShadowBiometricManager>(
        RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
    ).setCanAuthenticate(false)

    private fun passBiometrics() {
        host.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    /** J2: a new user enters a pincode, confirms it and goes on to the biometrics step. */
    @Test
    fun j2_newUserSetsAPincodeAndGoesOnToBiometrics() {
        startNew()
        assertEquals(string(R.string.pin_create_text), description())
        type(PIN)
        assertEquals(string(R.string.pin_create_enter_again), description())
        type(PIN)
        waitFor(R.id.bioAuthFragment)
    }

    /** A mismatch restarts the setting (the first code is dropped); without biometrics the next onboarding step follows. */
    @Test
    fun settingAPincode_mismatchRestartsAndNoBiometricsSkipsTheirStep() {
        noBiometrics()
        startNew()
        type("1111")
        type("2222")
        assertEquals(string(R.string.pin_create_not_identical), description())
        type(PIN)
        type(PIN)
        waitFor(R.id.basicInformationFormFragment)
        start()
        type("1111")
        assertEquals(string(R.string.pin_login_incorrect, 4), description())
    }

    /** J3: a known user logs in; a wrong pincode is counted, the right one opens the user's current step. */
    @Test
    fun j3_knownUserLogsInWithThePincode() {
        setPincode()
        start()
        assertEquals(string(R.string.pin_login_text), description())
        type("0000")
        assertEquals(string(R.string.pin_login_incorrect, 4), description())
        type(PIN)
        waitFor(R.id.basicInformationFormFragment)
    }

    /** Wrong pincodes are counted across restarts, a warning comes before the last try, the right pincode resets the count. */
    @Test
    fun wrongPincodes_countedAcrossRestartsWarnedBeforeTheLastTryResetByTheRightOne() {
        setPincode()
        start()
        repeat(3) { type("0000") }
        assertEquals(string(R.string.pin_login_incorrect, 2), description())
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)
        start()
        type("0000")
        assertEquals(string(R.string.pin_login_warning_message), dialogMessage())
        assertEquals(string(R.string.pin_login_incorrect, 1), description())
        dialog().dismiss()
        type(PIN)
        waitFor(R.id.basicInformationFormFragment)
        start()
        type("0000")
        assertEquals(string(R.string.pin_login_incorrect, 4), description())
    }

    /** J4: the fifth wrong pincode blocks the app (a restart does not help); after the wipe confirmation it starts anew. */
    @Test
    fun j4_tooManyWrongPincodesResetTheApp() {
        setPincode()
        start()
        repeat(5) { type("0000") }
        val blocked = dialog()
        assertEquals(string(R.string.pin_login_blocked_message), dialogMessage())
        start()
        assertNotSame(blocked, dialog())
        assertEquals(string(R.string.pin_login_blocked_message), dialogMessage())
        confirmDialog()
        assertEquals(string(R.string.pin_login_reset_confirmation_message), dialogMessage())
        confirmDialog()
        waitFor(R.id.splashFragment)
        waitFor(R.id.demoFragmentPager)
        GlobalContext.get().get<SessionProvider>().run {
            assertEquals(OnboardingState.FRESH_USER, getOnboardingState())
            assertNull(getPincodeHash())
            assertEquals(0, getPincodeIncorrectAttempt())
        }
    }

    /** J5: back from the background within 60 s the screen stays; after more than 60 s the pincode is asked, then the screen returns. */
    @Test
    fun j5_appAsksForThePincodeAfterTheInactivityLimit() {
        setPincode()
        app.pause().stop().start().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.basicInformationFormFragment, nav.currentDestination?.id)
        app.pause().stop()
        Thread.sleep(61_000) // LockManager measures inactivity with the wall clock
        app.start().resume()
        waitFor(R.id.pincodeFragment)
        assertEquals(true, argument("isReAuth"))
        type(PIN)
        waitFor(R.id.basicInformationFormFragment)
    }

    /** The stored start of inactivity (LockManager's, to restore a lock after a restart) reads back unchanged outside UTC. */
    @Test
    fun inactiveSince_readsBackUnchangedOutsideUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"))
        try {
            val sessions = GlobalContext.get().get<SessionProvider>()
            val inactiveSince = LocalDateTime.of(2026, 12, 17, 10, 0)
            sessions.setLastInactiveTimestamp(inactiveSince.toEpochMilli())
            assertEquals(inactiveSince, sessions.getLastInactiveTimestamp())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** J6 in onboarding: the user enables biometrics, confirmed by the device. */
    private fun enableBiometrics() {
        startNew()
        type(PIN)
        type(PIN)
        waitFor(R.id.bioAuthFragment)
        click(R.id.yesButton)
        passBiometrics()
        waitFor(R.id.basicInformationFormFragment)
    }

    /** J6: biometrics enabled during onboarding unlock the app on login. */
    @Test
    fun j6_biometricsEnabledInOnboardingUnlockTheApp() {
        enableBiometrics()
        start()
        passBiometrics()
        waitFor(R.id.basicInformationFormFragment)
    }

    /** A cancelled biometric prompt on login leaves the pincode screen, whose button opens the prompt again. */
    @Test
    fun biometricLogin_cancelledPromptIsOfferedAgainByTheButton() {
        enableBiometrics()
        start()
        host.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        host.advance(1_000)
        assertEquals(R.id.pincodeFragment, nav.currentDestination?.id)
        click(R.id.startBioAuth)
        passBiometrics()
        waitFor(R.id.basicInformationFormFragment)
    }

    /** Biometrics skipped during onboarding are not offered on login. */
    @Test
    fun biometrics_skippedInOnboardingAreNotOfferedOnLogin() {
        startNew()
        type(PIN)
        type(PIN)
        waitFor(R.id.bioAuthFragment)
        click(R.id.noButton)
        waitFor(R.id.basicInformationFormFragment)
        start()
        ShadowLooper.idleMainLooper()
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        assertEquals(View.GONE, app.get().findViewById<View>(R.id.startBioAuth).visibility)
    }

    private companion object {
        const val PIN = "1234"
    }
}
