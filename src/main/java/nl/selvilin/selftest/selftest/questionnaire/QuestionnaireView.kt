/*
 * Hosts a questionnaire inside a toolbar screen: the questionnaire library hands each step view to
 * setStep, which puts it in the step container and passes one-based progress on to views that
 * implement StepViewController. The toolbar's left button runs the library's back callback, and
 * the right button goes through onCancel. onCancel logs an abort event and asks the user to
 * confirm before finishing the host Activity. stepImagePosition is shared state that only setStep
 * changes.
 */
package nl.selvilin.selftest.selftest.questionnaire

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenrelia.questionnaire.domain.orchestrator.ChangeDirection
import com.zenrelia.questionnaire.domain.orchestrator.ProgressState

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.di.SelvilinKoinComponent
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ViewQuestionnaireBinding
import nl.selvilin.ui.utilities.DialogUtils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QuestionnaireView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    com.zenrelia.questionnaire.ui.questionnaireview.QuestionnaireView,
    KoinComponent by SelvilinKoinComponent {

    /**
     * Inflated without a parent, so the root only becomes part of this view when init adds it.
     */
    val binding = ViewQuestionnaireBinding.inflate(LayoutInflater.from(context))

    /**
     * Keeps track of the net number of forward navigations: incremented on forward (and initial)
     * steps and decremented on backward steps.
     */
    var stepImagePosition: Int = -1

    /**
     * Resolved lazily through the Koin component this class delegates to, so it is not looked up
     * until the first event is tracked.
     */
    private val pageTracker: PageTracker by inject()

    init {
        addView(binding.root)
        hideToolbarTitle()
    }

    fun hideToolbarTitle() {
        binding.toolbarView.title = ""
    }

    override fun setOnBackListener(onBackListener: () -> Unit) {
        binding.toolbarView.apply {
            setOnLeftButtonAction(onBackListener)
            setOnRightButtonAction { onCancel() }
        }
    }

    /**
     * Skipping is not offered here, so the library's skip callback is accepted and dropped.
     */
    override fun setOnSkipListener(onSkipListener: () -> Unit) = Unit

    override fun setStep(currentStepState: ProgressState.CurrentStep, direction: ChangeDirection, stepView: View) {
        binding.stepViewContainer.showView(stepView, direction)

        // Starting at -1 makes the first step, which comes in with NONE, position 0. A forward
        // step then gives 1, and a later back step returns it to 0.
        stepImagePosition += when (direction) {
            ChangeDirection.NONE, ChangeDirection.FORWARD -> 1
            ChangeDirection.BACKWARD -> -1
        }

        // Both values are shifted by one. For example, stepIndex 0 with totalStepCount 4 is shown
        // as progress 1 of 5.
        val stepIndex = currentStepState.stepIndex + 1
        val totalStepCount = currentStepState.totalStepCount + 1

        // Step views that do not implement StepViewController are shown without any progress.
        if (stepView is StepViewController) {
            stepView.setProgress(stepIndex, totalStepCount)
        }
    }

    fun onCancel() {
        pageTracker.trackEvent(EventKey.SelfTestAbort)

        // Confirming finishes the screen only when the context is an Activity; any other context
        // just closes the dialog. Declining logs a separate event so that aborted and resumed
        // attempts can be told apart.
        DialogUtils.createYesNoBuilder(
            context,
            title = R.string.self_test_cancel_confirmation_title,
            message = R.string.self_test_cancel_confirmation,
            positiveClickListener = { dialogInterface, _ ->
                (context as? Activity)?.finish()
                dialogInterface.dismiss()
            },
            negativeClickListener = { dialogInterface, _ ->
                pageTracker.trackEvent(EventKey.SelfTestAbortCancel)
                dialogInterface.dismiss()
            },
            textOfPositiveButton = R.string.cancel_test_positive,
            textOfNegativeButton = R.string.cancel_test_negative
        ).create().show()
    }
}
