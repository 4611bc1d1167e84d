/*
 * Presets the onboarding GP selection from the UI configuration each time a subclass fragment is
 * created. All subclasses share one GeneralPracticeViewModel scoped to the host activity through
 * Koin's sharedViewModel, so a preset written by one screen is seen by the others. The preset is
 * reapplied in every onCreate, over whatever selection the view model already holds.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding

import android.os.Bundle
import nl.selvilin.config.PredefinedGp
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GeneralPracticeViewModel
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpSelectionItem
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class BaseGPOnbardingFragment : BaseLockableFragment() {
    val viewModel: GeneralPracticeViewModel by sharedViewModel()
    val uiConfigProvider by inject<UiConfigProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no predefinedGp configured nothing is preset, and the selection is left to the
        // user.
        uiConfigProvider.predefinedGp?.let {
            when (it) {
                is PredefinedGp.SingleCenter -> {
                    // A single configured center fixes both the origin and the chosen center,
                    // built from that center's agbCode and centerName.
                    viewModel.setSelectedOrigin(OriginType.GP_CENTER)
                    viewModel.setSelectedCenter(
                        GpSelectionItem(it.agbCode, it.centerName)
                    )
                }
                is PredefinedGp.MultiplePractices -> {
                    // Only the origin is preset here; no practice item is selected.
                    viewModel.setSelectedOrigin(OriginType.GP)
                }
                // A single preset practice or no GP support presets nothing here.
                else -> Unit
            }
        }
    }
}
