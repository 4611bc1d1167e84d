/*
 * Moshi adapter for LocalDateTime. Incoming strings are parsed with the UTC offset passed to
 * asLocalDateTime, and outgoing values go through the toJson extension.
 */
package nl.selvilin.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.ZoneOffset
import nl.selvilin.domain.utilities.extensions.toJson
import nl.selvilin.utilities.extensions.asLocalDateTime

class LocalDateTimeAdapter {

    @FromJson
    fun fromJson(string: String) : LocalDateTime {
        return string.asLocalDateTime(ZoneOffset.UTC)
    }

    @ToJson
    fun toJson(time: LocalDateTime?): String? {
        // A null value is written as JSON null.
        return time?.toJson()
    }

}
