/*
 * Moves the user's profile between three shapes: the domain BasicInfo and UserProfile, the single
 * stored UserProfileLocal row, and the CustomerDto exchanged with the server. The domain keeps age
 * as text and birth dates as day-month-year strings, while the DTO uses an Int age and a
 * LocalDateTime, so each direction converts these. The customer's origin is OriginTypeDomain on
 * the domain side and CustomerEntryType on the API side. Two matching when blocks translate it,
 * and they must be kept in step.
 */
package nl.selvilin.mapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.selvilin.api.model.user.CustomerDto
import nl.selvilin.api.model.user.CustomerEntryType
import nl.selvilin.api.model.user.CustomerGeneralPracticeDto
import nl.selvilin.db.model.UserProfileLocal
import nl.selvilin.domain.model.gp.GeneralCenter
import nl.selvilin.domain.model.gp.GeneralPractice
import nl.selvilin.domain.model.gp.GeneralPractitioner
import nl.selvilin.domain.model.profile.CustomerGeneralPractice
import nl.selvilin.domain.model.onboarding.OriginTypeDomain
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.utilities.extensions.asNullableLocalDateTime
import nl.selvilin.utilities.extensions.toNullIfEmpty

/**
 * The id is always 1, so each save targets the same row and the app holds one profile. Birth date,
 * BSN and general practice data in BasicInfo are not written to the row.
 */
fun BasicInfo.mapToLocal(): UserProfileLocal =
    UserProfileLocal(
        id = 1L,
        name = name,
        age = age,
        gender = gender,
        isInsured = isInsured,
        lastName = lastName,
        phoneNumber = phoneNumber,
        zipcode = zipcode,
        houseNumber = houseNumber
    )

/**
 * Only name, age, gender and insurance are read back here; mapToUserProfileDomain reads the full
 * row, including the postfix, email and date of birth.
 */
fun UserProfileLocal.mapToDomain(): BasicInfo =
    BasicInfo(
        name = name,
        age = age,
        gender = gender,
        isInsured = isInsured
    )

fun UserProfileLocal.mapToUserProfileDomain() =
    UserProfile(
        name = name,
        age = age,
        gender = gender,
        isInsured = isInsured,
        lastname = lastName,
        phoneNumber = phoneNumber,
        zipcode = zipcode,
        houseNumber = houseNumber,
        houseNumberPostfix = houseNumberPostfix,
        email = email,
        dateOfBirth = dateOfBirth
    )

fun BasicInfo.mapToCustomerDto(
    deviceToken: String? = null,
    privacyVersionAcceptedAt: LocalDateTime,
    labelId: String? = null
): CustomerDto {
    // A null proposition, or no practice at all, is sent as OTHER; for example, VACATION_NL
    // becomes HOLIDAY_TOURIST.
    val type = when (customerGeneralPractice?.proposition) {
        OriginTypeDomain.GP -> CustomerEntryType.GENERAL_PRACTICE
        OriginTypeDomain.GP_CENTER -> CustomerEntryType.GENERAL_PRACTICE_CENTER
        OriginTypeDomain.VACATION_OTHER -> CustomerEntryType.HOLIDAY_FOREIGN_TOURIST
        OriginTypeDomain.VACATION_NL -> CustomerEntryType.HOLIDAY_TOURIST
        OriginTypeDomain.UKRAINIAN -> CustomerEntryType.UKRAINIAN
        OriginTypeDomain.OTHERS -> CustomerEntryType.OTHER
        else -> CustomerEntryType.OTHER
    }
    // An age such as "42" is sent as 42, while text like "forty" becomes null rather than
    // throwing.
    return CustomerDto(
        age = age?.toIntOrNull(),
        deviceToken = deviceToken,
        displayName = name,
        lastName = lastName,
        gender = gender,
        isInsured = isInsured,
        labelId = labelId,
        privacyVersionAcceptedAt = privacyVersionAcceptedAt,
        birthDate = birthDate.asNullableLocalDateTime("dd-MM-yyyy"),
        customerGeneralPracticeDto = customerGeneralPractice?.let {
            // The practice block is only built when customerGeneralPractice is set. The entry type
            // chosen above and the top-level lastName are repeated inside it.
            CustomerGeneralPracticeDto(
                bsn = bsn?.toNullIfEmpty(),
                generalPracticeId = customerGeneralPractice?.generalPractice?.id,
                generalPracticeName = customerGeneralPractice?.generalPractice?.name,
                generalPracticeCenterId = customerGeneralPractice?.generalPracticeCenter?.id,
                generalPracticeCenterName = customerGeneralPractice?.generalPracticeCenter?.name,
                generalPractitionerId = customerGeneralPractice?.generalPractitioner?.id,
                generalPractitionerName = customerGeneralPractice?.generalPractitioner?.name,
                lastName = lastName,
                vacationDestinationName = customerGeneralPractice?.vacationDestination,
                ukrainianRefugeeDestinationName = customerGeneralPractice?.ukrainianRefugeeDestinationName,
                ukrainianRefugeeDestinationId = customerGeneralPractice?.ukrainianRefugeeDestinationId,
                entryType = type
            )
        },
        phoneNumber = phoneNumber,
        zipcode = zipcode,
        houseNumber = houseNumber
    )
}

