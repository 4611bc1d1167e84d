/*
 * One answer option: a code and title, plus a nullable score and skip flag.
 */
package nl.selvilin.domain.selftest.selftest.model

data class Options(
    val code: String,
    val title: String,
    val score: Int?,
    val skipEnabled: Boolean?
)
