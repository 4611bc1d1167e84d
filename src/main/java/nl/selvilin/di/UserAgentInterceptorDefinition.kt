/*
 * Builds the UserAgentInterceptor from the DataConfigProvider's label code and an app version
 * string.
 */
package nl.selvilin.di

import com.zenrelia.innolib.data.UserAgentInterceptor
import com.zenrelia.innolib.data.UserAgentParameters
import nl.selvilin.config.DataConfigProvider
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * The version is resolved as a String qualified by the name "appVersion", so that named binding
 * must be registered or resolution fails.
 */
internal val UserAgentInterceptorDefinition: Definition<UserAgentInterceptor> = {
    UserAgentInterceptor(
        UserAgentParameters(
            application = get<DataConfigProvider>().labelCode,
            version = get<String>(named("appVersion"))
        )
    )
}
