/*
 * Builds a ReportRegisterInfoViewModel for Koin from a ReportPersonType supplied at creation time
 * plus eight collaborators resolved from the scope. The person type comes from the definition
 * parameters, while everything else comes from scope bindings. Leaving out the parameter fails the
 * whole creation.
 */
package nl.selvilin.di

import nl.selvilin.ui.reporting.reportregistration.ReportRegisterInfoViewModel
import nl.selvilin.ui.reporting.selectregistertype.ReportPersonType
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object ReportRegisterInfoViewModelDefinition : Function2<Scope, ParametersHolder, ReportRegisterInfoViewModel> {
    /**
     * The second argument is the ParametersHolder, named userType here. Because named arguments
     * are evaluated in the order written, the missing-parameter check runs before any scope
     * lookup. Its exception message carries the fully qualified class name of ReportPersonType.
     */
    override fun invoke(
        scope: Scope,
        userType: ParametersHolder,
    ) = ReportRegisterInfoViewModel(
        // The reported person type must be passed in as a definition parameter
        userType = userType.getOrNull(ReportPersonType::class)
            ?: throw DefinitionParameterException("No value found for type '" + ReportPersonType::class.getFullName() + "'"),
        saveReportedUserAndStartCovCheckUseCase = scope.get(null, null),
        setHasOpenReportUseCase = scope.get(null, null),
        getUserProfileUseCase = scope.get(null, null),
        pageTracker = scope.get(null, null),
        hasTrialFeatureUseCase = scope.get(null, null),
        uiConfigProvider = scope.get(null, null),
        saveBasicInfoUseCase = scope.get(null, null),
        updateUserOnboardingDataUseCase = scope.get(null, null),
    )
}
