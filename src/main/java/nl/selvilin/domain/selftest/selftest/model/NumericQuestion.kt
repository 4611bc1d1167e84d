/*
 * Self-test question answered with a number, with maximum and minimum bounds for it.
 */
package nl.selvilin.domain.selftest.selftest.model

data class NumericQuestion(
    override val code: String,
    override val description: String?,
    override val title: String,
    val maximum: Int,
    val minimum: Int,
    override val skippablePageCount: Int
) : SelfTestQuestion()
