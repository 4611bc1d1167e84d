// Stand-in for com.zenrelia.innolib.data.UserAgentInterceptor (the maker's own library, not published
// anywhere): an OkHttp interceptor that sets the User-Agent header on every request.
package com.zenrelia.innolib.data

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val parameters: UserAgentParameters) : Interceptor {

    /**
     * For example "dokterappke/2.5.5 (Android 14; Pixel 7)".
     */
    val userAgent: String
        get() = "${parameters.application}/${parameters.version} " +
            "(Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER_USER_AGENT, userAgent)
                .build()
        )

    private companion object {
        const val HEADER_USER_AGENT = "User-Agent"
    }
}
