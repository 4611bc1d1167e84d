/*
 * Converts identification data between the domain model, the API DTO and the local database row.
 * Writing to the database encrypts the document number with KeyStoreEncrypter, and reading
 * decrypts it with the encrypter passed in. The bsn is not written to the row, and reading back
 * always yields a null bsn.
 */
package nl.selvilin.mapper

import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import nl.selvilin.api.model.user.IdInfoDto
import nl.selvilin.api.model.user.IdType
import nl.selvilin.db.model.UserIdentificationLocal
import nl.selvilin.domain.model.identification.DocumentType
import nl.selvilin.domain.model.identification.IdentificationInfo
import nl.selvilin.utilities.extensions.asNullableLocalDateTime

/**
 * birthDate is parsed with the dd-MM-yyyy pattern, and a null or empty bsn is sent as null.
 */
fun IdentificationInfo.toIdInfoRemote() = IdInfoDto(
    birthDate = birthDate.asNullableLocalDateTime("dd-MM-yyyy"),
    bsn = bsn.takeUnless { it.isNullOrEmpty() },
    idNumber = idNumber,
    idType = when (idType) {
        // Any document type not matched below falls back to IdType.ID.
        DocumentType.ID_CARD -> IdType.ID
        DocumentType.PASSPORT -> IdType.PASSPORT
        DocumentType.DRIVERS_LICENSE -> IdType.DRIVER_LICENSE
        DocumentType.GREEN_CARD -> IdType.GREEN_CARD
        else -> IdType.ID
    },
    firstName = firstName,
    lastName = lastName
)

/**
 * Every call produces a row with id 1L, and null names and birth date are stored as empty strings.
 */
fun IdentificationInfo.toIdentificationLocal(encrypter: KeyStoreEncrypter) = UserIdentificationLocal(
    id = 1L,
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    birthDate = birthDate ?: "",
    documentType = idType,
    documentNumber = encrypter.encrypt(idNumber)
)

/**
 * bsn is always null here because the local row does not carry it.
 */
fun UserIdentificationLocal.toIdentificationDomain(encrypter: KeyStoreEncrypter) = IdentificationInfo(
    idType = documentType,
    firstName = firstName,
    lastName = lastName,
    birthDate = birthDate,
    bsn = null,
    idNumber = encrypter.decrypt(documentNumber)
)
