package nl.selvilin.api.model.user

import java.util.NoSuchElementException

/**
 * Id type.
 */
enum class IdType(val value: String) {
    /**
     * Wire values differ from constant names; for example, GREEN_CARD is "alien_id".
     */
    PASSPORT("passport"),
    DRIVER_LICENSE("drivers_license"),
    GREEN_CARD("alien_id"),
    ID("id");

    companion object {
        /**
         * Instantiate an instance of this enum class from string value.
         *
         * @param[string] The string value to be mapped to an enum instance
         * @throws NoSuchElementException If there's no enum instance for the provided [string]
         * @return Enum instance
         */
        fun fromString(string: String): IdType = values().first { it.value == string }
    }
}
