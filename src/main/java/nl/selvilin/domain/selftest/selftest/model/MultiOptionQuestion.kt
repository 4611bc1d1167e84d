/*
 * Self-test question whose answer is picked from a list of Options entries.
 */
package nl.selvilin.domain.selftest.selftest.model

data class MultiOptionQuestion(
    override val code: String,
    override val description: String?,
    override val title: String,
    val options: List<Options>,
    override val skippablePageCount: Int
) : SelfTestQuestion()
