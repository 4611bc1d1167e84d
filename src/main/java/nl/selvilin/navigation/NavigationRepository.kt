package nl.selvilin.navigation

/**
 * Default navigation provider without any navigation replacements.
 */
open class NavigationRepository : NavigationProvider {

    /**
     * Open so a subclass can supply a graph id; null by default.
     */
    override val newNavigationGraphId: Int? = null
    override val overriddenFragments = emptyList<NavigationProvider.Replacement>()
    override val newActions = emptyList<NavigationAction>()
}
