package nl.selvilin.domain.model.profile

/**
 * The stored profile. Fields a screen does not edit default to null.
 */
data class UserProfile(
    val name: String,
    val age: String? = null,
    val gender: String,
    val isInsured: Boolean? = null,
    val lastname: String? = null,
    val phoneNumber: String? = null,
    val zipcode: String? = null,
    val houseNumber: String? = null,
    val houseNumberPostfix: String? = null,
    val email: String? = null,
    val dateOfBirth: String? = null
)
