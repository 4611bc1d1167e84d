/*
 * Moshi adapter that reads and writes LocalDate values as ISO date strings. A null date is written
 * as JSON null.
 */
package nl.selvilin.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter {

    private val formatter = DateTimeFormatter.ISO_DATE;

    @FromJson
    fun fromJson(string: String): LocalDate {
        // Unparseable text throws DateTimeParseException.
        return LocalDate.parse(string, formatter)
    }

    @ToJson
    fun toJson(time: LocalDate?): String? {
        return time?.format(formatter)
    }

}
