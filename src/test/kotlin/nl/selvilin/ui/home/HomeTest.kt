package nl.selvilin.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import nl.ralsabex.dokterappke.ui.AppkeUiConfigProvider
import nl.selvilin.PreferencesDao
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.domain.repository.AppointmentProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.trial.HasTrialExpiredUseCase
import nl.selvilin.host.Host
import nl.selvilin.host.ShadowReviewManagerFactory
import nl.selvilin.service.PushNotificationService
import nl.selvilin.ui.R
import nl.selvilin.ui.SelvilinNavGraphDirections
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.home.privacypolicy.PrivacyPolicyDialog
import nl.selvilin.ui.home.trialexpired.TrialExpiredDialog
import nl.selvilin.ui.home.inappreview.CustomInAppReviewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val host = Host(withServer = true)

    private val steps = UserSteps(host)
    private val home get() = steps.screen<HomeFragment>().view!!

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** J19: home shows the team online, opens EHIC and reporting, and shows the unread count, which rises with a nurse's message and falls once the chat is read. */
    @Test
    fun j19_homeShowsAvailabilityAndUnreadMessages() {
        steps.registerToHome()
        host.waitUntil { home.findViewById<TextView>(R.id.serviceStatusText).isVisible }
        assertEquals(steps.app.getString(R.string.team_online_info), home.findViewById<TextView>(R.id.serviceStatusText).text)
        assertTrue(home.findViewById<View>(R.id.startChatButton).isEnabled)
        assertFalse(home.findViewById<View>(R.id.appointmentCard).isVisible)
        assertFalse(home.findViewById<View>(R.id.unreadMessagesText).isVisible)
        for ((button, screen) in listOf(R.id.ehicButton to R.id.ehicUploadingFragment, R.id.reportButton to R.id.selectReportedPersonFragment)) {
            steps.click(home.findViewById<View>(button))
            steps.waitFor(screen)
            steps.pressBack()
            steps.waitFor(R.id.homeFragment)
            host.advance(500)
        }

        // The user starts a chat (a triage, which opens the conversation), stops the triage and is back home.
        steps.click(home.findViewById<View>(R.id.startChatButton))
        steps.waitFor(R.id.triageStarterFragment)
        host.advance(500)
        steps.pressBack()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { steps.click(it.getButton(DialogInterface.BUTTON_POSITIVE)) }
        steps.waitFor(R.id.homeFragment)
        assertFalse(home.findViewById<View>(R.id.unreadMessagesText).isVisible)

        Thread.sleep(1100) // the count takes messages from a second after the last read
        val conversationId = host.server.conversationsOf(host.server.users().single().id).single().id
        host.server.nurseSendMessage(conversationId, "How are you feeling?")
        deliverPush(conversationId)
        host.waitUntil { home.findViewById<View>(R.id.unreadMessagesText).isVisible }

        // The user opens the chat (as from a notification), reads it and returns home.
        steps.nav.navigate(SelvilinNavGraphDirections.actionGlobalChatFragment(isArchive = false, shouldNavigateToHome = false))
        steps.waitFor(R.id.chatFragment)
        host.advance(500)
        steps.pressBack()
        steps.waitFor(R.id.homeFragment)
        host.waitUntil { !home.findViewById<View>(R.id.unreadMessagesText).isVisible }
    }

    /** J20: with a trial started 91 days ago and no relation number, home asks for one; an invalid one is refused, a valid one is stored and ends the trial. */
    @Test
    fun j20_expiredTrialAsksForARelationNumber() {
        steps.registerToHome()
        koin<PreferencesDao>().setTrialStartedTimestamp(Instant.now().minus(91, ChronoUnit.DAYS).toEpochMilli())
        revisitHome()
        steps.waitFor(R.id.trialExpiredDialog)
        val dialog = steps.screen<TrialExpiredDialog>()

        for (invalid in listOf("", "12ab")) {
            dialog.binding.relationNumberField.setValue(invalid)
            steps.click(dialog.binding.submitButton)
            assertEquals(R.id.trialExpiredDialog, steps.nav.currentDestination?.id)
        }
        assertNull(koin<UserProvider>().getRelationNumber())

        dialog.binding.relationNumberField.setValue("123456")
        steps.click(dialog.binding.submitButton)
        steps.waitFor(R.id.homeFragment)
        assertEquals("123456", koin<UserProvider>().getRelationNumber())
        assertFalse(koin<HasTrialExpiredUseCase>()())
    }

    /** J20 rules: the trial expires after more than 90 days, never with a relation number, and not for the special start dates (none, migrated, cleared with an e-mail: a new trial starts). */
    @Test
    fun j20_trialRuleAndItsSpecialStartDates() {
        val prefs = koin<PreferencesDao>()
        val hasExpired = koin<HasTrialExpiredUseCase>()
        fun expiredWithStart(start: Long): Boolean {
            prefs.setTrialStartedTimestamp(start)
            return hasExpired()
        }
        fun daysAgo(days: Long) = Instant.now().minus(days, ChronoUnit.DAYS).toEpochMilli()

        assertFalse(hasExpired())
        assertFalse(expiredWithStart(daysAgo(90)))
        assertTrue(expiredWithStart(daysAgo(91)))
        assertFalse(expiredWithStart(HasTrialExpiredUseCase.CLEAR_TRIAL_DATA_MIGRATED))
        prefs.setTrialUserEmail("anna@example.org")
        assertFalse(expiredWithStart(HasTrialExpiredUseCase.CLEAR_TRIAL_DATA))
        assertTrue(prefs.getTrialStartedTimestamp()!! > daysAgo(1))

        assertTrue(expiredWithStart(daysAgo(91)))
        koin<UserProvider>().saveRelationNumber("123456")
        assertFalse(hasExpired())
    }

    /**
     * J21: after the server publishes a new privacy statement, home shows it; accepting sends the acceptance (in UTC, also on
     * a device west of UTC) and the dialog does not come back.
     */
    @Test
    fun j21_acceptANewPrivacyStatement() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            steps.registerToHome()
            host.server.publishPrivacyStatement()
            revisitHome()
            steps.waitFor(R.id.privacyPolicyDialog)
            val dialog = steps.screen<PrivacyPolicyDialog>().requireView()
            assertFalse(dialog.findViewById<View>(R.id.submitButton).isEnabled)
            steps.click(dialog.findViewById<View>(R.id.privacyCheckbox))
            steps.click(dialog.findViewById<View>(R.id.submitButton))
            steps.waitFor(R.id.homeFragment)
            assertNotNull(host.server.users().single().profile["privacyVersionAcceptedAt"])

            val asked = { host.server.requests.count { it.path == "/v1/user/privacy-update-available" } }
            val before = asked()
            revisitHome()
            host.waitUntil { asked() > before }
            host.advance(300)
            Thread.sleep(300)
            host.advance(300)
            assertEquals(R.id.homeFragment, steps.nav.currentDestination?.id)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /**
     * J22: once the video room of an appointment opens, the app fetches its URL; the user starts the video call from the
     * home card and, back home, is asked to rate the app; Play's review flow completes and its moment is stored.
     */
    @Test
    @Config(shadows = [ShadowReviewManagerFactory::class])
    fun j22_rateTheAppAfterAVideoCall() {
        val minutes = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { minutes }
        try {
            steps.registerToHome()
            (koin<UiConfigProvider>() as AppkeUiConfigProvider).isInAppReviewAvailable = true
            val appointmentId = bookAppointment(Duration.ofMinutes(30))
            host.server.openVideoRoom(appointmentId)
            // A minute passes; the refresh runs off the main thread, as on the device.
            Thread { minutes.advanceTimeBy(1, TimeUnit.MINUTES) }.apply { start(); join() }
            host.waitUntil { koin<AppointmentProvider>().getAppointment(appointmentId).subscribeOn(Schedulers.io()).blockingGet().videoUrl != null }

            revisitHome()
            host.waitUntil { home.findViewById<View>(R.id.appointmentStartButton).isShown }
            steps.click(home.findViewById<View>(R.id.appointmentStartButton))
            assertEquals(Intent.ACTION_VIEW, shadowOf(steps.activity).nextStartedActivity.action)

            revisitHome()
            steps.waitFor(R.id.inAppReviewDialog)
            steps.click(steps.screen<CustomInAppReviewDialog>().binding.positiveButton)
            steps.waitFor(R.id.homeFragment)
            assertNotNull(koin<UserProvider>().getLastTriggeredReviewTimestamp())
            assertFalse(koin<AppointmentProvider>().getIsVideoChatStarted())
        } finally {
            RxJavaPlugins.reset()
        }
    }

    /** J22 rules: the review is asked for only with isInAppReviewAvailable and a trigger moment later than the last review. */
    @Test
    fun j22_reviewTiming() {
        steps.registerToHome()
        val user = koin<UserProvider>()
        val config = koin<UiConfigProvider>() as AppkeUiConfigProvider
        fun asksOnReturn(): Boolean {
            revisitHome()
            ShadowLooper.idleMainLooper()
            return steps.nav.currentDestination?.id == R.id.inAppReviewDialog
        }

        config.isInAppReviewAvailable = true
        user.setLastInAppReviewTriggerTimestamp(1_000)
        user.setLastTriggeredReviewTimestamp(2_000)
        assertFalse(asksOnReturn())

        user.setLastInAppReviewTriggerTimestamp(3_000)
        config.isInAppReviewAvailable = false
        assertFalse(asksOnReturn())

        config.isInAppReviewAvailable = true
        assertTrue(asksOnReturn())
    }

    /** J23: an appointment starting within the hour shows a cancel button; cancelling with a reason posts it to the server and the card goes. */
    @Test
    fun j23_cancelAnAppointmentFromHome() {
        steps.registerToHome()
        val appointmentId = bookAppointment(Duration.ofMinutes(30))
        revisitHome()
        host.waitUntil { home.findViewById<View>(R.id.appointmentCancelButton).isShown }

        steps.click(home.findViewById<View>(R.id.appointmentCancelButton))
        steps.waitFor(R.id.cancelAppointmentAlertDialogFragment)
        val dialog = steps.screen<CancelAppointmentAlertDialogFragment>()
        dialog.binding.reasonEditText.setText("I feel better")
        steps.click(dialog.binding.confirmButton)
        steps.waitFor(R.id.homeFragment)

        host.waitUntil { !home.findViewById<View>(R.id.appointmentCard).isVisible }
        val appointment = host.server.appointments().single { it.id == appointmentId }
        assertNotNull(appointment.canceledAt)
        assertEquals("I feel better", appointment.cancelReason)
    }

    /** J23 rule: more than an hour before the start the card shows without the cancel button. */
    @Test
    fun j23_noCancelEarlierThanAnHourBeforeTheStart() {
        steps.registerToHome()
        bookAppointment(Duration.ofMinutes(90))
        revisitHome()
        host.waitUntil { home.findViewById<View>(R.id.appointmentCard).isVisible }
        assertFalse(home.findViewById<View>(R.id.appointmentCancelButton).isVisible)
    }

    /** Books, as the appointment screen does, a slot the server offers [startsIn] from now; returns its id. */
    private fun bookAppointment(startsIn: Duration): String {
        val slot = Instant.now().plus(startsIn).truncatedTo(ChronoUnit.MINUTES)
        host.server.extraSlots = listOf(slot)
        val caretaker = Caretaker("Dr. Karel Mulder", "General practitioner", "", "evt-consult-1", 10, mutableListOf())
        koin<AppointmentProvider>().scheduleAppointment(slot.toEpochMilli(), caretaker.eventTypeId, caretaker, false)
            .subscribeOn(Schedulers.io()).blockingAwait()
        return host.server.appointments().single { it.startTime == slot }.id
    }

    /** The user opens the profile and comes back, so home resumes (and may open a dialog over itself). */
    private fun revisitHome() {
        steps.click(home.findViewById<View>(R.id.profileButton))
        steps.waitFor(R.id.profileFragment)
        steps.pressBack()
        host.waitUntil { steps.nav.currentBackStackEntry?.destination?.id != R.id.profileFragment }
        host.advance(500)
    }

    /** The push service delivers the server's notification of a new message, as the device would. */
    private fun deliverPush(conversationId: String) {
        val service = Robolectric.setupService(PushNotificationService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("conversationId", conversationId) }))
    }
}
