package nl.selvilin.navigation

import androidx.annotation.IdRes

/**
 * actionBuilder takes this action as its receiver, so it can read both ids.
 */
data class NavigationAction(
    @IdRes val destinationId: Int,
    @IdRes val actionId: Int,
    val actionBuilder: NavigationAction.() -> Unit
)
