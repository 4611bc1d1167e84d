package nl.selvilin.selftest.repository

import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import nl.selvilin.PreferencesDao
import nl.selvilin.db.DB
import nl.selvilin.domain.selftest.repository.MentalSessionProvider
import nl.selvilin.selftest.db.MentalDb

/**
 * The app's session repository, extended with the self-test database: wiping all data also
 * empties it, and wipeSelfTest empties only it.
 */
class SessionRepository(
    prefsDao: PreferencesDao,
    database: DB,
    encrypter: KeyStoreEncrypter,
    private val mentalDb: MentalDb,
) : nl.selvilin.repository.SessionRepository(prefsDao, database, encrypter), MentalSessionProvider {

    override fun wipeAllData() {
        super.wipeAllData()
        mentalDb.clearAllTables()
    }

    override fun wipeSelfTest() {
        mentalDb.clearAllTables()
    }
}
