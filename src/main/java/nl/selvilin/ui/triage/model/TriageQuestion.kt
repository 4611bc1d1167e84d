/*
 * Describes one triage question with its texts, image link, type, required and uncertain-allowed
 * flags and its answer choices. It serialises all of this to a Parcel in the fixed order the
 * Parcel constructor reads. The strings are read back with !!, so each one must have been written
 * non-null.
 */
package nl.selvilin.ui.triage.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import nl.selvilin.domain.model.triage.DomainTriageQuestionType

/** Triage question model for UI layer. */
@Keep
data class TriageQuestion(
    val questionId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val questionTypeDomain: DomainTriageQuestionType,
    val isRequired: Boolean,
    val isUncertainAllowed: Boolean,
    val answers: List<TriageAnswer>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        DomainTriageQuestionType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        ArrayList<TriageAnswer>().apply {
            // Reads the count written by writeToParcel, then that many answer blocks; with 3
            // answers the parcel holds 3 followed by three TriageAnswer records.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(TriageAnswer.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(questionTypeDomain.name)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeInt(if (isUncertainAllowed) 1 else 0)
        // The count prefix is what tells the reader where the answer list ends, since answers are
        // written back to back with no terminator.
        parcel.writeInt(answers.size)
        answers.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TriageQuestion> {
        override fun createFromParcel(parcel: Parcel): TriageQuestion {
            return TriageQuestion(parcel)
        }

        override fun newArray(size: Int): Array<TriageQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
