/*
 * Holds an access token and its expiresIn value together with an optional apiKey.
 */
package nl.selvilin.api.model

class JWTLocal(val accessToken: String?, val expiresIn: Long, val apiKey: String?)
