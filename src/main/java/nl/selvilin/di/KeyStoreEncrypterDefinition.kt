/*
 * Creates the KeyStoreEncrypter binding by passing the Android context and the configured
 * application id to KeystoreEncrypterBuilder and returning its build() result.
 */
package nl.selvilin.di

import android.content.Context
import com.zenrelia.innolib.encryptedpreferences.KeystoreEncrypterBuilder
import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import nl.selvilin.config.DataConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KeyStoreEncrypterDefinition : (Scope, ParametersHolder) -> KeyStoreEncrypter {

    override fun invoke(scope: Scope, params: ParametersHolder): KeyStoreEncrypter {
        val context: Context = scope.androidContext()
        // The application id comes from DataConfigProvider rather than the context, so this
        // encrypter depends on that config binding being registered.
        val dataConfigProvider: DataConfigProvider = scope.get()

        return KeystoreEncrypterBuilder(
            context,
            dataConfigProvider.applicationId,
        ).build()
    }
}
