/*
 * Passes every QuestionnaireState it receives to the fragment's handleSaveRequestStatus unchanged,
 * so all handling of these states lives in the fragment.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.triage.questionnaire.QuestionnaireState

class SaveRequestStatusCollector(
    private val fragment: ReportRegisterInfoFragment
) : FlowCollector<QuestionnaireState> {
    override suspend fun emit(value: QuestionnaireState) =
        fragment.handleSaveRequestStatus(value)
}
