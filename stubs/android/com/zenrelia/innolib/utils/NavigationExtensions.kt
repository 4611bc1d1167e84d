// Stand-in for com.zenrelia.innolib.utils navigateSafe/popBackStackSafe (the maker's own library, not
// published anywhere): Fragment navigation that does not crash when the action is not reachable from the
// current destination (for example after a double tap) or the fragment is no longer attached.
package com.zenrelia.innolib.utils

import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

private const val NAVIGATION_TAG = "NavigateSafe"

private inline fun <R> Fragment.withNavController(fallback: R, block: NavController.() -> R): R {
    if (!isAdded) {
        Log.w(NAVIGATION_TAG, "${this::class.java.simpleName} is not attached, navigation skipped")
        return fallback
    }
    return try {
        findNavController().block()
    } catch (e: IllegalArgumentException) {
        // The action or destination is unknown from the current destination.
        Log.w(NAVIGATION_TAG, "Navigation skipped: ${e.message}")
        fallback
    } catch (e: IllegalStateException) {
        // No NavController for this fragment.
        Log.w(NAVIGATION_TAG, "Navigation skipped: ${e.message}")
        fallback
    }
}

fun Fragment.navigateSafe(directions: NavDirections, navOptions: NavOptions? = null) {
    withNavController(Unit) { navigate(directions, navOptions) }
}

fun Fragment.navigateSafe(@IdRes actionId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
    withNavController(Unit) { navigate(actionId, args, navOptions) }
}

fun Fragment.navigateSafe(@IdRes destination: Int, navOptions: NavOptions?) {
    withNavController(Unit) { navigate(destination, null, navOptions) }
}

/**
 * Returns whether a destination was popped.
 */
fun Fragment.popBackStackSafe(): Boolean = withNavController(false) { popBackStack() }
