package nl.selvilin.selftest.selftest.model.result

import nl.selvilin.domain.selftest.selftest.model.SelfTestSeverity

/**
 * The rows of the self-test result screen.
 */
sealed class ResultItem

/**
 * The overall severity of the result.
 */
data class ComplaintSeverityChatItem(val severity: SelfTestSeverity) : ResultItem()

/**
 * A problem area the user can choose to work on.
 */
data class ComplaintResultItem(val code: String, val title: String, val description: String) : ResultItem()

/**
 * The heading above the problem areas.
 */
object ResultPageHeader : ResultItem()
