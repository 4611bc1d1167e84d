/*
 * Turns the triage API responses into domain triage models. The two response mappers build a
 * DomainTriageModel and leave each optional part null when it is absent. The question, its
 * answers, the previous answer and the enums are handed to the smaller mappers below. Each enum is
 * converted by constant name through valueOf, so a wire constant with no domain counterpart throws
 * IllegalArgumentException and fails the whole mapping.
 */
package nl.selvilin.mapper

import nl.selvilin.api.model.triage.StartTriageResponse
import nl.selvilin.api.model.triage.TriageActionType
import nl.selvilin.api.model.triage.TriageAnswerDto
import nl.selvilin.api.model.triage.TriageNextQuestionDto
import nl.selvilin.api.model.triage.TriagePreviousAnswerDto
import nl.selvilin.api.model.triage.TriageQuestionDto
import nl.selvilin.api.model.triage.TriageQuestionType
import nl.selvilin.api.model.triage.TriageState
import nl.selvilin.domain.model.triage.DomainTriageActionType
import nl.selvilin.domain.model.triage.DomainTriageAnswer
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.model.triage.DomainTriagePreviousAnswer
import nl.selvilin.domain.model.triage.DomainTriageQuestion
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.domain.model.triage.DomainTriageState

/**
 * The first (or resumed) step of a triage.
 */
fun StartTriageResponse.mapToDomain(): DomainTriageModel =
    DomainTriageModel(
        questionDomain = question?.mapToDomain(),
        state = state.mapToDomain(),
        isGoBackAllowed = isGoBackAllowed,
        popup = popup.mapToDomain()
    )

/**
 * The step after an answer (or before, for a previous question); the state stays in progress.
 */
fun TriageNextQuestionDto.mapToDomain(): DomainTriageModel =
    DomainTriageModel(
        questionDomain = question?.mapToDomain(),
        progress = progress,
        action = action?.mapToDomain(),
        urgency = urgency,
        previousSelectedAnswer = previousAnswer?.mapToDomain(),
        isGoBackAllowed = isGoBackAllowed,
        popup = popup.mapToDomain()
    )

/**
 * Missing texts become empty strings and a missing answer list an empty one.
 */
fun TriageQuestionDto.mapToDomain(): DomainTriageQuestion =
    DomainTriageQuestion(
        questionId = id,
        title = title,
        description = description.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        questionTypeDomain = type.mapToDomain(),
        isRequired = isRequired,
        isUncertainAllowed = isUncertainAllowed,
        answersDomain = answers.orEmpty().map { it.mapToDomain() }
    )

/**
 * The optional synonym list becomes a set. A null list gives an empty set and duplicates collapse,
 * so ["a", "a", "b"] becomes {"a", "b"}. Every other field is copied as is.
 */
fun TriageAnswerDto.mapToDomain(): DomainTriageAnswer =
    DomainTriageAnswer(
        answerId = id,
        synonyms = synonyms.orEmpty().toSet(),
        text = answerText,
        answerKey = answerKey,
        action = action,
        urgency = urgency,
        answerDescription = answerDescription
    )

/**
 * The previous answer's domainType goes through the enum mapper and preText becomes the
 * description. The answer and images are passed on unchanged.
 */
fun TriagePreviousAnswerDto.mapToDomain(): DomainTriagePreviousAnswer =
    DomainTriagePreviousAnswer(
        questionId = questionId,
        type = domainType.mapToDomain(),
        answer = answer,
        images = images,
        description = preText
    )

/**
 * The domain enums hold the same constants as the wire ones.
 */
fun TriageQuestionType.mapToDomain(): DomainTriageQuestionType = DomainTriageQuestionType.valueOf(name)

/**
 * This uses the same name lookup, and StartTriageResponse maps its state with it, so an unknown
 * state name makes that mapping throw.
 */
fun TriageState.mapToDomain(): DomainTriageState = DomainTriageState.valueOf(name)

/**
 * This uses the same name lookup for action types, with the same exception for a name the domain
 * enum lacks.
 */
fun TriageActionType.mapToDomain(): DomainTriageActionType = DomainTriageActionType.valueOf(name)
