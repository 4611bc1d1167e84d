package nl.selvilin.selftest.db

import android.content.Context
import androidx.room.Room
import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import nl.selvilin.PreferencesDao
import java.security.SecureRandom
import java.util.Base64

/**
 * Opens the self-test database, encrypted with the app's database key: the key kept (encrypted)
 * in the preferences, or a new random one that is stored there first.
 */
object MentalDatabaseProvider {

    private const val KEY_BYTES = 32

    fun provide(
        context: Context,
        databaseName: String,
        prefsDao: PreferencesDao,
        encrypter: KeyStoreEncrypter
    ): MentalDb {
        val passphrase = prefsDao.getDatabaseKey()?.takeIf { it.isNotEmpty() }?.let { encrypter.decrypt(it) }
            ?: newKey().also { prefsDao.setDatabaseKey(encrypter.encrypt(it)) }
        val factory = SupportFactory(SQLiteDatabase.getBytes(passphrase.toCharArray()))
        return Room.databaseBuilder(context, MentalDb::class.java, databaseName)
            .openHelperFactory(factory)
            .build()
    }

    private fun newKey(): String {
        val bytes = ByteArray(KEY_BYTES)
        SecureRandom().nextBytes(bytes)
        return Base64.getEncoder().encodeToString(bytes)
    }
}
