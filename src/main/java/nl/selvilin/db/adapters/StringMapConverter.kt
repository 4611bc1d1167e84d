/*
 * Room converter that stores a Map<String, Any> as JSON text and reads it back; null stays null
 * both ways.
 */
package nl.selvilin.db.adapters

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a map (an action's context) as JSON text.
 */
@JvmSuppressWildcards
object StringMapConverter {

    /**
     * A plain Moshi with only its built-in adapters, so numbers read back as Double: a stored 3
     * returns as 3.0.
     */
    private val adapter = Moshi.Builder().build()
        .adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): Map<String, Any>? = value?.let { adapter.fromJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromMap(map: Map<String, Any>?): String? = map?.let { adapter.toJson(it) }
}
