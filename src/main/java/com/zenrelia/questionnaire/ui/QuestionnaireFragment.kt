/*
 * Runs a questionnaire inside a fragment. It reads QuestionnaireArgs from its arguments, feeds
 * their steps into a LinearOrchestrator, and draws each step into a QuestionnaireView whose class
 * comes from the view registry. Back and confirmed skip actions call the orchestrator. The
 * orchestrator reports back through onProgressUpdate, which either shows the new step or ends the
 * host activity with a result. isNavigating is set before each navigation call and cleared only in
 * onProgressUpdate, so a second tap is dropped while a move is pending.
 */
package com.zenrelia.questionnaire.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zenrelia.questionnaire.R
import com.zenrelia.questionnaire.domain.Questionnaire
import com.zenrelia.questionnaire.domain.StepWithAnswer
import com.zenrelia.questionnaire.domain.orchestrator.LinearOrchestrator
import com.zenrelia.questionnaire.domain.orchestrator.Orchestrator
import com.zenrelia.questionnaire.domain.orchestrator.ProgressState
import com.zenrelia.questionnaire.domain.orchestrator.StateChange
import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer
import com.zenrelia.questionnaire.ui.questionnaireview.QuestionnaireView
import com.zenrelia.questionnaire.ui.util.extension.create
import com.zenrelia.questionnaire.ui.util.extension.createViewForStep
import com.zenrelia.questionnaire.ui.util.extension.getTAG
import com.zenrelia.questionnaire.ui.util.extension.requireParcelable
import com.zenrelia.questionnaire.ui.viewregistry.ViewRegistry

/**
 * Shows a questionnaire.
 */
class QuestionnaireFragment : Fragment(R.layout.qst_fragment_questionnaire) {

    /**
     * The "ARGS" key must match the one newInstance writes.
     */
    private val args: QuestionnaireArgs by lazy { requireArguments().requireParcelable("ARGS") }
    val questionnaire: Questionnaire by lazy { args.questionnaire }
    val stepAnswers: List<StepWithAnswer> by lazy { args.steps }
    val viewRegistry: ViewRegistry by lazy { args.viewRegistry }

    /**
     * Built once per fragment instance; because the instance is retained, the current step and the
     * given answers survive a rotation.
     */
    val orchestrator: Orchestrator by lazy { LinearOrchestrator(stepAnswers) }
    /**
     * Assigned in setupQuestionnaireView; onProgressUpdate reads it, so the view must be set up
     * before any update arrives.
     */
    private lateinit var questionnaireView: QuestionnaireView

    /**
     * Will be true when the action performed to navigate to the next step has not finished yet.
     * Ensures the user cannot double tap to perform navigation actions twice.
     */
    private var isNavigating: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept when the activity is recreated (a rotation), so the orchestrator keeps the current
        // step and the answers given; setting its listener again shows that step.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the listener is set, because setting the listener shows the current step
        // through questionnaireView.
        setupQuestionnaireView()

        orchestrator.setOnProgressStateUpdateListener(::onProgressUpdate)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one the skip dialog is registered with; a dismissed dialog or any
        // other request is ignored.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) return

        // The check is repeated here because the dialog is also shown for steps that cannot be
        // skipped.
        if (!orchestrator.canSkip()) {
            Log.w(getTAG(this), "Skip confirmation received for an unskippable step is ignored.")
            showUnskippableMessage()
            return
        }

        // Confirmation dialog returned successfully and step can be skipped
        if (!isNavigating) {
            isNavigating = true
            orchestrator.skip()
        }
    }

    fun onBack() {
        // A back press made before the orchestrator reports progress is dropped.
        if (!isNavigating) {
            isNavigating = true
            orchestrator.goBackward()
        }
    }

    fun setupQuestionnaireView() {
        val view = viewRegistry.questionnaireViewType.classAsView.create(requireContext())
        // The cast throws if the registry's questionnaire view type is not a QuestionnaireView.
        questionnaireView = view as QuestionnaireView
        (this.view?.findViewById<View>(R.id.questionnaireRoot) as FrameLayout).addView(view)
        // Sets both dimensions to MATCH_PARENT so the questionnaire view fills the root frame.
        view.layoutParams.let {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = it
        }
        view.setOnBackListener(::onBack)
        view.setOnSkipListener {

            if (isNavigating) {
                return@setOnSkipListener
            }

            // There is no return here, so the dialog still opens after the toast; onActivityResult
            // then rejects the skip.
            if (!orchestrator.canSkip()) {
                showUnskippableMessage()
                // Intentionally showing confirmation dialog below, showing unskippable message
                // first for quick user feedback
            }

            SkipConfirmDialog().apply {
                // Routes the dialog's result to onActivityResult with request code 1.
                setTargetFragment(this@QuestionnaireFragment, 1)
                show(this@QuestionnaireFragment.requireFragmentManager(), getTAG(this))
            }
        }
    }

    fun showUnskippableMessage() {
        Toast.makeText(requireContext(), R.string.qst_answer_required, Toast.LENGTH_SHORT).show()
    }

    fun onProgressUpdate(progressState: StateChange) {
        // Cleared on every update, whatever the outcome, so the next navigation action is
        // accepted.
        isNavigating = false
        when (val progress = progressState.progress) {
            is ProgressState.CurrentStep -> {
                val view = createViewForStep(progress.step, progress.answer)
                questionnaireView.setStep(progress, progressState.direction, view)
            }

            is ProgressState.Finished -> {
                // The orchestrator's collected answers are paired with the questionnaire id and
                // returned under the "RESULT" extra.
                val answers = orchestrator.answers
                val result = QuestionnaireResult(questionnaire.id, answers)
                requireActivity().apply {
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("RESULT", result) })
                    finish()
                }
            }

            // Cancelled is matched by equality rather than by type, unlike the other two branches.
            ProgressState.Cancelled -> {
                requireActivity().apply {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    fun createViewForStep(step: Step, savedAnswer: StepAnswer?): View =
        viewRegistry.stepViewRegistry.createViewForStep(requireContext(), step, savedAnswer, orchestrator)

    companion object {
        // Stores args under "ARGS", the key the args property reads.
        fun newInstance(args: QuestionnaireArgs): QuestionnaireFragment =
            QuestionnaireFragment().apply { arguments = Bundle().apply { putParcelable("ARGS", args) } }
    }
}
