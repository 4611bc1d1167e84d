/*
 * Converts triage domain models into their UI presentation models. The DomainTriageModel extension
 * is the entry point: it hands the question, previous answer and popup to overloaded
 * mapToPresentation functions, and the state and action enums to when-based mappers. All other
 * scalar fields are copied unchanged. Answers and dialog buttons are mapped one element at a time.
 * A null nested object maps to null.
 */
package nl.selvilin.ui.mappers

import nl.selvilin.domain.model.triage.DomainTriageActionType
import nl.selvilin.domain.model.triage.DomainTriageAnswer
import nl.selvilin.domain.model.triage.DomainTriageDialogButton
import nl.selvilin.domain.model.triage.DomainTriageDialogButtonActionType
import nl.selvilin.domain.model.triage.DomainTriageDialogModel
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.model.triage.DomainTriagePreviousAnswer
import nl.selvilin.domain.model.triage.DomainTriageQuestion
import nl.selvilin.domain.model.triage.DomainTriageState
import nl.selvilin.ui.triage.model.TriageActionTypePresentation
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.triage.model.TriageDialogButtonActionTypePresentation
import nl.selvilin.ui.triage.model.TriageDialogButtonModel
import nl.selvilin.ui.triage.model.TriageDialogModel
import nl.selvilin.ui.triage.model.TriageModel
import nl.selvilin.ui.triage.model.TriagePreviousAnswer
import nl.selvilin.ui.triage.model.TriageQuestion
import nl.selvilin.ui.triage.model.TriageStatePresentation

//region mappers
fun DomainTriageModel.mapToPresentation() = TriageModel(
    question = questionDomain?.let { mapToPresentation(it) },
    state = mapTriageState(state),
    progress = progress,
    action = mapActionType(action),
    urgency = urgency,
    previousSelectedAnswer = mapToPresentation(previousSelectedAnswer),
    isGoBackAllowed = isGoBackAllowed,
    popup = mapToPresentation(popup)
)

/**
 * Returns null when there is no previous answer; otherwise each field is copied one to one, with
 * no transformation.
 */
fun mapToPresentation(answer: DomainTriagePreviousAnswer?): TriagePreviousAnswer? {
    return answer?.let { domain ->
        TriagePreviousAnswer(
            questionId = domain.questionId,
            type = domain.type,
            answer = domain.answer,
            images = domain.images,
            description = domain.description
        )
    }
}

/**
 * Takes a non-null question, because the entry point calls it only inside let. For the question
 * with id "C-MEDAREA", isUncertainAllowed is forced to true whatever the domain says; every other
 * question keeps its own flag.
 */
fun mapToPresentation(question: DomainTriageQuestion) = TriageQuestion(
    questionId = question.questionId,
    title = question.title,
    description = question.description,
    imageUrl = question.imageUrl,
    questionTypeDomain = question.questionTypeDomain,
    isRequired = question.isRequired,
    isUncertainAllowed = if (question.questionId == "C-MEDAREA") true else question.isUncertainAllowed,
    answers = mapToPresentation(question.answersDomain)
)

/**
 * Maps the answers in order, so the output has the same size and order as the input, and an empty
 * list gives an empty list. The synonyms are turned into a List with toList().
 */
fun mapToPresentation(list: List<DomainTriageAnswer>) = list.map { domain ->
    TriageAnswer(
        answerId = domain.answerId,
        synonyms = domain.synonyms.toList(),
        text = domain.text,
        answerKey = domain.answerKey,
        action = domain.action,
        urgency = domain.urgency,
        answerDescription = domain.answerDescription
    )
}

/**
 * Any value outside the seven listed cases, null included, maps to null, so the presentation
 * action can be missing.
 */
fun mapActionType(type: DomainTriageActionType?): TriageActionTypePresentation? {
    return when (type) {
        DomainTriageActionType.NEXT -> TriageActionTypePresentation.NEXT
        DomainTriageActionType.SKIP_NEXT -> TriageActionTypePresentation.SKIP_NEXT
        DomainTriageActionType.ASK_FOR_CHAT -> TriageActionTypePresentation.ASK_FOR_CHAT
        DomainTriageActionType.UNAUTHORIZED -> TriageActionTypePresentation.UNAUTHORIZED
        DomainTriageActionType.FINISH_TO_HOME -> TriageActionTypePresentation.FINISH_TO_HOME
        DomainTriageActionType.FINISH_EHIC -> TriageActionTypePresentation.FINISH_EHIC
        DomainTriageActionType.FINISH -> TriageActionTypePresentation.FINISH
        else -> null
    }
}

/**
 * The when has no else branch and returns a non-null value, so it compiles only while every
 * DomainTriageState constant is covered. A new domain state needs a matching case here.
 */
fun mapTriageState(state: DomainTriageState): TriageStatePresentation {
    return when (state) {
        DomainTriageState.NEW -> TriageStatePresentation.NEW
        DomainTriageState.IN_PROGRESS -> TriageStatePresentation.IN_PROGRESS
        DomainTriageState.CLOSED -> TriageStatePresentation.CLOSED
        DomainTriageState.FINISHED -> TriageStatePresentation.FINISHED
        DomainTriageState.PERMANENTLY_CLOSED -> TriageStatePresentation.PERMANENTLY_CLOSED
        DomainTriageState.EHIC_UPLOAD -> TriageStatePresentation.EHIC_UPLOAD
        DomainTriageState.FINISHED_TO_HOME -> TriageStatePresentation.FINISHED_TO_HOME
    }
}

/**
 * A null dialog gives null. Null buttons stay null; a present list is mapped button by button into
 * a mutable list.
 */
fun mapToPresentation(model: DomainTriageDialogModel?): TriageDialogModel? {
    return when {
        model == null -> null
        else -> TriageDialogModel(
            title = model.title,
            description = model.description,
            buttons = model.buttons?.map { mapToDomain(it) }?.toMutableList()
        )
    }
}

/**
 * Converts a domain dialog button to the presentation button model, mapping its action through the
 * nullable overload below.
 */
fun mapToDomain(button: DomainTriageDialogButton) = TriageDialogButtonModel(
    buttonText = button.buttonText,
    buttonAction = mapToPresentation(button.buttonAction)
)

/**
 * An unlisted or null action type gives null, so a button can carry no action.
 */
fun mapToPresentation(type: DomainTriageDialogButtonActionType?): TriageDialogButtonActionTypePresentation? {
    return when (type) {
        DomainTriageDialogButtonActionType.NEXT -> TriageDialogButtonActionTypePresentation.NEXT
        DomainTriageDialogButtonActionType.GO_TO_CHAT -> TriageDialogButtonActionTypePresentation.GO_TO_CHAT
        DomainTriageDialogButtonActionType.GO_TO_MAIN_SCREEN -> TriageDialogButtonActionTypePresentation.GO_TO_MAIN_SCREEN
        else -> null
    }
}
//endregion
