package nl.selvilin.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nl.selvilin.api.model.UserRole

/**
 * Reads and writes [UserRole] by its lower-case wire value.
 */
class UserRoleAdapter {

    @FromJson
    fun fromJson(value: String): UserRole = UserRole.fromString(value)

    @ToJson
    fun toJson(value: UserRole): String = value.value
}
