package nl.selvilin.selftest.api.model.mapper

import nl.selvilin.domain.selftest.selftest.model.Advice
import nl.selvilin.domain.selftest.selftest.model.MirroAuth
import nl.selvilin.domain.selftest.selftest.model.ProblemAreaResult
import nl.selvilin.domain.selftest.selftest.model.QuestionnaireAnswer
import nl.selvilin.domain.selftest.selftest.model.SelectedProblemArea
import nl.selvilin.domain.selftest.selftest.model.SelfTestAnswer
import nl.selvilin.domain.selftest.selftest.model.SelfTestResult
import nl.selvilin.domain.selftest.selftest.model.SelfTestSeverity
import nl.selvilin.domain.selftest.selftest.model.Trajectory
import nl.selvilin.selftest.api.model.MirroAuthDto
import nl.selvilin.selftest.api.model.ProblemAreaResultDto
import nl.selvilin.selftest.api.model.QuestionnaireAnswerDto
import nl.selvilin.selftest.api.model.SelectedProblemAreaDto
import nl.selvilin.selftest.api.model.SelfTestAnswerDto
import nl.selvilin.selftest.api.model.SelfTestResultRemote
import nl.selvilin.selftest.api.model.TrajectoryDto
import java.time.Instant

/**
 * The server lists only the problem areas it found; an empty list means no problems.
 */
fun SelfTestResultRemote.mapToDomain(): SelfTestResult = SelfTestResult(
    results = results.map { it.mapToDomain() },
    generalQuestionScore = generalQuestionScore,
    hasProblems = results.isNotEmpty()
)

fun ProblemAreaResultDto.mapToDomain(): ProblemAreaResult = ProblemAreaResult(
    problemAreaCode = problemAreaCode,
    severity = score.toSeverity(),
    score = score
)

/**
 * Score bands of a problem area: 0 none, up to 5 mild, up to 10 moderate, above that severe.
 */
private fun Int.toSeverity(): SelfTestSeverity = when {
    this <= 0 -> SelfTestSeverity.NONE
    this <= 5 -> SelfTestSeverity.MILD
    this <= 10 -> SelfTestSeverity.MODERATE
    else -> SelfTestSeverity.SEVERE
}

/**
 * A trajectory from the server is not stored yet, so it has no local id (0) and is open; its
 * creation date is now.
 */
fun TrajectoryDto.mapToDomain(): Trajectory = Trajectory(
    id = 0L,
    advice = Advice(adviceText = adviceText, outComes = outcomes, useMirro = useMirro),
    mirroModule = mirroModule.mapToDomain(),
    isClosed = false,
    createdDate = Instant.now().toEpochMilli()
)

fun MirroAuthDto.mapToDomain(): MirroAuth = MirroAuth(url = url, expiresIn = expiresIn)

fun SelfTestAnswer.mapToRemote(): SelfTestAnswerDto = SelfTestAnswerDto(answers.map { it.mapToRemote() })

fun QuestionnaireAnswer.mapToRemote(): QuestionnaireAnswerDto = QuestionnaireAnswerDto(
    id = id,
    booleanAnswer = booleanAnswer,
    sliderAnswer = sliderAnswer,
    choiceCode = choiceCode
)

fun SelectedProblemArea.mapToRemote(): SelectedProblemAreaDto = SelectedProblemAreaDto(
    generalQuestionScore = generalQuestionScore,
    problemAreaCode = problemAreaCode,
    score = score
)
