// Stand-in for com.zenrelia.innolib.utils.AppCenterUtils (the maker's own library, not published anywhere):
// error reporting helper. The crash-reporting service is not available, so reports go to the log only.
package com.zenrelia.innolib.utils

import android.util.Log

object AppCenterUtils {

    private const val LOG_TAG = "AppCenterUtils"

    /**
     * Reports a caught exception, with an optional text that says what was being done.
     */
    @JvmStatic
    @JvmOverloads
    fun reportException(exception: Throwable, text: String? = null) {
        if (text == null) {
            Log.e(LOG_TAG, "Reported exception", exception)
        } else {
            Log.e(LOG_TAG, text, exception)
        }
    }

    /**
     * Reports an error condition that has no exception.
     */
    @JvmStatic
    fun reportError(tag: String, message: String) {
        Log.e(LOG_TAG, "$tag: $message")
    }
}
