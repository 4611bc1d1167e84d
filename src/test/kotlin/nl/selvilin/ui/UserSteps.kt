package nl.selvilin.ui

import android.app.Application
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import nl.selvilin.host.Host
import nl.selvilin.ui.demo.DemoFragmentPager
import nl.selvilin.ui.onboarding.basicInformation.BasicInformationFormFragment
import nl.selvilin.ui.onboarding.views.PinView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** What a user does in the app, for the tests: start it, wait for a screen, click, type the pincode, register to home. */
class UserSteps(private val host: Host) {
    lateinit var activity: MainActivity
    lateinit var nav: NavController
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun start(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        return activity
    }

    fun waitFor(destination: Int) = host.waitUntil { nav.currentDestination?.id == destination }

    /** The fragment on screen in the main navigation host (the last of type [T]). */
    inline fun <reified T : Fragment> screen(): T = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<T>().last()

    fun click(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun click(id: Int) = click(activity.findViewById<View>(id))

    fun pressBack() {
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
    }

    /** Presses the positive button of the latest alert dialog. */
    fun confirmDialog() = click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

    fun typePin(pin: String) {
        val pinView = { activity.findViewById<PinView>(R.id.pinView) }
        host.waitUntil { pinView().run { isEnabled && text.isNullOrEmpty() } }
        pinView().setText(pin)
        ShadowLooper.idleMainLooper()
    }

    /** A new user on a device without biometrics: demo and notifications skipped, pincode [pin] set twice; ends on the basic form. */
    fun toBasicForm(pin: String = PIN): BasicInformationFormFragment {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        start()
        waitFor(R.id.demoFragmentPager)
        click(screen<DemoFragmentPager>().binding.skipButton)
        waitFor(R.id.notificationPermissionFragment)
        click(R.id.skipButton)
        waitFor(R.id.pincodeFragment)
        repeat(2) { typePin(pin) }
        host.waitUntil { nav.currentDestination?.id in listOf(R.id.basicInformationFormFragment, R.id.bioAuthFragment) }
        if (nav.currentDestination?.id == R.id.bioAuthFragment) click(R.id.noButton)
        waitFor(R.id.basicInformationFormFragment)
        return screen()
    }

    /** A new user registers with the basic form (name, age, gender, insured, privacy consent) and lands on home. */
    fun registerToHome(name: String = "Anna", age: String = "34") {
        with(toBasicForm().binding) {
            nameField.setValue(name)
            ageField.setValue(age)
            click(genderField.findViewById<View>(R.id.secondRadioButton))
            click(insuredField.findViewById<View>(R.id.firstRadioButton))
            privacyCheckbox.isChecked = true
            click(submitFormButton)
        }
        waitFor(R.id.homeFragment)
    }

    companion object {
        const val PIN = "2580"
    }
}
