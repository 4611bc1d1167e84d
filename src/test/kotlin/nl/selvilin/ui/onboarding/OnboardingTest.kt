/*
 * Robolectric tests that take a new or migrating user through onboarding against the Host's test
 * server. Each test starts the app through UserSteps, then clicks and waits on navigation
 * destination ids. It checks the result in the session's onboarding state, the Koin providers, or
 * the users and requests the server recorded. Covered are the demo pager, a language page that
 * changes the locale, the notification permission and the basic information form with its field
 * and failure rules. Also covered are token renewal and migration from a settings database written
 * under the old app's file name. The JVM default Locale is changed by one test and reset in a
 * finally block.
 */
package nl.selvilin.ui.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.Locale
import nl.ralsabex.dokterappke.ui.AppkeDemoStepsRepository
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.host.Host
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.demo.DemoFragmentPager
import nl.selvilin.ui.demo.DemoStepsProvider
import nl.selvilin.ui.demo.model.DemoPage
import nl.selvilin.ui.migration.MigrationFragment
import nl.selvilin.ui.onboarding.basicInformation.BasicInformationFormFragment
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val host = Host(withServer = true)

    private val user = UserSteps(host)
    private val activity get() = user.activity
    private val nav get() = user.nav
    private val app get() = user.app
    /**
     * Looked up from Koin on each access, so it always reads the current session provider.
     */
    private val session get() = GlobalContext.get().get<SessionProvider>()

    /** J9: a new user gets the demo over the first onboarding step, pages through it and finishes it. */
    @Test
    fun j9_newUserWatchesTheDemoToTheEnd() {
        val demo = startToDemo()
        // Clicking next itemCount − 1 times moves from the first page to the last; with four pages
        // that is three clicks.
        repeat(demo.binding.demoPager.adapter!!.itemCount - 1) { user.click(demo.binding.nextButton) }
        assertTrue(demo.binding.finishButton.isVisible)
        assertFalse(demo.binding.nextButton.isVisible)

        user.click(demo.binding.finishButton)
        user.waitFor(R.id.notificationPermissionFragment)
        assertEquals(OnboardingState.NOTIFICATION, session.getOnboardingState())
    }

    /** J10: with the language page first (a flavour that offers it), picking Dutch switches the app's locale. */
    @Test
    fun j10_pickingALanguageSwitchesTheAppLocale() {
        val pages = AppkeDemoStepsRepository().demoSteps
        // Registered before startToDemo so the demo is built with the language page prepended to
        // the flavour's own pages.
        loadKoinModules(module {
            single<DemoStepsProvider> { object : DemoStepsProvider { override val demoSteps = listOf(DemoPage.PickLanguageDemoStep(R.string.pick_language_title)) + pages } }
        })
        val demo = startToDemo()
        // Next stays disabled until a language is chosen.
        assertFalse(demo.binding.nextButton.isEnabled)
        val languages = demo.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        user.click(languages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.option)) // Nederlands
        assertTrue(demo.binding.nextButton.isEnabled)

        // The app changes the JVM-wide default Locale, so the finally block puts it back for later
        // tests.
        try {
            user.click(demo.binding.nextButton)
            // Picking a language recreates the demo. The wait uses identity (!==) to find a
            // different, resumed DemoFragmentPager.
            host.waitUntil { demos().any { it !== demo && it.isResumed } }
            assertEquals("nl", Locale.getDefault().language)
            assertEquals("nl", activity.resources.configuration.locales[0].language)
            assertEquals("nl", GlobalContext.get().get<UserProvider>().getAppLocale())
            // The demo opens again in the new language, now without the language page.
            assertEquals(pages.size, demos().last().binding.demoPager.adapter!!.itemCount)
        } finally {
            Locale.setDefault(Locale.ENGLISH)
        }
    }

    /** J11: after the demo, the first step asks for the notification permission; granting it leads to the pincode step. */
    @Test
    fun j11_grantingNotificationsLeadsToThePincodeStep() {
        // Skipping the demo lands on the notification permission step.
        skipDemo(startToDemo())
        user.click(R.id.allowButton)

        // Robolectric shows no system dialog. The test grants the permission and then delivers the
        // result to the activity itself.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        user.waitFor(R.id.pincodeFragment)
        val arguments = nav.currentBackStackEntry?.arguments
        // The argument is read either as Serializable or as Parcelable, whichever way it was
        // stored.
        assertEquals(PincodeViewType.SETTING_NEW_CODE, arguments?.getSerializable("pincodeViewType") ?: arguments?.getParcelable("pincodeViewType"))
        assertEquals(OnboardingState.PINCODE, session.getOnboardingState())
    }

    /** J12: a new user registers with name, age, gender, insured and privacy consent, and reaches home. */
    @Test
    fun j12_newUserRegistersWithBasicInformation() {
        val form = user.toBasicForm()
        fill(form, "Anna", "34")
        user.click(form.binding.submitFormButton)

        user.waitFor(R.id.homeFragment)
        // Inside this block, user is the server's single user, not the UserSteps field.
        val user = host.server.users().single()
        // The display name only has to start with the given name.
        assertTrue("${user.profile["displayName"]}".startsWith("Anna") && user.profile["isInsured"] == true)
        assertEquals(OnboardingState.DONE, session.getOnboardingState())
    }

    /** The basic form checks each field, and a server that does not answer leaves the user on the form. */
    @Test
    fun basicFormRejectsBadFieldsAndSurvivesAFailingServer() {
        val form = user.toBasicForm()
        user.click(form.binding.submitFormButton)
        // A lambda, so each call re-reads the views. The five flags are, in order: name, age,
        // gender, insured and privacy error.
        val errors = { listOf(form.binding.nameField, form.binding.ageField).map { error(it) } +
            listOf(form.binding.genderField, form.binding.insuredField).map { it.findViewById<TextView>(R.id.radioError).isVisible } +
            form.binding.privacyError.isVisible }
        assertEquals(List(5) { true }, errors())

        // With every other field valid, only the age flag (second place) stays true.
        fill(form, "Anna", "15") // younger than the flavour's minimum of 16
        user.click(form.binding.submitFormButton)
        assertEquals(listOf(false, true, false, false, false), errors())
        // An age of 101 is refused as well, so age is bounded on both sides.
        form.binding.ageField.setValue("101")
        user.click(form.binding.submitFormButton)
        assertTrue(error(form.binding.ageField))
        // None of the refused submits created a user on the server.
        assertTrue(host.server.users().isEmpty())

        form.binding.ageField.setValue("34")
        // With the server down, the submit fails. The user sees the generic toast, stays on the
        // form, and the submit button is enabled again.
        host.server.shutdown()
        user.click(form.binding.submitFormButton)
        host.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.something_wrong) }
        assertEquals(R.id.basicInformationFormFragment, nav.currentDestination?.id)
        assertTrue(form.binding.submitFormButton.isEnabled)
    }

    /** An access token that has expired is renewed by the authenticator with the API key, and the call goes through. */
    @Test
    fun expiredTokenIsRenewed() {
        val form = user.toBasicForm()
        fill(form, "Anna", "34")
        user.click(form.binding.submitFormButton)
        user.waitFor(R.id.homeFragment)

        host.server.expireTokens()
        // The request count is noted first, so only requests made after the tokens expire are
        // checked.
        val from = host.server.requests.size
        // blockingGet runs the call on the test thread; it must return true after the renewal.
        assertTrue(GlobalContext.get().get<UserProvider>().isUserServiceAvailable().blockingGet())
        val paths = host.server.requests.drop(from).map { "${it.method} ${it.path}" }
        // home may ask for the availability meanwhile too
        assertEquals("GET /v1/user/service-availability", paths.first())
        // The renewal posts to the token path that carries the user's id.
        assertTrue("POST /v1/auth/customer/${host.server.users().single().id}/token" in paths)
    }

    /** J13: the old app's pincode and account move across; the server hands the account over and the user goes on. */
    @Test
    fun j13_userOfTheOldAppMigrates() {
        // The server knows the legacy ids that the local database will name.
        host.server.addLegacyUser("legacy-user", "legacy-conversation")
        legacyDatabases(withAccount = true)

        loginWithLegacyPincode()
        // Either screen may follow a successful migration.
        host.waitUntil { nav.currentDestination?.id == R.id.bioAuthFragment || nav.currentDestination?.id == R.id.demoFragmentPager }
        // The session takes over the legacy user and conversation ids unchanged.
        assertTrue(host.server.user("legacy-user")!!.migrated)
        assertEquals("legacy-user", session.getUserId())
        assertEquals("legacy-conversation", session.getConversationId())
    }

    /** Migration that finds no account fails with retry and delete offered; deleting the old data starts the app afresh. */
    @Test
    fun migrationWithoutAccountOffersToDeleteTheOldData() {
        // The database holds the pincode but null account ids.
        legacyDatabases(withAccount = false)
        loginWithLegacyPincode()
        val screen = user.screen<MigrationFragment>()
        host.waitUntil { activity.findViewById<View>(R.id.migrationErrorText).isVisible }
        assertTrue(activity.findViewById<View>(R.id.migrationActionButton).isVisible)
        // With no ids, no migration request is sent.
        assertTrue(host.server.requests.none { it.path == "/v1/migration/user" })

        user.click(screen.requireView().findViewById<View>(R.id.migrationDeleteButton))
        user.confirmDialog()
        user.waitFor(R.id.demoFragmentPager) // a new user again
        // The migrated-pincode mark stays set after the old data is deleted.
        assertTrue(session.hasMigratedPincode())
    }

    private fun startToDemo(): DemoFragmentPager {
        user.start()
        user.waitFor(R.id.demoFragmentPager)
        // single() fails if more than one demo fragment exists at that moment.
        return demos().single()
    }

    /**
     * Lists the DemoFragmentPager children of the nav host. During a recreation this can hold more
     * than one.
     */
    private fun demos() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<DemoFragmentPager>()

    private fun skipDemo(demo: DemoFragmentPager) {
        user.click(demo.binding.skipButton)
        user.waitFor(R.id.notificationPermissionFragment)
    }

    /**
     * Fills a valid form: the second gender option, the first insured option and privacy consent.
     * The checkbox is set directly, not clicked.
     */
    private fun fill(form: BasicInformationFormFragment, name: String, age: String) = with(form.binding) {
        nameField.setValue(name)
        ageField.setValue(age)
        user.click(genderField.findViewById<View>(R.id.secondRadioButton))
        user.click(insuredField.findViewById<View>(R.id.firstRadioButton))
        privacyCheckbox.isChecked = true
    }

    /**
     * True when the field's inputError view is visible.
     */
    private fun error(field: View) = field.findViewById<TextView>(R.id.inputError).isVisible

    /** The old app's settings database: pincode 1234 and, [withAccount], its account ids. */
    private fun legacyDatabases(withAccount: Boolean) {
        // The file name and columns are those the migration reads; the pincode is 1234.
        SQLiteDatabase.openOrCreateDatabase(File(app.filesDir, "dokterappke_settings.db"), null).use {
            it.execSQL("CREATE TABLE AppSettingsEntity (PinCode TEXT, AfzenderId TEXT, KlantvraagId TEXT)")
            val ids = if (withAccount) arrayOf("legacy-user", "legacy-conversation") else arrayOf<String?>(null, null)
            // The two ids are spread into the last two bind arguments, so they are null when there
            // is no account.
            it.execSQL("INSERT INTO AppSettingsEntity VALUES (?, ?, ?)", arrayOf("1234", *ids))
        }
    }

    /**
     * With the legacy database present, start opens the pincode screen. Entering 1234 leads to the
     * migration screen.
     */
    private fun loginWithLegacyPincode() {
        user.start()
        user.waitFor(R.id.pincodeFragment)
        user.typePin("1234")
        user.waitFor(R.id.migrationFragment)
    }
}
