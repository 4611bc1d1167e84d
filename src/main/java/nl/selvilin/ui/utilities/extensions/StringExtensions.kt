package nl.selvilin.ui.utilities.extensions

import android.util.Patterns

/**
 * Runs of whitespace become one space.
 */
fun String.removeAdjacentSpaces(): String = replace(Regex("\\s+"), " ")

fun String?.isValidEmail(): Boolean =
    !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this.trim()).matches()

/**
 * The Dutch citizen service number (BSN): 8 or 9 digits passing the eleven test (weights 9..2 and
 * -1 for the last digit; the sum is a multiple of 11).
 */
fun String.isValidBSNNumber(): Boolean {
    val digits = trim()
    if (!digits.matches(Regex("\\d{8,9}"))) return false
    val padded = digits.padStart(9, '0')
    var sum = 0
    for (i in 0 until 8) {
        sum += (9 - i) * (padded[i] - '0')
    }
    sum -= padded[8] - '0'
    return sum != 0 && sum % 11 == 0
}

/**
 * A phone number of 10 to 15 digits, optionally starting with + or 00 and with spaces or dashes.
 */
fun String.isValidPhoneNumber(): Boolean {
    val compact = trim().replace(Regex("[\\s-]"), "")
    return compact.matches(Regex("^(\\+|00)?\\d{10,15}$"))
}

/**
 * A Dutch postcode: four digits (not starting with 0) and two letters, e.g. 1234 AB.
 */
fun String.isValidZipCode(): Boolean =
    trim().matches(Regex("^[1-9]\\d{3}\\s?[A-Za-z]{2}$"))

/**
 * A house number: digits not starting with 0, up to five.
 */
fun String.isValidHouseNumber(): Boolean =
    trim().matches(Regex("^[1-9]\\d{0,4}$"))
