/*
 * Stand-in server (stubs/server), for the app's backend: the JWT access tokens it hands out.
 * Tokens are HS256-signed JWTs with the user id as subject and an expiry; a token is refused when
 * its signature is wrong, it has expired, or it was issued before the last expireAll().
 */
package nl.selvilin.server

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Clock
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class Tokens(private val clock: () -> Clock) {
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val encoder = Base64.getUrlEncoder().withoutPadding()
    private val decoder = Base64.getUrlDecoder()

    @Volatile
    private var generation = 0

    /** A new token for [userId], valid for [lifetimeSeconds]. */
    fun issue(userId: String, lifetimeSeconds: Long): String {
        val now = clock().instant().epochSecond
        val header = encode(Json.write(mapOf("alg" to "HS256", "typ" to "JWT")))
        val payload = encode(
            Json.write(
                mapOf(
                    "sub" to userId, "iat" to now, "exp" to now + lifetimeSeconds,
                    "gen" to generation, "jti" to UUID.randomUUID().toString()
                )
            )
        )
        return "$header.$payload.${sign("$header.$payload")}"
    }

    /** The user id of a valid [token], or null. */
    fun verify(token: String): String? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val expected = sign("${parts[0]}.${parts[1]}")
        if (!MessageDigest.isEqual(expected.toByteArray(), parts[2].toByteArray())) return null
        val claims = try {
            Json.parse(String(decoder.decode(parts[1]))).asObject()
        } catch (e: Exception) {
            null
        } ?: return null
        val exp = (claims["exp"] as? Number)?.toLong() ?: return null
        if (clock().instant().epochSecond >= exp) return null
        if ((claims["gen"] as? Number)?.toInt() != generation) return null
        return claims.str("sub")
    }

    /** Makes every token issued so far invalid. */
    fun expireAll() {
        generation++
    }

    private fun encode(text: String) = encoder.encodeToString(text.toByteArray())

    private fun sign(text: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret, "HmacSHA256"))
        return encoder.encodeToString(mac.doFinal(text.toByteArray()))
    }
}
