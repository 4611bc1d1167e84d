package nl.selvilin.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nl.selvilin.api.model.user.IdType

/**
 * Reads and writes [IdType] by its lower-case wire value.
 */
class IdTypeAdapter {

    @FromJson
    fun fromJson(value: String): IdType = IdType.fromString(value)

    @ToJson
    fun toJson(value: IdType): String = value.value
}
