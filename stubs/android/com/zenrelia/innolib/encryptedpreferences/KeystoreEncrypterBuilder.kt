// Stand-in for com.zenrelia.innolib.encryptedpreferences.KeystoreEncrypterBuilder (the maker's own library,
// not published anywhere): builds a KeyStoreEncrypter whose AES key lives in the "AndroidKeyStore"
// provider under the given alias. On a JVM host, the host installs a stand-in for that provider.
package com.zenrelia.innolib.encryptedpreferences

import android.content.Context
import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter

class KeystoreEncrypterBuilder(
    private val context: Context,
    private val alias: String,
) {

    fun build(): KeyStoreEncrypter = KeyStoreEncrypter(alias)
}
