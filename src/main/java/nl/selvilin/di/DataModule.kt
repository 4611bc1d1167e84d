package nl.selvilin.di

import okhttp3.Authenticator
import org.koin.dsl.module

object DataModule {
    // Singleton utilities, registered in the root scope
    val utils = module {
        single { params -> KeyStoreEncrypterDefinition(this, params) }
        single { params -> JWTHandlerDefinition(this, params) }
        // Registered under the Authenticator interface only, so a get of the concrete class finds
        // no definition.
        single<Authenticator> { params -> AuthenticatorDefinition(this, params) }
        single { params -> NetworkStatusListenerDefinition(this, params) }
        single { params -> RetryMessagesUtilityDefinition(this, params) }
        single { params -> EncryptedFileUtilDefinition(this, params) }
    }
}
