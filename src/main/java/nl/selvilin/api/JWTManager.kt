/*
 * Sits between the token endpoint's JWTDto and the encrypted values in PreferencesDao. saveJWTData
 * encrypts the token before storing it, and getJWTData decrypts the token and API key and returns
 * them together with the expiry, which is stored unencrypted.
 */
package nl.selvilin.api

import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import nl.selvilin.PreferencesDao
import nl.selvilin.api.model.JWTDto
import nl.selvilin.api.model.JWTLocal

/**
 * Stores the access token encrypted in preferences. The API key comes from the (encrypted) key
 * stored at registration.
 */
class JWTManager(
    private val encrypter: KeyStoreEncrypter,
    private val preferencesDao: PreferencesDao,
) : JWTHandler {

    override fun getJWTData(): JWTLocal {
        val accessToken = preferencesDao.getAccessToken()?.let { encrypter.decrypt(it) }
        // An empty stored API key gives null instead of being passed to decrypt.
        val apiKey = preferencesDao.getApiKey()?.let { if (it.isNotEmpty()) encrypter.decrypt(it) else null }
        return JWTLocal(
            accessToken = accessToken,
            expiresIn = preferencesDao.getAccessTokenExpiresIn(),
            apiKey = apiKey
        )
    }

    override fun saveJWTData(jwtDto: JWTDto) {
        // A null token is stored as null without calling encrypt, and the expiry is overwritten in
        // every case.
        preferencesDao.setAccessToken(jwtDto.accessToken?.let { encrypter.encrypt(it) })
        preferencesDao.setAccessTokenExpiresIn(jwtDto.expiresIn)
    }
}
