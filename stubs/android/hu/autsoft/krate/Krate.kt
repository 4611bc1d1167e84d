// Stand-in for hu.autsoft:krate (Krate, a SharedPreferences wrapper; not served by the registry):
// the Krate interface.
package hu.autsoft.krate

import android.content.SharedPreferences

/**
 * A class whose properties are stored in [sharedPreferences] through the delegates of this package.
 */
interface Krate {
    val sharedPreferences: SharedPreferences
}
