package nl.selvilin.ui.utilities.extensions

import androidx.navigation.NavOptionsBuilder

import nl.selvilin.ui.R

/**
 * The app's push/pop transition: the new screen slides in from the right, and back slides it out
 * to the right.
 */
fun NavOptionsBuilder.usePushPopAnimation() {
    anim {
        enter = R.anim.slide_in_right
        exit = R.anim.slide_out_left
        popEnter = R.anim.slide_in_left
        popExit = R.anim.slide_out_right
    }
}
