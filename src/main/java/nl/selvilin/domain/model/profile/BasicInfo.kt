package nl.selvilin.domain.model.profile

/**
 * What onboarding collects about the user. age and birthDate are kept as entered text; the birth
 * date is read as day-month-year when sent.
 */
data class BasicInfo(
    val name: String,
    val age: String?,
    val gender: String,
    val isInsured: Boolean? = null,
    val lastName: String? = null,
    val customerGeneralPractice: CustomerGeneralPractice? = null,
    val birthDate: String? = null,
    val bsn: String? = null,
    val phoneNumber: String? = null,
    val zipcode: String? = null,
    val houseNumber: String? = null
)
