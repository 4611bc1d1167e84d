/*
 * Carries the answer a user gave earlier to a question, with optional images and description. It
 * flattens this into a Parcel field by field, in the same order the Parcel constructor reads it
 * back.
 */
package nl.selvilin.ui.triage.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import nl.selvilin.domain.model.triage.DomainTriageQuestionType

/** Previous answer model for UI layer. */
@Keep
data class TriagePreviousAnswer(
    val questionId: String,
    val type: DomainTriageQuestionType,
    val answer: Any? = null,
    val images: List<String>? = null,
    val description: String? = null
) : Parcelable {

    /**
     * The answer is restored with this class's class loader, and a null image list written earlier
     * comes back as null rather than an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        DomainTriageQuestionType.valueOf(parcel.readString()!!),
        parcel.readValue(TriagePreviousAnswer::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeString(type.name)
        // writeValue tags the answer with its runtime type so readValue can restore it; an answer
        // whose type Parcel does not support throws here.
        parcel.writeValue(answer)
        parcel.writeStringList(images)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TriagePreviousAnswer> {
        override fun createFromParcel(parcel: Parcel): TriagePreviousAnswer {
            return TriagePreviousAnswer(parcel)
        }

        override fun newArray(size: Int): Array<TriagePreviousAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
