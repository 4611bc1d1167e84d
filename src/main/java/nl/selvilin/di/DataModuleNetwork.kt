package nl.selvilin.di

import com.squareup.moshi.Moshi
import nl.selvilin.api.utility.NetworkBuilder
import nl.selvilin.config.DataConfigProvider
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * The shared network instances of DataModule.network.
 */
internal val OkHttpClientDefinition: Definition<OkHttpClient> = {
    NetworkBuilder.newOkHttpClientInstance()
}

internal val MoshiDefinition: Definition<Moshi> = {
    NetworkBuilder.newMoshiInstance()
}

/**
 * Retrofit shares the single Moshi and OkHttpClient instances; the base URL comes from the
 * flavour's DataConfigProvider.
 */
internal val RetrofitDefinition: Definition<Retrofit> = {
    NetworkBuilder.newRetrofitInstance(get<Moshi>(), get<OkHttpClient>(), get<DataConfigProvider>().baseUrl)
}
