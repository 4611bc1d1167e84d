/*
 * Self-test question answered through a list of Options; as a data class it supplies the hashCode
 * that SelfTestQuestion requires.
 */
package nl.selvilin.domain.selftest.selftest.model

data class YesOrNoOptionQuestion(
        override val code: String,
        override val description: String?,
        override val title: String,
        val options: List<Options>, override val skippablePageCount: Int) :
        SelfTestQuestion()
