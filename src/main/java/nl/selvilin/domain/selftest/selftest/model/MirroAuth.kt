/*
 * A URL paired with an integer expiry value for it.
 */
package nl.selvilin.domain.selftest.selftest.model

data class MirroAuth(
    val url: String,
    val expiresIn: Int
)
