/*
 * Moshi adapter between triage question types and their JSON strings. Reading uppercases the text
 * first, and writing emits the type's type string unchanged.
 */
package nl.selvilin.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale
import nl.selvilin.api.model.triage.TriageQuestionType

class TriageQuestionTypeAdapter {

    @FromJson
    fun fromJson(type: String) : TriageQuestionType {
        // Locale.ROOT keeps the uppercasing the same on every device language, for example on a
        // Turkish locale, where lowercase i would otherwise map to a different capital letter.
        return TriageQuestionType.fromType(type.uppercase(Locale.ROOT))
    }

    @ToJson
    fun toJson(type: TriageQuestionType): String {
        return type.type
    }

}
