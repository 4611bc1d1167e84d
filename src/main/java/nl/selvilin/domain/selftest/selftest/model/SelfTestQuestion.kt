/*
 * Sealed question base; subclasses must provide code, title, skippablePageCount and their own
 * hashCode.
 */
package nl.selvilin.domain.selftest.selftest.model

sealed class SelfTestQuestion {
  abstract val code: String
  abstract val title: String
  abstract val description: String?
  abstract val skippablePageCount: Int

  abstract override fun hashCode(): Int
}
