/*
 * Problem area results plus the general score; hasProblems is mutable and defaults to true.
 */
package nl.selvilin.domain.selftest.selftest.model

data class SelfTestResult(val results: List<ProblemAreaResult>, val generalQuestionScore: Int,
    var hasProblems: Boolean = true)
