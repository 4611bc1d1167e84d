package nl.selvilin.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nl.selvilin.api.model.ErrorCode

/**
 * Reads and writes [ErrorCode] by its lower-case wire value.
 */
class ErrorCodeAdapter {

    @FromJson
    fun fromJson(value: String): ErrorCode = ErrorCode.fromString(value)

    @ToJson
    fun toJson(value: ErrorCode): String = value.value
}
