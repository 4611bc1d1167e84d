package nl.selvilin.ui.profile

import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.schedulers.Schedulers
import nl.ralsabex.dokterappke.ui.AppkeUiConfigProvider
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.db.DB
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.host.Host
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.UserSteps.Companion.PIN
import nl.selvilin.ui.onboarding.views.FormInputField
import nl.selvilin.ui.onboarding.views.PinView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val host = Host(withServer = true)

    private val steps = UserSteps(host)

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** A new user registers, lands on home and opens the profile with its button. */
    private fun toProfile() {
        steps.registerToHome()
        openProfile()
    }

    private fun openProfile() {
        steps.click(R.id.profileButton)
        steps.waitFor(R.id.profileFragment)
    }

    /** Taps the profile row titled as [item], scrolling the list to it. */
    private fun tapRow(item: ProfileItem) {
        val list = steps.activity.findViewById<RecyclerView>(R.id.recyclerview)
        val title = steps.activity.getString(item.titleRes)
        val position = (0 until list.adapter!!.itemCount).first { position ->
            list.scrollToPosition(position)
            host.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.titleView).text == title
        }
        steps.click(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun storedProfile() = koin<DB>().profileDao().getUserProfile().subscribeOn(Schedulers.io()).blockingGet()

    private fun openedUrl(): Uri = shadowOf(steps.activity).nextStartedActivity.data!!

    private fun field(id: Int) = steps.activity.findViewById<FormInputField>(id)

    private fun error(id: Int): String? = field(id).findViewById<TextView>(R.id.inputError).takeIf { it.isVisible }?.text?.toString()

    private fun string(id: Int, vararg args: Any) = steps.activity.getString(id, *args)

    private fun description() = steps.activity.findViewById<TextView>(R.id.pincodeDescription).text.toString()

    private fun biometrics(available: Boolean) = Shadow.extract<ShadowBiometricManager>(
        steps.app.getSystemService(BiometricManager::class.java)
    ).setCanAuthenticate(available)

    /** The user opens the chat history once, so that a conversation exists; then goes back to the profile. */
    private fun openChatOnce(): String {
        tapRow(ProfileItem.ARCHIVED_CHAT)
        steps.waitFor(R.id.chatFragment)
        host.waitUntil { koin<SessionProvider>().getConversationId() != null }
        steps.pressBack()
        steps.waitFor(R.id.profileFragment)
        return koin<SessionProvider>().getConversationId()!!
    }

    /** J25: the profile's links open in a custom tab; the feedback link carries label code, platform, OS and app version. */
    @Test
    fun j25_profileLinksOpenInACustomTab() {
        (koin<UiConfigProvider>() as AppkeUiConfigProvider).isProfilePortalLinksAvailable = true
        toProfile()
        tapRow(ProfileItem.PORTAL)
        assertEquals(string(R.string.profile_portal_link), openedUrl().toString())
        tapRow(ProfileItem.FEEDBACK)
        val feedback = openedUrl()
        assertEquals(string(R.string.feedback_survey_url), feedback.buildUpon().clearQuery().build().toString())
        assertEquals(
            listOf("dokterappke", "AND", Build.VERSION.RELEASE, "2.5.5"),
            listOf("u1", "u2", "u3", "u4").map { feedback.getQueryParameter(it) }
        )
    }

    /** J26: the user edits name and age; they reach the server and the stored profile, which keeps what the form does not edit. */
    @Test
    fun j26_userEditsPersonalInformation() {
        toProfile()
        // What the report form stores beside the basic information (last name, e-mail, birth date).
        koin<DB>().profileDao().insert(storedProfile().copy(lastName = "Jansen", email = "anna@example.org", dateOfBirth = "01-02-1990"))
            .subscribeOn(Schedulers.io()).blockingAwait()
        tapRow(ProfileItem.PERSONAL_INFORMATION)
        steps.waitFor(R.id.userInformationFragment)
        host.waitUntil { field(R.id.nameField).value.toString() == "Anna" }
        assertEquals("34", field(R.id.ageField).value.toString())
        field(R.id.nameField).setValue("Anne")
        field(R.id.ageField).setValue("40")
        steps.click(R.id.submitFormButton)
        steps.waitFor(R.id.profileFragment)

        val server = host.server.users().single().profile
        assertEquals(listOf("Anne", 40), listOf(server["displayName"], (server["age"] as Number).toInt()))
        val stored = storedProfile()
        assertEquals(
            listOf("Anne", "40", "Jansen", "anna@example.org", "01-02-1990", true),
            listOf(stored.name, stored.age, stored.lastName, stored.email, stored.dateOfBirth, stored.isInsured)
        )
    }

    /** The edit form checks name and age (empty, under the flavour's 16, over 100) and sends nothing invalid. */
    @Test
    fun editForm_rejectsAnEmptyNameAndAnAgeOutOfRange() {
        toProfile()
        tapRow(ProfileItem.PERSONAL_INFORMATION)
        steps.waitFor(R.id.userInformationFragment)
        host.waitUntil { field(R.id.nameField).value.isNotEmpty() }
        field(R.id.nameField).setValue("")
        field(R.id.ageField).setValue("")
        steps.click(R.id.submitFormButton)
        assertEquals(listOf(string(R.string.name_field_error), string(R.string.age_field_error)), listOf(error(R.id.nameField), error(R.id.ageField)))
        field(R.id.nameField).setValue("Anna")
        for (age in listOf("15", "101")) {
            field(R.id.ageField).setValue(age)
            steps.click(R.id.submitFormButton)
            assertEquals(listOf(null, string(R.string.age_over_limit_error, "16")), listOf(error(R.id.nameField), error(R.id.ageField)))
        }
        assertEquals(R.id.userInformationFragment, steps.nav.currentDestination?.id)
        assertTrue(host.server.requests.none { it.method == "PATCH" })
    }

    /** J26 with isPhoneNumberEditingEnabled: the form has a phone field, which must be given and valid, and is saved. */
    @Test
    fun j26_phoneVariantRequiresAValidPhoneNumberAndSavesIt() {
        (koin<UiConfigProvider>() as AppkeUiConfigProvider).isPhoneNumberEditingEnabled = true
        toProfile()
        tapRow(ProfileItem.PERSONAL_INFORMATION)
        steps.waitFor(R.id.userInfoWithPhoneFragment)
        host.waitUntil { field(R.id.nameField).value.isNotEmpty() }
        steps.click(R.id.submitFormButton)
        assertEquals(string(R.string.phone_required), error(R.id.editPhoneField))
        field(R.id.editPhoneField).setValue("06-12ab")
        steps.click(R.id.submitFormButton)
        assertEquals(string(R.string.phone_incorrect), error(R.id.editPhoneField))
        assertTrue(host.server.requests.none { it.method == "PATCH" })
        field(R.id.editPhoneField).setValue("06 12345678")
        steps.click(R.id.submitFormButton)
        steps.waitFor(R.id.profileFragment)
        assertEquals("06 12345678", host.server.users().single().profile["phoneNumber"])
        assertEquals("06 12345678", storedProfile().phoneNumber)
    }

    /** J27: the user wipes the chat history: the conversation is archived on the server and the app forgets it. */
    @Test
    fun j27_userWipesTheChatHistory() {
        toProfile()
        val conversationId = openChatOnce()
        tapRow(ProfileItem.WIPE_CHAT)
        steps.confirmDialog()
        host.waitUntil { host.server.conversation(conversationId)!!.status == "ARCHIVED" && koin<SessionProvider>().getConversationId() == null }
        assertTrue(koin<DB>().messageDao().getAllMessageHistory().blockingFirst().none { it.conversationId == conversationId })
        assertEquals(R.id.profileFragment, steps.nav.currentDestination?.id)
    }

    /** J28: the user deletes the profile: the conversation ends archived on the server, then the app starts anew as for a new user. */
    @Test
    fun j28_userDeletesTheProfileAndTheAppResets() {
        toProfile()
        val conversationId = openChatOnce()
        tapRow(ProfileItem.DELETE_PROFILE)
        host.server.expireTokens() // the archive must first renew the token, with the credentials the reset removes
        steps.confirmDialog()
        steps.waitFor(R.id.splashFragment)
        assertEquals("ARCHIVED", host.server.conversation(conversationId)!!.status)
        steps.waitFor(R.id.demoFragmentPager)
        koin<SessionProvider>().run { assertEquals(listOf(null, null, null), listOf(getUserId(), getPincodeHash(), getConversationId())) }
    }

    /** J7: the current pincode is asked first (a wrong one is refused), then the new one twice; the next login takes the new one. */
    @Test
    fun j7_userChangesThePincode() {
        toProfile()
        tapRow(ProfileItem.PINCODE)
        steps.waitFor(R.id.pincodeFragment)
        assertEquals(string(R.string.pin_change_enter_current_pin), description())
        steps.typePin("0000")
        assertEquals(string(R.string.pin_login_incorrect, 4), description())
        steps.typePin(PIN)
        assertEquals(string(R.string.pin_change_enter_new_pin), description())
        steps.typePin(NEW_PIN)
        assertEquals(string(R.string.pin_change_verify_new_pin), description())
        steps.typePin(NEW_PIN)
        steps.waitFor(R.id.profileFragment)

        steps.start()
        steps.waitFor(R.id.pincodeFragment)
        steps.typePin(PIN)
        assertEquals(string(R.string.pin_login_incorrect, 4), description())
        steps.typePin(NEW_PIN)
        steps.waitFor(R.id.homeFragment)
    }

    /** J8: the user switches biometrics on from the profile, and the next login offers them; switched off, it does not. */
    @Test
    fun j8_userSwitchesBiometricsOnAndOff() {
        toProfile()
        biometrics(available = true)
        for (on in listOf(true, false)) {
            tapRow(ProfileItem.BIOMETRIC)
            steps.waitFor(R.id.bioAuthFragment)
            steps.click(R.id.changeBioButton)
            steps.click(R.id.yesButton)
            steps.waitFor(R.id.profileFragment)

            steps.start()
            steps.waitFor(R.id.pincodeFragment)
            ShadowLooper.idleMainLooper()
            assertEquals(on, steps.activity.findViewById<View>(R.id.startBioAuth).isVisible)
            if (on) {
                host.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            } else {
                assertTrue(steps.activity.findViewById<PinView>(R.id.pinView).isEnabled)
                steps.typePin(PIN)
            }
            steps.waitFor(R.id.homeFragment)
            openProfile()
        }
    }

    private companion object {
        const val NEW_PIN = "1357"
    }
}
