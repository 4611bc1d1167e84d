package nl.selvilin.ui.triage.questionnaire

import nl.selvilin.ui.triage.model.UploadImageModel
import nl.selvilin.ui.triage.questionnaire.stepmodels.TriageStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.TriageStepAnswer

/**
 * A view that shows one triage step and gives its answer. Only the image-uploading step uses the
 * attachment members; the others keep the empty defaults.
 */
interface TriageStepView<T : TriageStep> {
    fun setStep(step: T)

    fun getQuestionId(): String

    fun getAnswer(): TriageStepAnswer?

    fun addNewAttachments(data: List<UploadImageModel>) = Unit

    fun setLoadPreviousImagesListener(loadPreviousImagesListener: (List<String>) -> Unit) = Unit
}
