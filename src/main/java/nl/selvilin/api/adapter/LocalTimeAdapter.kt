/*
 * Moshi adapter that reads and writes LocalTime values as ISO time strings. A null time is written
 * as JSON null.
 */
package nl.selvilin.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class LocalTimeAdapter {

    private val formatter = DateTimeFormatter.ISO_TIME;

    @FromJson
    fun fromJson(string: String): LocalTime {
        // ISO_TIME also accepts an optional offset, which the parse drops from the LocalTime it
        // returns.
        return LocalTime.parse(string, formatter)
    }

    @ToJson
    fun toJson(time: LocalTime?): String? {
        return time?.format(formatter)
    }

}
