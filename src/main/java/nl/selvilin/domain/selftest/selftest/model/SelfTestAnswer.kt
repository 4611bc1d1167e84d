/*
 * Wraps the full list of questionnaire answers submitted for a self-test.
 */
package nl.selvilin.domain.selftest.selftest.model

data class SelfTestAnswer(val answers: List<QuestionnaireAnswer>)
