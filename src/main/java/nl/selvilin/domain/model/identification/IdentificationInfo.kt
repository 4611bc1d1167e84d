package nl.selvilin.domain.model.identification

/**
 * The identity document the user confirmed. birthDate is "dd-MM-yyyy" text.
 */
data class IdentificationInfo(
    val idType: DocumentType,
    val firstName: String?,
    val lastName: String?,
    val birthDate: String?,
    val bsn: String?,
    val idNumber: String
)
