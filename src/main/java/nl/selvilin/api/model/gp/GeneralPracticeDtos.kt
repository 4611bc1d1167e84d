/*
 * Plain id-and-name pairs for general practices, centers, practitioners and vacation destinations,
 * each with its own type so that one cannot be passed as another.
 */
package nl.selvilin.api.model.gp

import androidx.annotation.Keep

@Keep
data class GeneralPracticeDto(val id: String, val name: String)

@Keep
data class GeneralCenterDto(val id: String, val name: String)

@Keep
data class GeneralPractitionerDto(val id: String, val name: String)

@Keep
data class VacationDestinationDto(val id: String, val name: String)
