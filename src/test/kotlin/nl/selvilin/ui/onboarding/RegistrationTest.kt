package nl.selvilin.ui.onboarding

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import nl.ralsabex.dokterappke.domain.AppkeDomainConfigProvider
import nl.ralsabex.dokterappke.ui.AppkeUiConfigProvider
import nl.selvilin.domain.config.DomainConfigProvider
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.domain.model.onboarding.OnboardingStepRequirement
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.host.Host
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.demo.DemoFragmentPager
import nl.selvilin.ui.onboarding.gpoptionalonboarding.CancelContinueDialogFragment
import nl.selvilin.ui.onboarding.gpoptionalonboarding.registration.RegistrationFormFragment
import nl.selvilin.ui.onboarding.model.OnboardingStep
import nl.selvilin.ui.onboarding.trial.TrialSetupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Registration through the GP proposition screens, as a flavour lists them (J14–J18). */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @get:Rule
    val host = Host(withServer = true)

    private val user = UserSteps(host)
    private val koin get() = GlobalContext.get()

    /** A flavour with the GP proposition: its step list, through a Koin override, and its switches. */
    @Before
    fun gpPropositionFlavour() {
        loadKoinModules(module {
            single<OnboardingStepsProvider> {
                object : OnboardingStepsProvider {
                    override val onboardingSteps = mapOf(
                        OnboardingState.NOTIFICATION to OnboardingStep(0, OnboardingState.PINCODE, R.id.notificationPermissionFragment),
                        OnboardingState.PINCODE to OnboardingStep(1, OnboardingState.EXTRA_USER_INFORMATION, R.id.pincodeFragment),
                        OnboardingState.EXTRA_USER_INFORMATION to OnboardingStep(2, OnboardingState.BASIC_FORM, R.id.originSelectionFragment),
                        OnboardingState.BASIC_FORM to OnboardingStep(3, OnboardingState.TRIAL_SETUP, R.id.registrationFormFragment),
                        OnboardingState.TRIAL_SETUP to OnboardingStep(
                            4, OnboardingState.DONE, R.id.trialSetupFragment, OnboardingStepRequirement.NEEDS_TRIAL
                        ),
                    )
                }
            }
        })
        (koin.get<UiConfigProvider>() as AppkeUiConfigProvider).hasGpProposition = true
    }

    /** J14: from a health centre, the user picks centre, practice and GP, fills the form and reaches home. */
    @Test
    fun j14_registersWithAGp() {
        toOrigin(R.id.center_origin_item)
        pick(R.id.generalCentersSelectionFragment, "Huisartsenpost Kust")
        pick(R.id.generalPracticeSelectionFragment, "Huisartsen aan de Haven") // all practices, for a centre
        pick(R.id.generalPractitionerSelectionFragment, "Dr. P. Smit")
        submit(fill(form()))

        assertEquals(
            mapOf(
                "entryType" to "GENERAL_PRACTICE_CENTER", "generalPracticeCenterId" to "gpc-2", "generalPracticeId" to "gp-3",
                "generalPractitionerId" to "gpr-5", "bsn" to BSN
            ),
            details("entryType", "generalPracticeCenterId", "generalPracticeId", "generalPractitionerId", "bsn")
        )
        assertEquals("0612345678", host.server.users().single().profile["phoneNumber"])
    }

    /** J15: a holiday visitor from abroad picks a destination and registers without a BSN. */
    @Test
    fun j15_registersAsAHolidayVisitor() {
        toOrigin(R.id.vacation_origin_item)
        user.waitFor(R.id.vacationCategorySelectionFragment)
        user.click(R.id.itemOutsideNetherlands)
        pick(R.id.vacationDestinationSelectionFragment, "Zeeland")
        val form = form()
        assertFalse(form.binding.bsnField.isVisible)
        submit(fill(form, bsn = ""))

        assertEquals(
            mapOf("entryType" to "HOLIDAY_FOREIGN_TOURIST", "vacationDestinationName" to "Zeeland", "bsn" to null),
            details("entryType", "vacationDestinationName", "bsn")
        )
    }

    /** J16: a Ukrainian refugee picks the place where they stay and registers. */
    @Test
    fun j16_registersAsAUkrainianRefugee() {
        toOrigin(R.id.ukrainian_origin_item)
        pick(R.id.ukrainianDestinationSelectionFragment, "Rotterdam - Opvang Zuid")
        submit(fill(form()))

        assertEquals(
            mapOf("entryType" to "UKRAINIAN", "ukrainianRefugeeDestinationName" to "Rotterdam - Opvang Zuid", "ukrainianRefugeeDestinationId" to "ua-2"),
            details("entryType", "ukrainianRefugeeDestinationName", "ukrainianRefugeeDestinationId")
        )
    }

    /** J17: the practice is not in the list; the user goes on and registers with the GP left empty. */
    @Test
    fun j17_goesOnWhenThePracticeIsNotFound() {
        toOrigin(R.id.practice_origin_item)
        notFound(R.id.generalPracticeSelectionFragment)
        goOn()
        submit(fill(form()))

        assertEquals(
            mapOf("entryType" to "GENERAL_PRACTICE", "generalPracticeId" to null, "generalPractitionerId" to null),
            details("entryType", "generalPracticeId", "generalPractitionerId")
        )
    }

    /** A GP not found goes on without the GP; a centre not found offers cancel only, and cancel stays; each text says what its buttons do. */
    @Test
    fun notFoundDialogsGoOnOnlyWhereOffered() {
        toOrigin(R.id.center_origin_item)
        notFound(R.id.generalCentersSelectionFragment)
        assertFalse(dialog().binding.continueButton.isVisible)
        assertEquals(user.app.getString(R.string.center_not_found_message), dialog().binding.message.text.toString())
        user.click(dialog().binding.cancelButton)
        user.waitFor(R.id.generalCentersSelectionFragment)

        pick(R.id.generalCentersSelectionFragment, "Huisartsenpost Centrum")
        notFound(R.id.generalPracticeSelectionFragment)
        assertTrue(dialog().binding.continueButton.isVisible)
        assertEquals(user.app.getString(R.string.practice_in_center_not_found_message), dialog().binding.message.text.toString())
        user.click(dialog().binding.cancelButton)
        pick(R.id.generalPracticeSelectionFragment, "Huisartsenpraktijk De Linde")
        notFound(R.id.generalPractitionerSelectionFragment)
        goOn()
        submit(fill(form()))
        assertEquals(
            mapOf("generalPracticeCenterId" to "gpc-1", "generalPracticeId" to "gp-1", "generalPractitionerId" to null),
            details("generalPracticeCenterId", "generalPracticeId", "generalPractitionerId")
        )
    }

    /** J18: with the trial feature on, a new user gives an e-mail after the form, which starts the trial, and reaches home. */
    @Test
    fun j18_setsUpTheTrialWithAnEmail() {
        (koin.get<DomainConfigProvider>() as AppkeDomainConfigProvider).hasTrialFeature = true
        toOrigin(R.id.other_origin_item)
        fill(form())
        user.click(form().binding.submitFormButton)
        user.waitFor(R.id.trialSetupFragment)

        val trial = user.screen<TrialSetupFragment>()
        trial.binding.emailField.setValue("anna@")
        user.click(trial.binding.submitFormButton)
        assertTrue(error(trial.binding.emailField))
        trial.binding.emailField.setValue("anna@example.org")
        val before = System.currentTimeMillis()
        user.click(trial.binding.submitFormButton)
        user.waitFor(R.id.homeFragment)

        val userProvider = koin.get<UserProvider>()
        assertEquals("anna@example.org", userProvider.getTrialUserEmail())
        assertTrue(userProvider.getTrialStartedDate()!! in before..System.currentTimeMillis())
        assertEquals("anna@example.org", host.server.users().single().emailOptIn)
    }

    /** The form checks the birth date, BSN, phone number and zip code (address asked), and registers once all pass. */
    @Test
    fun registrationFormChecksItsFields() {
        (koin.get<UiConfigProvider>() as AppkeUiConfigProvider).isAddressInfoNeeded = true
        toOrigin(R.id.other_origin_item)
        val form = form()
        with(form.binding) {
            val fields = listOf(birthDateField, bsnField, phoneField, zipcodeField, homeNumberField)
            user.click(submitFormButton)
            assertEquals(List(5) { true }, fields.map { error(it) })

            fill(form, birthDate = "01-01-2020", bsn = "123456788", phone = "06-123")
            zipcodeField.setValue("0123 AB")
            homeNumberField.setValue("12a")
            user.click(submitFormButton)
            assertEquals(List(5) { true }, fields.map { error(it) }) // too young, eleven-test, too short, leading 0, letter

            fill(form)
            zipcodeField.setValue("1234 AB")
            homeNumberField.setValue("12")
            user.click(submitFormButton)
        }
        user.waitFor(R.id.homeFragment)
        val profile = host.server.users().single().profile
        assertEquals(listOf("1234 AB", "12"), listOf(profile["postalCode"], profile["houseNumber"]))
    }

    /** A new user on a device without biometrics: demo and notifications skipped, pincode set; then the origin [item]. */
    private fun toOrigin(item: Int) {
        user.start()
        user.waitFor(R.id.demoFragmentPager)
        user.click(user.screen<DemoFragmentPager>().binding.skipButton)
        user.waitFor(R.id.notificationPermissionFragment)
        user.click(R.id.skipButton)
        user.waitFor(R.id.pincodeFragment)
        repeat(2) { user.typePin(UserSteps.PIN) }
        host.waitUntil { user.nav.currentDestination?.id in listOf(R.id.originSelectionFragment, R.id.bioAuthFragment) }
        if (user.nav.currentDestination?.id == R.id.bioAuthFragment) user.click(R.id.noButton)
        user.waitFor(R.id.originSelectionFragment)
        user.click(item)
    }

    /** Picks [name] from the list of [screen], once the server's list is shown. */
    private fun pick(screen: Int, name: String) {
        user.click(row(screen) { (it.findViewById<TextView>(R.id.gpName)?.text ?: "") == name })
    }

    /** Taps the "not found" row (the last) of the list of [screen]. */
    private fun notFound(screen: Int) {
        user.click(row(screen) { it.findViewById<View>(R.id.notFoundButton) != null }.findViewById(R.id.notFoundButton))
        user.waitFor(R.id.cancelContinueDialogFragment)
    }

    private fun row(screen: Int, match: (View) -> Boolean): View {
        user.waitFor(screen)
        val list = { user.activity.findViewById<RecyclerView>(R.id.recyclerview) }
        host.waitUntil { list().adapter!!.itemCount > 1 && list().childCount > 0 }
        return (0 until list().childCount).map { list().getChildAt(it) }.first(match)
    }

    private fun dialog() = user.screen<CancelContinueDialogFragment>()

    /** Continue, which the dialog must offer. */
    private fun goOn() {
        assertTrue(dialog().binding.continueButton.isVisible)
        user.click(dialog().binding.continueButton)
    }

    private fun form(): RegistrationFormFragment {
        user.waitFor(R.id.registrationFormFragment)
        return user.screen()
    }

    private fun fill(
        form: RegistrationFormFragment, birthDate: String = "15-04-1990", bsn: String = BSN, phone: String = "0612345678",
    ) = form.apply {
        with(binding) {
            firstNameField.setValue("Anna")
            lastNameField.setValue("de Vries")
            birthDateField.setValue(birthDate)
            bsnField.setValue(bsn)
            phoneField.setValue(phone)
            user.click(genderField.findViewById<View>(R.id.secondRadioButton))
            privacyCheckbox.isChecked = true
        }
    }

    private fun submit(form: RegistrationFormFragment) {
        user.click(form.binding.submitFormButton)
        user.waitFor(R.id.homeFragment)
    }

    /** The [keys] of the onboarding details the server holds for the one registered user. */
    private fun details(vararg keys: String): Map<String, Any?> {
        val details = host.server.users().single().profile["customerOnboardingDetails"] as Map<*, *>
        return keys.associateWith { details[it] }
    }

    private fun error(field: View) = field.findViewById<TextView>(R.id.inputError).isVisible

    private companion object {
        const val BSN = "111222333"
    }
}
