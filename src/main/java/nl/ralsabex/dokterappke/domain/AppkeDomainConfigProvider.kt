/*
 * Supplies domain configuration with the trial feature switched off by default.
 */
package nl.ralsabex.dokterappke.domain

import nl.selvilin.domain.config.DomainConfigProvider

class AppkeDomainConfigProvider : DomainConfigProvider {

    override var hasTrialFeature: Boolean = false
}
