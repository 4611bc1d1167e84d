/*
 * Feeds the view model's name validation flow into a NameCorrectCollector; observe never returns
 * normally.
 */
package nl.selvilin.ui.reporting.reportregistration

class NameCorrectObserver(private val fragment: ReportRegisterInfoFragment) {

    suspend fun observe(): Nothing =
        fragment.viewModel.nameCorrect.collect(NameCorrectCollector(fragment))
}
