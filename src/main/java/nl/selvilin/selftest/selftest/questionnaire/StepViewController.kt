package nl.selvilin.selftest.selftest.questionnaire

/**
 * Step views that show the questionnaire's progress.
 */
interface StepViewController {
    fun setProgress(progress: Int, max: Int)
}
