/*
 * Feeds the view model's house-number validation flow into a HouseNumberCorrectCollector; observe
 * suspends and never returns normally.
 */
package nl.selvilin.ui.reporting.reportregistration

class HouseNumberCorrectObserver(private val fragment: ReportRegisterInfoFragment) {

    suspend fun observe(): Nothing =
        fragment.viewModel.houseNumberCorrect.collect(HouseNumberCorrectCollector(fragment))
}
