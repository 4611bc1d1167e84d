/*
 * Groups a coded list of questions with its attached MirroModule.
 */
package nl.selvilin.domain.selftest.selftest.model

data class Questionnaire(val code: String, val questions: List<SelfTestQuestion>,
    val mirro: MirroModule)
