package nl.selvilin.api

import nl.selvilin.api.model.JWTDto
import nl.selvilin.api.model.JWTLocal

/**
 * Keeps the current access token.
 */
interface JWTHandler {

    fun getJWTData(): JWTLocal

    fun saveJWTData(jwtDto: JWTDto)
}
