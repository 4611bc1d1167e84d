/*
 * Drives the self-test journeys under Robolectric against the server the Host rule starts,
 * clicking views and waiting for navigation destinations as a user would. Each test reaches home
 * with the self test switched on through toHome, then walks introduction, complaint areas,
 * questionnaire, results and advice. The questionnaire runs in its own activity, so doSelfTest
 * builds that activity from the captured launch intent, answers its steps and hands its result
 * back to the app's activity. Assertions read the server's recorded requests and users, the Koin
 * graph and on-screen text found through list and rowOf. toIntroduction and doSelfTest expect to
 * start on home, and toTrajectoryAndHome chains toHome, doSelfTest and chooseArea.
 */
package nl.selvilin.ui.selftest

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.zenrelia.questionnaire.ui.QuestionnaireActivity
import com.zenrelia.questionnaire.ui.QuestionnaireArgs
import io.reactivex.rxjava3.schedulers.Schedulers
import nl.ralsabex.dokterappke.ui.AppkeUiConfigProvider
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.selftest.usecase.GetAllTrajectoriesUseCase
import nl.selvilin.host.Host
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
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
import org.robolectric.shadows.ShadowDialog
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class SelfTestTest {
    /**
     * JUnit builds a new instance for each test, so host and steps are never shared between tests.
     */
    @get:Rule
    val host = Host(withServer = true)
    private val steps = UserSteps(host)
    /**
     * A getter, not a stored value, so every use reads whatever activity steps holds at that
     * moment.
     */
    private val activity get() = steps.activity

    /** J50: with the self test on, the home card starts the self test, which shows its introduction. */
    @Test
    fun j50_homeCardStartsTheSelfTest() {
        toHome()
        assertEquals(activity.getString(R.string.start_self_test_button), card().text)
        toIntroduction()
        assertEquals("This short test shows how you are doing and where you could use some help.", text(R.id.selfTestDescription))
    }

    /** J51: the self test asks the general question (the slider's label shows the value sent) and the chosen area's questions; problem answers lead to the results. */
    @Test
    fun j51_problemAnswersLeadToTheResults() {
        toHome()
        // The answers map to the steps in order: 3.6f to the general slider, "Often" to sleep_1
        // and "Ja" to sleep_2.
        val args = doSelfTest(listOf("Better sleep"), 3.6f, "Often", "Ja")
        assertEquals(listOf("general", "sleep_1", "sleep_2"), args.steps.map { it.step.id })
        steps.waitFor(R.id.selfTestResultsFragment)
        // The slider value 3.6 rounds to 4, and that rounded value is what the body must carry;
        // single also fails if the answers were posted twice or never.
        assertTrue(host.server.requests.single { it.path == "/v1/selftest/answers" }.body!!.contains("\"sliderAnswer\":4"))
        assertNotNull(rowOf(list(R.id.resultsRecycler), "Module: Better sleep"))
    }

    /** Healthy answers (and a "Never" that skips the rest of its area) give the healthy advice, without results. */
    @Test
    fun healthyAnswersSkipTheAreaAndGiveTheHealthyAdvice() {
        toHome()
        // Only two answers are given: after "Never" the questionnaire must already be finished, or
        // the isFinishing check in doSelfTest fails.
        doSelfTest(listOf("Better sleep"), 8f, "Never")
        steps.waitFor(R.id.adviceFragment)
        assertEquals(activity.getString(R.string.title_healthy_self_test_result), text(R.id.adviceTitle))
        assertEquals("You are doing well. Keep it up!", text(R.id.adviceDescription))
    }

    /** J52: from the results the user reads an area's details, chooses it, and opens its e-health module through Mirro. */
    @Test
    fun j52_chooseAnAreaReadItsDetailsAndOpenItsModule() {
        toHome()
        doSelfTest(listOf("Better sleep"), 3f, "Often", "Ja")
        steps.waitFor(R.id.selfTestResultsFragment)
        steps.click(rowOf(list(R.id.resultsRecycler), "Better sleep")!!.findViewById<View>(R.id.learnMoreButton))
        steps.waitFor(R.id.mirroDetailsFragment)
        assertEquals("An online course with exercises for a better night's rest.", text(R.id.mirroDescription))
        steps.pressBack()
        steps.waitFor(R.id.selfTestResultsFragment)

        // The area is chosen on the results screen, which leads to the advice, where the module's
        // row is looked up in a different list.
        chooseArea("Better sleep")
        steps.click(rowOf(list(R.id.mirroRecyclerView), "Better sleep")!!.findViewById<View>(R.id.learnMoreButton))
        steps.waitFor(R.id.mirroDetailsFragment)
        steps.click(R.id.goToMirro)
        val opened = awaitOpenedUrl()
        // The URL itself is the failure message, so a mismatch shows what was opened.
        assertTrue(opened, opened.startsWith("${host.server.baseUrl}mirro/session/"))
    }

    /** J53: the open trajectory from home shows its advice; the outcome link opens, and the trajectory closes. */
    @Test
    fun j53_readTheAdviceOpenAnOutcomeLinkAndCloseTheTrajectory() {
        toTrajectoryAndHome()
        assertEquals(activity.getString(R.string.open_trajectory_button), card().text)
        steps.click(card())
        steps.waitFor(R.id.adviceFragment)
        val outcome = rowOf(list(R.id.mirroRecyclerView), "Sleep hygiene")!!.findViewById<TextView>(R.id.outcomeLink)
        assertEquals("About sleep hygiene", outcome.text)
        steps.click(outcome)
        // The outcome link must come out as a view intent carrying exactly this URL.
        assertEquals("https://www.example.org/sleep-hygiene", awaitOpenedUrl())

        steps.click(R.id.closeTrajectoryButton)
        steps.confirmDialog()
        steps.waitFor(R.id.homeFragment)
        // Closing removes the trajectory on the server, and the home card then falls back to
        // offering a new self test, which it does only after it refreshes.
        assertNull(host.server.users().single().trajectory)
        host.waitUntil { card().text == activity.getString(R.string.start_self_test_button) }
    }

    /** J54: with a trajectory open, the user restarts the self test; the server restarts it once, not again when the introduction is shown anew. */
    @Test
    fun j54_restartTheSelfTestWhileATrajectoryIsOpen() {
        toTrajectoryAndHome()
        steps.click(R.id.startSelfTestButton)
        // The latest dialog is the restart confirmation opened by the start button.
        steps.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton))
        steps.waitFor(R.id.selfTestExplanationFragment)
        host.waitUntil { activity.findViewById<View>(R.id.startTestButton).isEnabled }
        // The restart already happened by the time the start button became enabled again.
        assertNull(host.server.users().single().trajectory)

        steps.click(R.id.startTestButton)
        steps.waitFor(R.id.complaintAreasFragment)
        // Going back shows the introduction a second time; the count below stays 1 only if that
        // second showing sends no restart.
        steps.pressBack()
        steps.waitFor(R.id.selfTestExplanationFragment)
        host.waitUntil { activity.findViewById<View>(R.id.startTestButton).isEnabled }
        assertEquals(1, host.server.requests.count { it.path.endsWith("v1/selftest/restart") })
    }

    /** J55: a user whose complaint is not listed goes from the complaint areas to the chat. */
    @Test
    fun j55_anOtherComplaintLeadsToTheChat() {
        toHome()
        toIntroduction()
        steps.click(R.id.startTestButton)
        steps.waitFor(R.id.complaintAreasFragment)
        steps.click(R.id.otherComplaintButton)
        steps.waitFor(R.id.otherComplaintAlertDialogFragment)
        steps.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.goToChatButton))
        steps.waitFor(R.id.chatFragment)
    }

    /** At most three complaint areas can be chosen; the chosen ones (and only they) make up the questionnaire. */
    @Test
    fun atMostThreeComplaintAreasShapeTheQuestionnaire() {
        toHome()
        toIntroduction()
        steps.click(R.id.startTestButton)
        steps.waitFor(R.id.complaintAreasFragment)
        val areas = list(R.id.problemAreasRecycler)
        // With no area chosen, next stays disabled.
        assertFalse(activity.findViewById<View>(R.id.nextButton).isEnabled)
        listOf("Less stress", "Brighter mood", "Worry less").forEach { steps.click(rowOf(areas, it)!!) }
        // After three areas are chosen, a fourth row is disabled; deselecting one of the three
        // enables it again.
        assertFalse(rowOf(areas, "Better sleep")!!.isEnabled)
        steps.click(rowOf(areas, "Brighter mood")!!)
        assertTrue(rowOf(areas, "Better sleep")!!.isEnabled)

        steps.click(R.id.nextButton)
        steps.waitFor(R.id.questionnaireFragment)
        // peek leaves the launch request in place, unlike doSelfTest, which consumes it to run the
        // questionnaire.
        host.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val args = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra<QuestionnaireArgs>("ARGS")!!
        assertEquals(listOf("general", "stress_1", "stress_2", "worry_1"), args.steps.map { it.step.id })
    }

    /** J56: the profile lists past trajectories; opening one shows its advice. */
    @Test
    fun j56_listPastTrajectoriesAndOpenOne() {
        toTrajectoryAndHome()
        toProfileRow(R.string.profile_trajectory)
        steps.waitFor(R.id.trajectoryListFragment)
        steps.click(rowOf(list(R.id.recyclerview), "Better sleep")!!)
        steps.waitFor(R.id.adviceFragment)
        assertTrue(activity.findViewById<View>(R.id.closeTrajectoryButton).isVisible)
        assertNotNull(rowOf(list(R.id.mirroRecyclerView), "Sleep hygiene"))
    }

    /** J57: wiping the self-test data clears the trajectories, also when none is open any more (the server answers 404 to the close). */
    @Test
    fun j57_wipeTheSelfTestData() {
        toTrajectoryAndHome()
        steps.click(card())
        steps.waitFor(R.id.adviceFragment)
        steps.click(R.id.closeTrajectoryButton)
        steps.confirmDialog()
        steps.waitFor(R.id.homeFragment)
        toProfileRow(R.string.profile_wipe_self_test)
        steps.confirmDialog()
        val all = GlobalContext.get().get<GetAllTrajectoriesUseCase>()
        // The use case is polled on the io scheduler until the wipe has emptied the stored
        // trajectories.
        host.waitUntil { all().subscribeOn(Schedulers.io()).blockingGet().isEmpty() }
    }

    private fun toHome() {
        (GlobalContext.get().get<UiConfigProvider>() as AppkeUiConfigProvider).isSelfTestAvailable = true
        steps.registerToHome()
        // The card gets its click listener only once home has bound it; clicking earlier would do
        // nothing.
        host.waitUntil { activity.findViewById<View>(R.id.selfTestButton)?.hasOnClickListeners() == true }
    }

    private fun card() = activity.findViewById<TextView>(R.id.selfTestButton)

    private fun toIntroduction() {
        steps.click(card())
        steps.waitFor(R.id.selfTestExplanationFragment)
        host.waitUntil { activity.findViewById<View>(R.id.startTestButton).isEnabled }
    }

    /** From home: starts the self test, picks [areas], answers the questionnaire with [answers] and hands its result back; returns its arguments. */
    private fun doSelfTest(areas: List<String>, vararg answers: Any): QuestionnaireArgs {
        toIntroduction()
        steps.click(R.id.startTestButton)
        steps.waitFor(R.id.complaintAreasFragment)
        areas.forEach { steps.click(rowOf(list(R.id.problemAreasRecycler), it)!!) }
        steps.click(R.id.nextButton)
        steps.waitFor(R.id.questionnaireFragment)
        host.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Consumes the launch request so its intent can start the questionnaire activity.
        val request = shadowOf(activity).nextStartedActivityForResult
        // setup runs the questionnaire through create, start and resume with the app's own
        // arguments.
        val questionnaire = Robolectric.buildActivity(QuestionnaireActivity::class.java, request.intent).setup().get()
        answers.forEach { answer ->
            host.advance(500) // the step slides in
            val container = questionnaire.findViewById<ViewGroup>(R.id.stepViewContainer)
            // The last child is the most recently added step view, the one being answered.
            val step = container.getChildAt(container.childCount - 1)
            // A Float answer sets the slider and checks its label shows the rounded value, e.g.
            // 3.6 shows "4"; any other answer clicks the radio button with that exact label.
            if (answer is Float) {
                step.findViewById<Slider>(R.id.inputSlider).value = answer
                assertEquals(answer.roundToInt().toString(), step.findViewById<TextView>(R.id.sliderLabel).text.toString())
            } else steps.click(step.findViewById<RadioGroup>(R.id.choices).children.first { (it as RadioButton).text == answer })
            steps.click(step.findViewById<View>(R.id.nextButton))
        }
        // The questionnaire finishes only if the given answers walked through all of its steps.
        assertTrue(questionnaire.isFinishing)
        // Delivers the questionnaire's result code and data as if the launched activity had
        // returned, which moves the app on to results or advice.
        shadowOf(activity).receiveResult(request.intent, shadowOf(questionnaire).resultCode, shadowOf(questionnaire).resultIntent)
        return questionnaire.args
    }

    private fun chooseArea(title: String) {
        steps.click(rowOf(list(R.id.resultsRecycler), title)!!)
        // Confirming the chosen area leads to its advice screen.
        steps.click(R.id.completeSelfTestButton)
        steps.waitFor(R.id.adviceFragment)
    }

    /** A trajectory on sleep is open; the user is back on home. */
    private fun toTrajectoryAndHome() {
        toHome()
        doSelfTest(listOf("Better sleep"), 3f, "Often", "Ja")
        steps.waitFor(R.id.selfTestResultsFragment)
        chooseArea("Better sleep")
        // Back from the advice lands on home, where the card must switch to the open-trajectory
        // text once it refreshes.
        steps.pressBack()
        steps.waitFor(R.id.homeFragment)
        host.waitUntil { card().text == activity.getString(R.string.open_trajectory_button) }
    }

    private fun toProfileRow(title: Int) {
        steps.click(R.id.profileButton)
        steps.waitFor(R.id.profileFragment)
        val rows = list(R.id.recyclerview)
        // The rows can bind after the list's first child appears, so the wanted title is awaited
        // before clicking it.
        host.waitUntil { rowOf(rows, activity.getString(title)) != null }
        steps.click(rowOf(rows, activity.getString(title))!!)
    }

    private fun awaitOpenedUrl(): String {
        var intent: Intent? = null
        host.waitUntil {
            // generateSequence drains the started activities until none is left, dropping any that
            // are not a view intent; the first view intent is kept and ends the wait.
            generateSequence { shadowOf(steps.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { intent = it } != null
        }
        // Only the URI of the view intent is returned, as a string to compare with an expected
        // URL.
        return intent!!.data.toString()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Waits until the list shows at least one row, since rowOf only searches children that are
     * already laid out.
     */
    private fun list(id: Int) = activity.findViewById<RecyclerView>(id).also { list -> host.waitUntil { list.childCount > 0 } }

    /** The row of [list] that shows [text]. */
    private fun rowOf(list: RecyclerView, text: String): View? = list.children.firstOrNull { row ->
        ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }
}
