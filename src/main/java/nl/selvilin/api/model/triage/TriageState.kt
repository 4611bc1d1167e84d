/*
 * States a triage can be in, from new through finished or closed.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep

@Keep
enum class TriageState {
    NEW,
    IN_PROGRESS,
    FINISHED,
    FINISHED_TO_HOME,
    CLOSED,
    PERMANENTLY_CLOSED,
    EHIC_UPLOAD,
}
