/*
 * Wraps the practitioner screen's single optional argument and converts it to and from a Bundle
 * under the key "selectedPractice".
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.os.Bundle

import androidx.navigation.NavArgs

import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpSelectionItem

/**
 * The practitioner screen's argument: the practice chosen on the previous screen, if any.
 */
data class GeneralPractitionerSelectionFragmentArgs(
    val selectedPractice: GpSelectionItem? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("selectedPractice", selectedPractice) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): GeneralPractitionerSelectionFragmentArgs {
            // The class loader is set first so the Bundle can rebuild GpSelectionItem when it is
            // read. A missing key simply yields null.
            bundle.classLoader = GeneralPractitionerSelectionFragmentArgs::class.java.classLoader
            return GeneralPractitionerSelectionFragmentArgs(bundle.getParcelable("selectedPractice"))
        }
    }
}
