/*
 * Maps the server's error code strings to enum constants. fromString scans every constant and
 * throws NoSuchElementException when no value equals the given string.
 */
package nl.selvilin.api.model

enum class ErrorCode(val value: String) {
    CONVERSATION_EXPIRED("conversation_expired"),
    UPLOAD_TIME_LIMIT_REACHED("upload_limit_reached"),
    USER_ALREADY_MIGRATED("user_already_migrated"),
    INVALID_MIGRATION("invalid_migration"),
    APPOINTMENT_ALREADY_BOOKED("appointment_already_booked"),
    APPOINTMENT_ALREADY_CANCELED("appointment_already_canceled"),
    COV_FAILED("cov_check_incorrect"),
    ;

    companion object {
        fun fromString(string: String): ErrorCode {
            return values().first { it.value == string }
        }
    }
}
