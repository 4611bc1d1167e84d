// Stand-in for com.zenrelia.innolib.utils.TAG (the maker's own library, not published anywhere):
// a log tag taken from the receiver's class name.
package com.zenrelia.innolib.utils

/**
 * Log tags longer than 23 characters are refused by older Android versions, so the name is cut.
 */
internal const val MAX_TAG_LENGTH = 23

val Any.TAG: String
    get() = (this::class.java.simpleName.takeIf { it.isNotEmpty() } ?: this::class.java.name
        .substringAfterLast('.'))
        .take(MAX_TAG_LENGTH)
