/*
 * Advice text with optional outcome modules and an optional Mirro flag.
 */
package nl.selvilin.domain.selftest.selftest.model

data class Advice(
    val adviceText: String,
    val outComes: List<OutcomeModule>?,
    val useMirro: Boolean?
)
