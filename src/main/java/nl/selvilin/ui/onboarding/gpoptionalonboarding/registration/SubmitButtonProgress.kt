/*
 * Configuration block for a progress button. When invoked, it sets the progress color and the
 * button text resources on the given ProgressParams.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import com.github.razir.progressbutton.ProgressParams
import nl.selvilin.ui.R

class SubmitButtonProgress : (ProgressParams) -> Unit {
    override fun invoke(params: ProgressParams) {
        params.progressColorRes = R.color.mi_disabled_tertiary_action
        params.buttonTextRes = R.string.submit_button_last_step
    }
}
