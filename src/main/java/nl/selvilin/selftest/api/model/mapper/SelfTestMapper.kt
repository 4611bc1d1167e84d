/*
 * Converts the self-test network response into domain models. The response is split into
 * problem-area questionnaires plus one general question. Each remote question becomes a typed
 * question according to its type string, and option and module data are copied field by field.
 * Pages are counted per questionnaire, and only a question at page index 0 gets a nonzero
 * skippable page count.
 */
package nl.selvilin.selftest.api.model.mapper

import nl.selvilin.domain.selftest.selftest.model.MirroModule
import nl.selvilin.domain.selftest.selftest.model.MultiOptionQuestion
import nl.selvilin.domain.selftest.selftest.model.NumericQuestion
import nl.selvilin.domain.selftest.selftest.model.Options
import nl.selvilin.domain.selftest.selftest.model.Questionnaire
import nl.selvilin.domain.selftest.selftest.model.SelfTest
import nl.selvilin.domain.selftest.selftest.model.SelfTestQuestion
import nl.selvilin.domain.selftest.selftest.model.YesOrNoOptionQuestion
import nl.selvilin.selftest.api.model.MirroModuleDto
import nl.selvilin.selftest.api.model.OptionsDto
import nl.selvilin.selftest.api.model.ProblemAreaDto
import nl.selvilin.selftest.api.model.QuestionRemote
import nl.selvilin.selftest.api.model.QuestionType
import nl.selvilin.selftest.api.model.SelfTestResponse

/**
 * Extension function to map SelfTestResponse to SelfTest domain model.
 */
fun SelfTestResponse.mapToDomain(): SelfTest {
    return SelfTest(
        introduction = selfTestIntroduction,
        problemAreas = problemAreas.map { it.mapToDomain() },
        generalQuestionnaire = this.generalQuestion.mapToDomain(pageIndex = -1, totalPages = 1)
    )
}

/**
 * Extension function to map ProblemAreaDto to domain model.
 */
fun ProblemAreaDto.mapToDomain(): Questionnaire {
    return Questionnaire(
        code = code,
        questions = questions.mapIndexed { index, element -> element.mapToDomain(index, questions.size) },
        mirro = mirroModule.mapToDomain()
    )
}

/**
 * Extension function to map OptionsDto to domain model.
 */
fun OptionsDto.mapToDomain(): Options {
    return Options(
        code = code,
        title = title,
        score = score,
        skipEnabled = skipEnabled
    )
}

/**
 * Extension function to map MirroModuleDto to domain model.
 */
fun MirroModuleDto.mapToDomain(): MirroModule {
    return MirroModule(
        title = title,
        shortDescription = shortDescription,
        longDescription = longDescription,
        link = link,
        blogId = blogId
    )
}

/**
 * Extension function to map QuestionRemote to domain model.
 */
fun QuestionRemote.mapToDomain(pageIndex: Int, totalPages: Int): SelfTestQuestion {
    return when (QuestionType.fromString(type)) {
        // options!! throws a NullPointerException when a single-choice question arrives without
        // options.
        QuestionType.SINGLE_CHOICE ->
            MultiOptionQuestion(
                code = code,
                description = description,
                title = title,
                options = options!!.map { it.mapToDomain() },
                skippablePageCount = (pageIndex == 0).getSkippablePageCount(totalPages)
            )
        // The remote options are ignored; the two answers are fixed, each scoring 1 with skip
        // disabled.
        QuestionType.BOOLEAN ->
            YesOrNoOptionQuestion(
                code = code,
                description = description,
                title = title,
                options = listOf(Options("true", "Ja", 1, false), Options("false", "Nee", 1, false)),
                skippablePageCount = (pageIndex == 0).getSkippablePageCount(totalPages)
            )
        // Both bounds are required, and a missing minimum or maximum throws a NullPointerException
        // here.
        QuestionType.SLIDER ->
            NumericQuestion(
                code = code,
                description = description,
                title = title,
                maximum = maximum!!,
                minimum = minimum!!,
                skippablePageCount = (pageIndex == 0).getSkippablePageCount(totalPages)
            )

        else -> throw Throwable("Question type not supported")
    }
}

/**
 * The receiver means "is the first page", and count is the questionnaire's page total, so true
 * with 5 gives 4. Any non-first page gives 0, and true with 0 gives -1.
 */
fun Boolean.getSkippablePageCount(count: Int) = if (this) count - 1 else 0
