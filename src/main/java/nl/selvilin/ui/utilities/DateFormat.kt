/*
 * Shared DateTimeFormatter patterns. Those showing day or month names use the Dutch locale, so the
 * names print in Dutch whatever the device language; numeric-only patterns keep the default
 * locale.
 */
package nl.selvilin.ui.utilities

import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormat {

    private val dutchLocale = Locale.forLanguageTag("nl")

    val TIME_24_HOURS_FORMAT = DateTimeFormatter.ofPattern("HH:mm")
    val DATE_MESSAGE_FORMAT = DateTimeFormatter.ofPattern("EEE d MMM").withLocale(dutchLocale)
    val BIRTH_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    /**
     * Year-first order (yyyy-MM-dd), the reverse of the dd-MM-yyyy order in BIRTH_DATE_FORMAT.
     */
    val TRIAGE_BIRTH_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val APPOINTMENT_FORMAT = DateTimeFormatter.ofPattern("EEE d MMM - HH:mm").withLocale(dutchLocale)
    val CARE_TAKER_DATE_FORMAT = DateTimeFormatter.ofPattern("dd MMM").withLocale(dutchLocale)
    val CARE_TAKER_DAY_FORMAT = DateTimeFormatter.ofPattern("EE").withLocale(dutchLocale)
    val CARE_TAKER_TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm").withLocale(dutchLocale)

}
