/*
 * Moves one triage answer across Android component boundaries inside a Parcel. The secondary
 * constructor and writeToParcel have to agree field by field and in the same order. CREATOR is the
 * object Android uses to rebuild an answer, and it hands the work to that constructor.
 */
package nl.selvilin.ui.triage.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/** Triage answer model for UI layer. */
@Keep
data class TriageAnswer(
    val answerId: Int,
    val synonyms: List<String>,
    val text: String,
    val answerKey: String?,
    val action: String?,
    val urgency: Int?,
    val answerDescription: String?
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList() ?: emptyList<String>(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(answerId)
        parcel.writeStringList(synonyms)
        parcel.writeString(text)
        parcel.writeString(answerKey)
        parcel.writeString(action)
        // The nullable urgency is written as a flag int, followed by the value only when there is
        // one: 7 becomes 1 then 7, and null becomes a lone 0. The constructor reads the flag
        // first, so a field added between these writes would shift every later read.
        if (urgency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(urgency)
        }
        parcel.writeString(answerDescription)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TriageAnswer> {
        override fun createFromParcel(parcel: Parcel): TriageAnswer {
            return TriageAnswer(parcel)
        }

        override fun newArray(size: Int): Array<TriageAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
