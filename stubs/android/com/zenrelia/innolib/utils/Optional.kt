// Stand-in for com.zenrelia.innolib.utils.Optional (the maker's own library, not published anywhere):
// a holder that lets a nullable value travel through RxJava streams, which do not carry null.
package com.zenrelia.innolib.utils

data class Optional<out T>(val value: T?) {

    companion object {
        @JvmStatic
        fun <T> of(value: T?): Optional<T> = Optional(value)
    }
}
