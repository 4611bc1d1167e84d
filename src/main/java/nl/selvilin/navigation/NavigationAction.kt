package nl.selvilin.navigation

import androidx.annotation.IdRes

/**
 * actionBuilder sets the action's destination and options on a [NavigationActionBuilder].
 */
data class NavigationAction(
    @IdRes val destinationId: Int,
    @IdRes val actionId: Int,
    val actionBuilder: NavigationActionBuilder.() -> Unit
)
