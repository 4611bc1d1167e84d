// Stand-in for net.sqlcipher.database.SQLiteDatabase (net.zetetic:android-database-sqlcipher is served, but
// its native library does not load on the JVM host): only getBytes, which turns a passphrase into the key
// bytes given to SupportFactory.
package net.sqlcipher.database

import java.nio.CharBuffer

class SQLiteDatabase private constructor() {

    companion object {
        /**
         * The UTF-8 bytes of [data].
         */
        @JvmStatic
        fun getBytes(data: CharArray): ByteArray {
            if (data.isEmpty()) return ByteArray(0)
            val encoded = Charsets.UTF_8.encode(CharBuffer.wrap(data))
            return ByteArray(encoded.remaining()).also { encoded.get(it) }
        }
    }
}
