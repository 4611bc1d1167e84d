package nl.selvilin.ui.triage.questionnaire

import nl.selvilin.ui.triage.model.TriageModel

/**
 * Defines the state of the questionnaire page.
 */
sealed class QuestionnaireState {
    /**
     * The questionnaire has been loaded successfully.
     */
    data class Success(val triageModel: TriageModel) : QuestionnaireState()

    /**
     * A Previous answer has been successfully received.
     */
    data class GetPreviousAnswerSuccess(val triageModel: TriageModel) : QuestionnaireState()

    /**
     * An error has occurred.
     */
    data class Error(val error: Throwable) : QuestionnaireState()

    /**
     * The requested area was not found.
     */
    object AreaNotFound : QuestionnaireState()

    /**
     * The coverage check failed.
     */
    object CovCheckFailed : QuestionnaireState()

    /**
     * Holds no data, so one shared instance serves every use, and it is matched by type rather
     * than by field values.
     */
    object Idle : QuestionnaireState()

    /**
     * The questionnaire is being set up.
     */
    object Loading : QuestionnaireState()

    /**
     * The user tried to stop the questionnaire but it failed.
     */
    data class StopError(val error: Throwable) : QuestionnaireState()

    /**
     * The questionnaire has been stopped.
     */
    data class Stopped(val shouldGoToChat: Boolean) : QuestionnaireState()
}
