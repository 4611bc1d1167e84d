/*
 * Pairs a problem area code with its severity and its integer score.
 */
package nl.selvilin.domain.selftest.selftest.model

data class ProblemAreaResult(val problemAreaCode: String, val severity: SelfTestSeverity,
    val score: Int)
