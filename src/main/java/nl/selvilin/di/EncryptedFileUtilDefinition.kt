/*
 * Koin factory that builds an EncryptedFileUtil from the scope's Android context and ignores any
 * parameters passed in.
 */
package nl.selvilin.di

import nl.selvilin.utilities.EncryptedFileUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EncryptedFileUtilDefinition {
    operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): EncryptedFileUtil = EncryptedFileUtil(scope.androidContext())
}