/**
 * The customer as the server returns it. The birth date is given back as day-month-year, the form
 * the app sends.
 */
fun CustomerDto.mapToBasicInfo(): BasicInfo =
    BasicInfo(
        name = displayName.orEmpty(),
        age = age?.toString(),
        gender = gender.orEmpty(),
        isInsured = isInsured,
        lastName = lastName,
        customerGeneralPractice = customerGeneralPracticeDto?.mapToDomain(),
        birthDate = birthDate?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
        bsn = customerGeneralPracticeDto?.bsn,
        phoneNumber = phoneNumber,
        zipcode = zipcode,
        houseNumber = houseNumber
    )

/**
 * The reverse of the entry type mapping in mapToCustomerDto; a practice, centre or practitioner is
 * only given when its id is known.
 */
fun CustomerGeneralPracticeDto.mapToDomain(): CustomerGeneralPractice =
    CustomerGeneralPractice(
        generalPracticeCenter = generalPracticeCenterId?.let { GeneralCenter(it, generalPracticeCenterName.orEmpty()) },
        generalPractice = generalPracticeId?.let { GeneralPractice(it, generalPracticeName.orEmpty()) },
        generalPractitioner = generalPractitionerId?.let { GeneralPractitioner(it, generalPractitionerName.orEmpty()) },
        proposition = when (entryType) {
            CustomerEntryType.GENERAL_PRACTICE -> OriginTypeDomain.GP
            CustomerEntryType.GENERAL_PRACTICE_CENTER -> OriginTypeDomain.GP_CENTER
            CustomerEntryType.HOLIDAY_FOREIGN_TOURIST -> OriginTypeDomain.VACATION_OTHER
            CustomerEntryType.HOLIDAY_TOURIST -> OriginTypeDomain.VACATION_NL
            CustomerEntryType.UKRAINIAN -> OriginTypeDomain.UKRAINIAN
            CustomerEntryType.OTHER -> OriginTypeDomain.OTHERS
            // A missing entry type maps to no proposition. A null proposition sent through
            // mapToCustomerDto goes out as OTHER, so reading that DTO back here gives OTHERS, not
            // null.
            null -> null
        },
        vacationDestination = vacationDestinationName,
        ukrainianRefugeeDestinationName = ukrainianRefugeeDestinationName,
        ukrainianRefugeeDestinationId = ukrainianRefugeeDestinationId
    )

/**
 * The profile fields the user can edit, as a partial customer update. A non-numeric age is sent
 * as null; the birth date is read as day-month-year.
 */
fun mapToUpdateUserDto(userProfile: UserProfile): CustomerDto =
    with(userProfile) {
        // Device token, label, privacy acceptance and practice data are not set here, and the
        // profile's house number postfix is not sent.
        CustomerDto(
            age = age?.toIntOrNull(),
            displayName = name,
            lastName = lastname,
            gender = gender,
            isInsured = isInsured,
            email = email,
            birthDate = dateOfBirth.asNullableLocalDateTime("dd-MM-yyyy"),
            phoneNumber = phoneNumber,
            zipcode = zipcode,
            houseNumber = houseNumber
        )
    }
