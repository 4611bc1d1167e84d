package nl.selvilin.ui.utilities.extensions

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.provider.OpenableColumns

import java.util.Locale

/**
 * A context whose resources use the language [languageCode].
 */
fun Context.toLocaleContext(languageCode: String): Context {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(languageCode))
    return createConfigurationContext(configuration)
}

/**
 * The display name of the file behind [uri], or null when the provider does not tell it.
 */
fun Context.getFileName(uri: Uri): String? {
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0) return cursor.getString(index)
            }
        }
    }
    return uri.lastPathSegment
}

/**
 * Deletes the content behind [uri]; returns the number of rows deleted.
 */
fun ContentResolver.delete(uri: Uri): Int = delete(uri, null, null)
