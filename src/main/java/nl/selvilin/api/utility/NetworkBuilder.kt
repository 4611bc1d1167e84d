package nl.selvilin.api.utility

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import nl.selvilin.api.adapter.ErrorCodeAdapter
import nl.selvilin.api.adapter.IdTypeAdapter
import nl.selvilin.api.adapter.LocalDateAdapter
import nl.selvilin.api.adapter.LocalDateTimeAdapter
import nl.selvilin.api.adapter.LocalTimeAdapter
import nl.selvilin.api.adapter.TriageQuestionTypeAdapter
import nl.selvilin.api.adapter.UserRoleAdapter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the shared OkHttp client, Moshi and Retrofit instances.
 */
object NetworkBuilder {

    private const val TIMEOUT_IN_SECONDS = 30L

    fun newOkHttpClientInstance(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .build()

    /**
     * The hand written *JsonAdapter classes are found by name; the reflective Kotlin factory comes
     * last and serves the classes that have none.
     */
    fun newMoshiInstance(): Moshi =
        Moshi.Builder()
            .add(LocalDateAdapter())
            .add(LocalDateTimeAdapter())
            .add(LocalTimeAdapter())
            .add(TriageQuestionTypeAdapter())
            .add(ErrorCodeAdapter())
            .add(UserRoleAdapter())
            .add(IdTypeAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()

    /**
     * The service paths are relative ("v1/..."), so [baseUrl] must end with a slash.
     */
    fun newRetrofitInstance(moshi: Moshi, okHttpClient: OkHttpClient, baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
}
