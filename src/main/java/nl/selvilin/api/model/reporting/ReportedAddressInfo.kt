/*
 * Address parts sent with a report, each of which may be absent.
 */
package nl.selvilin.api.model.reporting

import androidx.annotation.Keep

@Keep
data class ReportedAddressInfo(
    val zipCode: String?,
    val houseNumber: String?,
    val houseNumberPostfix: String?
)
