package nl.selvilin.config

/**
 * Flavour settings that the data layer reads: identifiers, the server's addresses and database names.
 */
interface DataConfigProvider {

    /**
     * Application id; also the alias of the keystore key.
     */
    val applicationId: String

    /**
     * Code of the label (tenant) that the server knows this app by.
     */
    val labelCode: String

    /**
     * Name, without ".db", of the old app's settings database.
     */
    val legacyDatabaseCode: String

    /**
     * First message of a new chat, in the app's language.
     */
    val chatWelcomeMessage: String

    /**
     * Base URL of the REST API, ending with "/".
     */
    val baseUrl: String

    /**
     * URL of the chat's STOMP WebSocket.
     */
    val webSocketUrl: String

    /**
     * Whether the triage may be asked in the app's language instead of Dutch only.
     */
    val supportsMultiLingualTriage: Boolean

    /**
     * Whether identity confirmation sends the full identification data.
     */
    fun isIdDataRequired(): Boolean

    fun getDatabaseName(): String
}
