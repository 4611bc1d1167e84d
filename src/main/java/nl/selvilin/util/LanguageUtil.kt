package nl.selvilin.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LanguageUtil {

    /**
     * Makes [languageCode] (for example "en" or "nl") the language of the app's resources, for the
     * given context and the application context. Views inflated afterwards use it.
     */
    @JvmStatic
    fun setAppLocale(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        listOf(context, context.applicationContext).distinct().forEach { target ->
            val resources = target.resources
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
