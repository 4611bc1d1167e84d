package nl.selvilin.ui.utilities

/**
 * The call form of [px].
 */
@JvmName("dpToPx")
fun Int.getPx(): Int = px
