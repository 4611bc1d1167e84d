package nl.selvilin.ui.triage.extension

import nl.selvilin.ui.triage.model.TriageStatePresentation

/**
 * A report can be resumed while its triage is new or still in progress.
 */
fun TriageStatePresentation.isReportResumable(): Boolean =
    this == TriageStatePresentation.NEW || this == TriageStatePresentation.IN_PROGRESS
