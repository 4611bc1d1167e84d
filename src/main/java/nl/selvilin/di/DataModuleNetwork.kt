package nl.selvilin.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every entry is a lazy singleton, so declaration order does not matter when one resolves another.
 */
object DataModule {
    val network: Module = module {
        single { OkHttpClientDefinition.invoke(this, it) }
        single { MoshiDefinition.invoke(this, it) }
        single { RetrofitDefinition.invoke(this, it) }
        single { NetworkManagerDefinition.invoke(this, it) }
        single { UserAgentInterceptorDefinition.invoke(this, it) }
    }
}
