// Stand-in for hu.autsoft:krate (not served by the registry): the property delegates. The one-argument
// forms are nullable: a missing key reads as null, and writing null removes the key. The forms with a
// default value read the default for a missing key.
package hu.autsoft.krate

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A nullable delegate over one key. [read] is only called when the key exists.
 */
internal class NullablePrefDelegate<T : Any>(
    private val key: String,
    private val read: SharedPreferences.(String) -> T?,
    private val write: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
) : ReadWriteProperty<Krate, T?> {

    override fun getValue(thisRef: Krate, property: KProperty<*>): T? {
        val prefs = thisRef.sharedPreferences
        return if (prefs.contains(key)) prefs.read(key) else null
    }

    override fun setValue(thisRef: Krate, property: KProperty<*>, value: T?) {
        val editor = thisRef.sharedPreferences.edit()
        if (value == null) editor.remove(key) else editor.write(key, value)
        editor.apply()
    }
}

/**
 * A non-null delegate: [default] is read while the key is missing.
 */
internal class DefaultPrefDelegate<T : Any>(
    private val nullable: ReadWriteProperty<Krate, T?>,
    private val default: T,
) : ReadWriteProperty<Krate, T> {

    override fun getValue(thisRef: Krate, property: KProperty<*>): T =
        nullable.getValue(thisRef, property) ?: default

    override fun setValue(thisRef: Krate, property: KProperty<*>, value: T) =
        nullable.setValue(thisRef, property, value)
}

fun Krate.booleanPref(key: String): ReadWriteProperty<Krate, Boolean?> =
    NullablePrefDelegate(key, { getBoolean(it, false) }, { k, v -> putBoolean(k, v) })

fun Krate.booleanPref(key: String, defaultValue: Boolean): ReadWriteProperty<Krate, Boolean> =
    DefaultPrefDelegate(booleanPref(key), defaultValue)

fun Krate.intPref(key: String): ReadWriteProperty<Krate, Int?> =
    NullablePrefDelegate(key, { getInt(it, 0) }, { k, v -> putInt(k, v) })

fun Krate.intPref(key: String, defaultValue: Int): ReadWriteProperty<Krate, Int> =
    DefaultPrefDelegate(intPref(key), defaultValue)

fun Krate.longPref(key: String): ReadWriteProperty<Krate, Long?> =
    NullablePrefDelegate(key, { getLong(it, 0L) }, { k, v -> putLong(k, v) })

fun Krate.longPref(key: String, defaultValue: Long): ReadWriteProperty<Krate, Long> =
    DefaultPrefDelegate(longPref(key), defaultValue)

fun Krate.stringPref(key: String): ReadWriteProperty<Krate, String?> =
    NullablePrefDelegate(key, { getString(it, null) }, { k, v -> putString(k, v) })

fun Krate.stringPref(key: String, defaultValue: String): ReadWriteProperty<Krate, String> =
    DefaultPrefDelegate(stringPref(key), defaultValue)
