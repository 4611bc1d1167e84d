/*
 * Personal details sent with a report. userIsPatient tells whether the user is the patient, and
 * the relation, birth date, bsn and address may be null.
 */
package nl.selvilin.api.model.reporting

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class ReportedUserInfoRequest(
    val userIsPatient: Boolean,
    val name: String,
    val lastName: String,
    val relationToUser: String?,
    val gender: String,
    val email: String,
    val phoneNumber: String,
    val dateOfBirth: LocalDateTime?,
    val bsn: String?,
    val address: ReportedAddressInfo?
)
