/*
 * Creates a GeneralPracticeViewModel for Koin from nine collaborators, each resolved by type from
 * the invoking scope with no qualifier and no parameters.
 */
package nl.selvilin.di

import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GeneralPracticeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being a stateless object, this single instance can act as the factory for each creation of the
 * view model.
 */
object GeneralPracticeViewModelDefinition : Function2<Scope, ParametersHolder, GeneralPracticeViewModel> {
    /**
     * The get calls run in the order written, so a missing binding raises a Koin exception before
     * the constructor is reached.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = GeneralPracticeViewModel(
        getAllGeneralPracticesUseCase = scope.get(null, null),
        getContractedGeneralPracticesUseCase = scope.get(null, null),
        getGeneralPractitionersUseCase = scope.get(null, null),
        getGeneralCentersUseCase = scope.get(null, null),
        getVacationDestinationsUseCase = scope.get(null, null),
        getUkrainianDestinationsUseCase = scope.get(null, null),
        sessionRepository = scope.get(null, null),
        pageTracker = scope.get(null, null),
        trackSearchEventUseCase = scope.get(null, null),
    )
}
