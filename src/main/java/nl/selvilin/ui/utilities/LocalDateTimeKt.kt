/*
 * Returns the localised "today" or "yesterday" when the date, ignoring time of day, matches the
 * system-zone current date or the day before; otherwise uses the formatter.
 */
package nl.selvilin.ui.utilities

import android.content.Context
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import nl.selvilin.ui.R

fun LocalDateTime.formatDateTodayOrYesterday(formatter: DateTimeFormatter, context: Context): String {
    val today = LocalDate.now(ZoneId.systemDefault())
    val yesterday = today.minusDays(1)
    return when {
        this.toLocalDate().isEqual(today) -> context.getString(R.string.today)
        this.toLocalDate().isEqual(yesterday) -> context.getString(R.string.yesterday)
        else -> format(formatter)
    }
}
