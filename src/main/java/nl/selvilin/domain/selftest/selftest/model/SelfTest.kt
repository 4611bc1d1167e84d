/*
 * Self-test definition: introduction text, problem area questionnaires and one general question.
 */
package nl.selvilin.domain.selftest.selftest.model

data class SelfTest(
        val introduction: String,
        val problemAreas: List<Questionnaire>,
        val generalQuestionnaire: SelfTestQuestion)
