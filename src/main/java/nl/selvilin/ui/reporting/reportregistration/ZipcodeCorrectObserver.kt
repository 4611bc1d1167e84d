/*
 * Feeds the view model's zip code validation flow into a ZipcodeCorrectCollector; observe suspends
 * and never returns normally.
 */
package nl.selvilin.ui.reporting.reportregistration

class ZipcodeCorrectObserver(
    private val fragment: ReportRegisterInfoFragment
) {

    suspend fun observe(): Nothing =
        fragment.viewModel.zipcodeCorrect.collect(ZipcodeCorrectCollector(fragment))
}
