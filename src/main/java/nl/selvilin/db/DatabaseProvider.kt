package nl.selvilin.db

import android.content.Context
import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import java.security.SecureRandom
import nl.selvilin.PreferencesDao
import nl.selvilin.utilities.extensions.toHex

/**
 * Opens the encrypted app database. Its passphrase is made once at random and kept in
 * preferences, encrypted with the keystore key.
 */
object DatabaseProvider {

    private const val KEY_SIZE_IN_BYTES = 32

    fun provide(
        context: Context,
        databaseName: String,
        preferencesDao: PreferencesDao,
        encrypter: KeyStoreEncrypter
    ): DB {
        val encryptedKey = preferencesDao.getDatabaseKey() ?: createKey(encrypter).also {
            preferencesDao.setDatabaseKey(it)
        }
        return DB.newInstance(context, databaseName, encrypter.decrypt(encryptedKey))
    }

    private fun createKey(encrypter: KeyStoreEncrypter): String {
        val bytes = ByteArray(KEY_SIZE_IN_BYTES)
        SecureRandom().nextBytes(bytes)
        return encrypter.encrypt(bytes.toHex())
    }
}
