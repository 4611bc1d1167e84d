/*
 * How a customer entered the service; sent as entryType in the onboarding details.
 */
package nl.selvilin.api.model.user

import androidx.annotation.Keep

@Keep
enum class CustomerEntryType {
    GENERAL_PRACTICE,
    GENERAL_PRACTICE_CENTER,
    HOLIDAY_FOREIGN_TOURIST,
    HOLIDAY_TOURIST,
    UKRAINIAN,
    OTHER,
}
