/*
 * Backs a nullable string property of a Krate with its SharedPreferences under a fixed key. Blank
 * values are treated as absent: writing one removes the key, and reading one returns null.
 */
package nl.selvilin.utilities

import androidx.core.content.edit
import hu.autsoft.krate.Krate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BlankStringNullDelegate(private val key: String) : ReadWriteProperty<Krate, String?> {
  override fun getValue(thisRef: Krate, property: KProperty<*>): String? =
    if (thisRef.sharedPreferences.contains(key)) {
      thisRef.sharedPreferences.getString(key, null)
    } else {
      null
    }?.takeIf { it.isNotBlank() }

  override fun setValue(thisRef: Krate, property: KProperty<*>, value: String?) {
    // True when value is null or blank.
    if (value?.isBlank() != false) {
      thisRef.sharedPreferences.edit {
        remove(key)
      }
    } else {
      thisRef.sharedPreferences.edit {
        putString(key, value)
      }
    }
  }
}
