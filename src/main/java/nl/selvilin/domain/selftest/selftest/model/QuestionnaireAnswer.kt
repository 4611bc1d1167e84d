/*
 * One answer by id; the boolean, slider and choice fields are each nullable.
 */
package nl.selvilin.domain.selftest.selftest.model

data class QuestionnaireAnswer(val id: String, val booleanAnswer: Boolean?, val sliderAnswer: Int?,
    val choiceCode: String?)
