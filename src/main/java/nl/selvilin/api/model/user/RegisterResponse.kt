package nl.selvilin.api.model.user

import androidx.annotation.Keep

/**
 * Answer of the registration: the API key used to request tokens, and the new user.
 */
@Keep
data class RegisterResponse(
    val apiKey: String,
    val user: RegisteredUserDto
)

@Keep
data class RegisteredUserDto(
    val id: String
)
