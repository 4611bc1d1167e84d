package nl.selvilin.domain.config

/**
 * Flavour settings that the domain layer reads.
 */
interface DomainConfigProvider {

    /**
     * Whether uninsured users get a trial. A var, so it can be switched at runtime.
     */
    var hasTrialFeature: Boolean
}
