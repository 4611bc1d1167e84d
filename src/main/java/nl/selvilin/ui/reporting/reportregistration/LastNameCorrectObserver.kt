/*
 * Feeds the view model's last-name validation flow into a LastNameCorrectCollector; observe
 * suspends and never returns normally.
 */
package nl.selvilin.ui.reporting.reportregistration

class LastNameCorrectObserver(private val fragment: ReportRegisterInfoFragment) {

    suspend fun observe(): Nothing =
        fragment.viewModel.lastNameCorrect.collect(LastNameCorrectCollector(fragment))
}
