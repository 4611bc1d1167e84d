/*
 * Declares the single argument-free action from vacation category selection to vacation
 * destination selection. ActionOnlyNavDirections carries only the action id and an empty argument
 * Bundle.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.vacation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.selvilin.ui.R

abstract class VacationCategorySelectionFragmentDirections private constructor() {
  public companion object {
    public fun actionVacationCategorySelectionFragmentToVacationDestinationSelectionFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_vacationCategorySelectionFragment_to_vacationDestinationSelectionFragment)
  }
}
