/*
 * Submit-email and triage-start states: idle, loading, two successes (the second carries the
 * triage model) and two errors, an invalid email or a thrown API failure.
 */
package nl.selvilin.ui.ehicupload.submitemail

import nl.selvilin.ui.triage.model.TriageModel

sealed class SubmitEmailRequestStatus {
    object Idle : SubmitEmailRequestStatus()

    object Loading : SubmitEmailRequestStatus()

    sealed class Success : SubmitEmailRequestStatus() {
        object EmailSubmitted : Success()
        data class TriageStarted(val triageModel: TriageModel) : Success()
    }

    sealed class Error : SubmitEmailRequestStatus() {
        object InvalidEmail : Error()
        data class ApiError(val ex: Throwable) : Error()
    }
}
