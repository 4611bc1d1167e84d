// Stand-in for net.sqlcipher.database.SupportFactory (net.zetetic:android-database-sqlcipher is served, but
// its native library does not load on the JVM host): a plain stand-in that hands the database on to the
// framework's SQLite. The passphrase is taken but not applied, so the file is not encrypted here.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory @JvmOverloads constructor(
    passphrase: ByteArray,
    clearPassphrase: Boolean = true,
) : SupportSQLiteOpenHelper.Factory {

    private val delegate = FrameworkSQLiteOpenHelperFactory()

    init {
        // Like SQLCipher, the key bytes are not kept once the factory has them.
        if (clearPassphrase) passphrase.fill(0)
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        delegate.create(configuration)
}
