/*
 * Collects a navigation action's destination id and options; NavigationGraphEditor reads both
 * after applying the action's builder lambda.
 */
package nl.selvilin.navigation

import androidx.annotation.IdRes
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

/**
 * The receiver of [NavigationAction.actionBuilder]: collects the action's destination and options.
 */
class NavigationActionBuilder {

    @IdRes
    var destination: Int = 0
        private set

    var options: NavOptions? = null
        private set

    fun setDestinationId(@IdRes destinationId: Int) {
        destination = destinationId
    }

    /**
     * Builds the options at once with the library's navOptions DSL; a second call replaces the
     * first.
     */
    fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit) {
        options = androidx.navigation.navOptions(optionsBuilder)
    }
}
