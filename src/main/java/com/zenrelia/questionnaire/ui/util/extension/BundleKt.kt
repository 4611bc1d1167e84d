package com.zenrelia.questionnaire.ui.util.extension

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

fun Intent.requireExtras(): Bundle =
    extras ?: throw IllegalStateException("Intent $this has no extras")

/**
 * Reads [T] with its own class loader, so app classes inside it (steps, extras) can be found.
 */
inline fun <reified T : Parcelable> Bundle.requireParcelable(key: String): T {
    classLoader = T::class.java.classLoader
    return getParcelable<T>(key) ?: throw IllegalStateException("Bundle has no parcelable under \"$key\"")
}
