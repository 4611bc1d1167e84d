/*
 * Builds the reporting request for a reported person from the domain model. The birth date is
 * parsed from dd-MM-yyyy text, and the nested address object is included only when at least one
 * address part is present.
 */
package nl.selvilin.mapper

import nl.selvilin.api.model.reporting.ReportedAddressInfo
import nl.selvilin.api.model.reporting.ReportedUserInfoRequest
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.utilities.extensions.asNullableLocalDateTime

fun ReportedUserInfo.toDataModel() = ReportedUserInfoRequest(
    userIsPatient = userIsPatient,
    name = name,
    lastName = lastName,
    relationToUser = relationToUser,
    gender = gender,
    email = email,
    phoneNumber = phoneNumber,
    dateOfBirth = dateOfBirth.asNullableLocalDateTime("dd-MM-yyyy"),
    bsn = bsn,
    address = getAddressRequest(zipcode, houseNumber, houseNumberPostfix)
)

fun getAddressRequest(
    zipCode: String?,
    houseNumber: String?,
    houseNumberPostfix: String?
): ReportedAddressInfo? {
    // Only null counts as absent, so empty strings still create an address. For example, zip null,
    // house number "12" and postfix null give an address holding just the house number, while all
    // three null give no address.
    val hasAddress = listOf(zipCode, houseNumber, houseNumberPostfix).any { it != null }
    return if (hasAddress) ReportedAddressInfo(
        zipCode = zipCode,
        houseNumber = houseNumber,
        houseNumberPostfix = houseNumberPostfix
    ) else null
}
