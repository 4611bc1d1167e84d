/*
 * Converts triage dialog DTOs from the API into domain models. The dialog mapping calls the button
 * mapping for each button, which in turn maps the button's action type. A null at each level
 * carries through as null rather than throwing.
 */
package nl.selvilin.mapper

import nl.selvilin.api.model.triage.GenericDialogButtonActionType
import nl.selvilin.api.model.triage.GenericDialogButtonDto
import nl.selvilin.api.model.triage.GenericDialogDto
import nl.selvilin.domain.model.triage.DomainTriageDialogButton
import nl.selvilin.domain.model.triage.DomainTriageDialogButtonActionType
import nl.selvilin.domain.model.triage.DomainTriageDialogModel

/**
 * A null dialog gives null, and a null button list stays null rather than becoming empty.
 */
fun GenericDialogDto?.mapToDomain(): DomainTriageDialogModel? {
    return if (this != null) DomainTriageDialogModel(
        title = this.title,
        description = this.description,
        buttons = this.buttons?.map { it.mapToDomain() }
    ) else null
}

fun GenericDialogButtonDto.mapToDomain() = DomainTriageDialogButton(
    buttonText = this.buttonText,
    buttonAction = this.buttonAction.mapToDomain()
)

/**
 * The receiver is nullable. Null, or any action type not listed below, falls to else and yields
 * null, so unknown API values do not throw.
 */
fun GenericDialogButtonActionType?.mapToDomain(): DomainTriageDialogButtonActionType? {
    return when (this) {
        GenericDialogButtonActionType.NEXT -> DomainTriageDialogButtonActionType.NEXT
        GenericDialogButtonActionType.GO_TO_CHAT -> DomainTriageDialogButtonActionType.GO_TO_CHAT
        GenericDialogButtonActionType.GO_TO_MAIN_SCREEN -> DomainTriageDialogButtonActionType.GO_TO_MAIN_SCREEN
        else -> null
    }
}
