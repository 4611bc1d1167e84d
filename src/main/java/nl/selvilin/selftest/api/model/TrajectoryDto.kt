/*
 * Trajectory returned when a problem area or none is selected. Outcomes are parsed straight into
 * domain OutcomeModule objects, and outcomes and useMirro may be null.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.selvilin.domain.selftest.selftest.model.OutcomeModule

@Keep
@JsonClass(generateAdapter = true)
data class TrajectoryDto(
    @Json(name = "adviceText") val adviceText: String,
    @Json(name = "outcomes") val outcomes: List<OutcomeModule>?,
    @Json(name = "useMirro") val useMirro: Boolean?,
    @Json(name = "mirroModule") val mirroModule: MirroModuleDto
)
