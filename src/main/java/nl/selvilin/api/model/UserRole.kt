/*
 * User roles, each tied to a lowercase string.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep

@Keep
enum class UserRole(val value: String) {
    ADMIN("admin"),
    CUSTOMER("customer"),
    EMPLOYEE("employee");

    companion object {
        /**
         * Unknown strings throw NoSuchElementException from first.
         */
        fun fromString(string: String) = UserRole.values().first { it.value == string }
    }
}
