/*
 * Reads the trial feature switch from the domain config provider.
 */
package nl.selvilin.domain.usecase.trial

import nl.selvilin.domain.config.DomainConfigProvider

class HasTrialFeatureUseCase(
    private val domainConfigProvider: DomainConfigProvider,
) {

    operator fun invoke(): Boolean = domainConfigProvider.hasTrialFeature
}
