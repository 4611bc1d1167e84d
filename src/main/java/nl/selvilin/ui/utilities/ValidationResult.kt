/*
 * Validation outcome: Valid, or Invalid with the error message's string resource id.
 */
package nl.selvilin.ui.utilities

import androidx.annotation.StringRes

sealed class ValidationResult {
    class Invalid(@StringRes val errorStringKey: Int) : ValidationResult()
    object Valid : ValidationResult()
}
