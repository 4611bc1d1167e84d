/*
 * Feeds BSN validation results into their field and suspends until the coroutine is cancelled.
 */
package nl.selvilin.ui.reporting.reportregistration

internal suspend fun ReportRegisterInfoFragment.collectBsnCorrect(): Nothing = viewModel.bsnCorrect
    .collect(BsnValidationCollector(this))
