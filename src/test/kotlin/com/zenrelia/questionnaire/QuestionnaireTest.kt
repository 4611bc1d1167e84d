/*
 * Robolectric tests that drive QuestionnaireActivity through its views. start builds the activity
 * from a list of steps. step lets 500 of the host rule's time pass and then returns the newest
 * child of the step container. click performs a click and idles the main looper so that posted
 * work runs. Each test that completes the questionnaire ends by reading the QuestionnaireResult
 * from the activity's result intent.
 */
package com.zenrelia.questionnaire

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import com.zenrelia.questionnaire.domain.Questionnaire
import com.zenrelia.questionnaire.domain.StepWithAnswer
import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer
import com.zenrelia.questionnaire.domain.step.defaults.Choice
import com.zenrelia.questionnaire.domain.step.defaults.InfoStep
import com.zenrelia.questionnaire.domain.step.defaults.MultipleChoiceStep
import com.zenrelia.questionnaire.domain.step.defaults.NumericDoubleInputStep
import com.zenrelia.questionnaire.domain.step.defaults.SingleChoiceStep
import com.zenrelia.questionnaire.domain.step.defaults.TextInputStep
import com.zenrelia.questionnaire.ui.QuestionnaireActivity
import com.zenrelia.questionnaire.ui.QuestionnaireArgs
import com.zenrelia.questionnaire.ui.QuestionnaireResult
import com.zenrelia.questionnaire.ui.stepview.defaults.InfoStepView
import com.zenrelia.questionnaire.ui.stepview.defaults.TextInputStepView
import com.zenrelia.questionnaire.ui.viewregistry.DefaultViewRegistry
import nl.selvilin.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class QuestionnaireTest {
    @get:Rule
    val host = Host()
    private lateinit var controller: ActivityController<QuestionnaireActivity>
    private lateinit var activity: QuestionnaireActivity

    /** J58: a questionnaire of each built-in step type is answered (one step back, an optional step skipped) and returns its answers. */
    @Test
    fun j58_builtInStepsAreAnsweredAndReturned() {
        start(
            InfoStep("info", "Welcome", null, false),
            TextInputStep("name", "Your name?", null, false),
            NumericDoubleInputStep("weight", "Your weight?", null, false, min = 1.0, max = 300.0),
            SingleChoiceStep("mood", "Your mood?", null, false, listOf(Choice("Good"), Choice("Bad"))),
            MultipleChoiceStep("sports", "Your sports?", null, false, listOf(Choice("Run"), Choice("Swim"), Choice("Row"))),
            TextInputStep("remarks", "Anything else?", null, true),
        )
        // The info step needs no input, so next moves on to the name step.
        next()
        type("Anna")
        next()
        // Back returns to the name step, which must still show the text typed before.
        click(activity.findViewById(R.id.qstBackButton))
        assertEquals("Anna", step().findViewById<EditText>(R.id.input).text.toString())
        next()
        // The assertion below expects 70.3 for this input, so the weight step's default decimal
        // points round it to one decimal.
        type("70.25")
        next()
        click(step().findViewById<ViewGroup>(R.id.choices).children.first { (it as RadioButton).text == "Good" })
        next()
        // Clicks every checkbox except Swim, so Run and Row are selected, in the order they are
        // shown. The answer list is expected in that same order.
        step().findViewById<ViewGroup>(R.id.choices).children.filter { (it as CheckBox).text != "Swim" }.forEach { click(it) }
        next()
        // remarks is optional, so skip is offered. Confirming in the dialog skips the last step
        // and ends the questionnaire, and the skipped step has no entry in the answer map.
        click(activity.findViewById(R.id.qstSkipButton))
        dialogButton(DialogInterface.BUTTON_POSITIVE)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(
            mapOf(
                "info" to InfoStep.Answer(), "name" to TextInputStep.Answer("Anna"), "weight" to NumericDoubleInputStep.Answer(70.3),
                "mood" to SingleChoiceStep.Answer(Choice("Good")), "sports" to MultipleChoiceStep.Answer(listOf(Choice("Run"), Choice("Row"))),
            ),
            answers()
        )
    }

    /** A numeric step takes only values within its bounds (inclusive) and rounds the answer to its decimal points. */
    @Test
    fun numericStepKeepsItsBoundsAndRounds() {
        start(NumericDoubleInputStep("n", "How many?", null, false, min = 1.0, max = 10.0, decimalPoints = 0))
        val nextButton = step().findViewById<View>(R.id.nextButton)
        // Each pair is the typed text and whether next should be enabled. 0.9 and 10.1 fall
        // outside 1..10, and x and a blank are not numbers. 1 and 10 show that the bounds are
        // inclusive, and 9.5 is accepted before it is rounded.
        listOf("0.9" to false, "10.1" to false, "x" to false, " " to false, "1" to true, "10" to true, "9.5" to true).forEach { (text, accepted) ->
            type(text)
            assertEquals(text, accepted, nextButton.isEnabled)
        }
        // The last value typed is 9.5, which decimalPoints 0 rounds to the 10.0 expected below.
        next()
        assertEquals(mapOf("n" to NumericDoubleInputStep.Answer(10.0)), answers())
    }

    /** Only optional steps offer skip, which asks first (cancel keeps the step); back on the first step cancels the questionnaire. */
    @Test
    fun skipAsksFirstAndBackOnTheFirstStepCancels() {
        start(InfoStep("intro", "Hello", null, true), TextInputStep("name", "Your name?", null, false))
        val skip = activity.findViewById<View>(R.id.qstSkipButton)
        assertTrue(skip.isVisible)
        click(skip)
        // Cancelling the skip confirmation leaves the info step on screen.
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(step() is InfoStepView)
        click(skip)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(step() is TextInputStepView)
        // The name step is required, so skip is hidden.
        assertFalse(skip.isVisible)

        // The first back returns to the skipped intro step. The second one is pressed on the first
        // step and cancels the questionnaire.
        repeat(2) { click(activity.findViewById(R.id.qstBackButton)) }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /** A recreated activity (a rotation) shows the same step, and the answers given before are returned. */
    @Test
    fun recreationKeepsTheStepAndTheAnswers() {
        start(TextInputStep("name", "Your name?", null, false), TextInputStep("city", "Your city?", null, false))
        type("Anna")
        next()
        // recreate destroys and rebuilds the activity, so activity is reassigned and later lookups
        // go to the new instance.
        activity = controller.recreate().get()
        type("Utrecht")
        next()
        assertEquals(mapOf("name" to TextInputStep.Answer("Anna"), "city" to TextInputStep.Answer("Utrecht")), answers())
    }

    private fun start(vararg steps: Step) {
        // Every step starts without a previous answer. The default view registry provides the
        // views for the built-in steps.
        val args = QuestionnaireArgs(Questionnaire("q"), steps.map { StepWithAnswer(it, null) }, DefaultViewRegistry.registry)
        val intent = QuestionnaireActivity.newIntent(RuntimeEnvironment.getApplication(), args)
        // setup takes the activity through create, start and resume, so its views exist before any
        // lookup.
        controller = Robolectric.buildActivity(QuestionnaireActivity::class.java, intent).setup()
        activity = controller.get()
    }

    /** The step on screen, once its slide-in has ended. */
    private fun step(): View {
        host.advance(500)
        val container = activity.findViewById<ViewGroup>(R.id.qstStepContainer)
        // The newest step view is the container's last child.
        return container.getChildAt(container.childCount - 1)
    }

    private fun type(text: String) = step().findViewById<EditText>(R.id.input).setText(text)

    private fun next() = click(step().findViewById(R.id.nextButton))

    private fun click(view: View) {
        view.performClick()
        // Idling runs the work the click posted, such as moving to another step or showing a
        // dialog, before the test looks at the screen again.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Clicks a button of the most recently shown dialog, which in these tests is the skip
     * confirmation.
     */
    private fun dialogButton(which: Int) = click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(which))

    private fun answers(): Map<String, StepAnswer> {
        // The questionnaire has to be finished before its result is read.
        assertTrue(activity.isFinishing)
        // The result intent carries the QuestionnaireResult under the key RESULT, and its answer
        // map is keyed by step id.
        return shadowOf(activity).resultIntent.getParcelableExtra<QuestionnaireResult>("RESULT")!!.answerSet.answerMap
    }
}
