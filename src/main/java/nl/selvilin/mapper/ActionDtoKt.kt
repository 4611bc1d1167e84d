/*
 * Translates chat actions in two directions: an ActionDto from the API becomes a stored
 * ActionLocal, and an ActionLocal becomes the domain ActionMessage. On the way to the domain, the
 * action type and each context key are mapped to their domain counterparts, and a video
 * appointment date string becomes epoch milliseconds. Confirmation actions also get an IS_ENABLED
 * value from the caller's disabled flag when the stored context lacks one.
 */
package nl.selvilin.mapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.selvilin.api.model.chat.ActionDto
import nl.selvilin.api.model.chat.ActionType
import nl.selvilin.db.model.ActionLocal
import nl.selvilin.domain.model.chat.ActionMessage
import nl.selvilin.domain.model.chat.ActionParameters
import nl.selvilin.domain.utilities.extensions.toEpochMilli

fun ActionLocal.mapToDomain(disabled: Boolean): ActionMessage {
    // The when has no else branch, so every API ActionType must be listed here; a new one stops
    // this from compiling until it is mapped.
    val actionType = when (this.actionType) {
        ActionType.CONFIRM_PERSONAL_DATA -> nl.selvilin.domain.model.chat.ActionType.CONFIRM_PERSONAL_DATA
        ActionType.CONFIRM_APPOINTMENT -> nl.selvilin.domain.model.chat.ActionType.CONFIRM_APPOINTMENT
        ActionType.OPEN_FACETALK -> nl.selvilin.domain.model.chat.ActionType.OPEN_FACETALK
        ActionType.VIDEO_CHAT -> nl.selvilin.domain.model.chat.ActionType.VIDEO_CHAT
        ActionType.CREATE_APPOINTMENT -> nl.selvilin.domain.model.chat.ActionType.CREATE_APPOINTMENT
        ActionType.SURVEY -> nl.selvilin.domain.model.chat.ActionType.SURVEY
        ActionType.START_TRIAGE -> nl.selvilin.domain.model.chat.ActionType.START_TRIAGE
        ActionType.OPEN_DOCUMENT -> nl.selvilin.domain.model.chat.ActionType.OPEN_DOCUMENT
    }
    val context: MutableMap<ActionParameters, String> = mutableMapOf()
    for (item in this.context.keys) {
        // Keys that resolve to none of the listed parameters all land on UNKNOWN, and the three
        // URL kinds collapse to URL. When several such keys are present, the one iterated last
        // wins.
        val actionParam = when (nl.selvilin.api.model.chat.ActionParameters.fromString(item)) {
            nl.selvilin.api.model.chat.ActionParameters.IS_ENABLED -> {
                ActionParameters.IS_ENABLED
            }
            nl.selvilin.api.model.chat.ActionParameters.APPOINTMENT_ID -> {
                ActionParameters.APPOINTMENT_ID
            }
            nl.selvilin.api.model.chat.ActionParameters.ACTION_TEXT -> {
                ActionParameters.ACTION_TEXT
            }
            nl.selvilin.api.model.chat.ActionParameters.MEDICAL_AREA -> {
                ActionParameters.MEDICAL_AREA
            }
            nl.selvilin.api.model.chat.ActionParameters.VIDEO_URL -> {
                ActionParameters.URL
            }
            nl.selvilin.api.model.chat.ActionParameters.DOCUMENT_URL -> {
                ActionParameters.URL
            }
            nl.selvilin.api.model.chat.ActionParameters.SURVEY_URL -> {
                ActionParameters.URL
            }
            nl.selvilin.api.model.chat.ActionParameters.VIDEO_APPOINTMENT_DATE -> {
                ActionParameters.VIDEO_APPOINTMENT_DATE
            }
            else -> ActionParameters.UNKNOWN
        }
        // Each stored value is cast to String, so a non-string value throws ClassCastException.
        context[actionParam] = this.context[item] as String

        if (actionParam == ActionParameters.VIDEO_APPOINTMENT_DATE) {
            // The raw text must match yyyy-MM-dd HH:mm:ss or parsing throws. On success, the entry
            // written just above is replaced by the epoch milliseconds as a string.
            val videoAppointmentDate = LocalDateTime.parse(
                this.context[nl.selvilin.api.model.chat.ActionParameters.VIDEO_APPOINTMENT_DATE.key] as String?,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            )
            context[actionParam] = videoAppointmentDate.toEpochMilli().toString()
        }
    }

    when (actionType) {
        nl.selvilin.domain.model.chat.ActionType.CONFIRM_PERSONAL_DATA, nl.selvilin.domain.model.chat.ActionType.CONFIRM_APPOINTMENT -> {
            // Only the two confirmation types get a default. With IS_ENABLED missing or empty and
            // disabled true, the value becomes "false". Records built by mapToLocal already hold
            // "true", so the flag only counts for contexts without that value.
            if (context[ActionParameters.IS_ENABLED].isNullOrEmpty()) {
                context[ActionParameters.IS_ENABLED] = (!disabled).toString()
            }
        }
        else -> Unit
    }

    return ActionMessage(
        type = actionType,
        context = context
    )
}

fun ActionDto.mapToLocal(): ActionLocal {
    val context: MutableMap<String, Any> = this.context.toMutableMap()
    // Whatever the DTO sent for IS_ENABLED is overwritten, so every action stored through here
    // starts enabled.
    context[nl.selvilin.api.model.chat.ActionParameters.IS_ENABLED.key] = "true"
    return ActionLocal(
        actionType = type,
        context = context
    )
}
