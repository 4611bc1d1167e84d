package nl.selvilin.navigation

/**
 * Default navigation provider without any navigation replacements.
 */
open class NavigationRepository : NavigationProvider {

    /**
     * Mutable and open so a subclass can supply a graph id; null by default.
     */
    override var newNavigationGraphId: Int? = null
    override val overriddenFragments = emptyList<NavigationProvider.Replacement>()
    override val newActions = emptyList<NavigationAction>()
}
