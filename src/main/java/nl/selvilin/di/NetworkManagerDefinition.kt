/*
 * Assembles the NetworkManager from six collaborators resolved by type from Koin, including
 * OkHttpClient, Retrofit and Moshi.
 */
package nl.selvilin.di

import nl.selvilin.api.utility.NetworkManager
import org.koin.core.definition.Definition

internal val NetworkManagerDefinition: Definition<NetworkManager> = {
    NetworkManager(
        client = get(),
        retrofit = get(),
        jwtHandler = get(),
        encryptedFileUtil = get(),
        moshi = get(),
        userAgentInterceptor = get()
    )
}
