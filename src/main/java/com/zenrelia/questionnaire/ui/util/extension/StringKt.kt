/*
 * Normalizes decimal separators by swapping every comma and dot in a string for one chosen
 * replacement.
 */
package com.zenrelia.questionnaire.ui.util.extension

private val DECIMAL_SEPARATORS = listOf(",", ".")
internal fun String.replaceAllDecimalsWith(replacement: String) = DECIMAL_SEPARATORS
    .filter { it != replacement }
    .takeIf { it.isNotEmpty() }
    ?.let { separators ->
        when {
            // For example, "1,5".replaceAllDecimalsWith(".") finds "," and returns "1.5", while
            // "1.5" is returned unchanged.
            separators.any { contains(it) } -> DECIMAL_SEPARATORS.fold(toString()) { acc, sep -> acc.replace(sep, replacement) }
            else -> this
        }
    } ?: this
