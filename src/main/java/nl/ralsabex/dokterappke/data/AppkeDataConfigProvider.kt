package nl.ralsabex.dokterappke.data

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import nl.ralsabex.dokterappke.R
import nl.selvilin.PreferencesDao
import nl.selvilin.config.DataConfigProvider
import java.util.Locale

/**
 * The flavour's data settings. The server's addresses come from the string resources
 * appke_base_url and appke_web_socket_url; a host that runs its own server points the app at it
 * with the system properties [PROPERTY_BASE_URL] and [PROPERTY_WEB_SOCKET_URL], which win.
 *
 * @param preferencesDao gives the app language, in which the chat welcome message is written.
 */
class AppkeDataConfigProvider(
    private val context: Context,
    private val preferencesDao: PreferencesDao,
) : DataConfigProvider {

    override val applicationId = "nl.ralsabex.dokterappke"

    override val labelCode = "dokterappke"

    override val legacyDatabaseCode = "dokterappke_settings"

    override val chatWelcomeMessage: String
        get() = localizedResources().getString(R.string.chat_welcome_message)

    override val baseUrl: String
        get() = setting(PROPERTY_BASE_URL, R.string.appke_base_url)

    override val webSocketUrl: String
        get() = setting(PROPERTY_WEB_SOCKET_URL, R.string.appke_web_socket_url)

    override val supportsMultiLingualTriage = true

    override fun isIdDataRequired() = true

    override fun getDatabaseName() = "dokterappke.db"

    private fun setting(property: String, resource: Int): String =
        System.getProperty(property)?.takeIf { it.isNotBlank() } ?: context.getString(resource)

    /**
     * The app's resources in the language the user picked, or as they are when none was picked.
     */
    private fun localizedResources(): Resources {
        val languageCode = preferencesDao.getAppLanguageCode() ?: return context.resources
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(languageCode))
        return context.createConfigurationContext(configuration).resources
    }

    companion object {
        const val PROPERTY_BASE_URL = "appke.baseUrl"
        const val PROPERTY_WEB_SOCKET_URL = "appke.webSocketUrl"
    }
}
