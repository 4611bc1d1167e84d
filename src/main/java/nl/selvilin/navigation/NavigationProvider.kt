package nl.selvilin.navigation

import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.Fragment

import kotlin.reflect.KClass

/**
 * Changes a tenant or module makes to the main navigation graph at start-up (applied by
 * [NavigationGraphEditor] from MainActivity).
 */
interface NavigationProvider {

    /**
     * A navigation graph to include in the main graph, or null.
     */
    @get:NavigationRes
    val newNavigationGraphId: Int?

    /**
     * Destinations of the main graph whose fragment class is replaced.
     */
    val overriddenFragments: List<Replacement>

    /**
     * Actions added to destinations of the main graph.
     */
    val newActions: List<NavigationAction>

    /**
     * The destination [first] is shown by the fragment class [second].
     */
    data class Replacement(
        @IdRes val first: Int,
        val second: KClass<out Fragment>
    )
}
