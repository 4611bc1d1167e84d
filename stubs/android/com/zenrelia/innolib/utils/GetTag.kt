// Stand-in for com.zenrelia.innolib.utils.getTAG (the maker's own library, not published anywhere):
// the function form of TAG. It lives in its own file, because TAG's getter compiles to the same JVM name.
package com.zenrelia.innolib.utils

fun Any.getTAG(): String = TAG
