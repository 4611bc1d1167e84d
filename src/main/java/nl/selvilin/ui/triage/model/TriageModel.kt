/*
 * Bundles everything one triage step shows and writes it to, and reads it back from, an Android
 * Parcel. That covers the current question, state, progress, chosen action, urgency, the earlier
 * answer, whether going back is allowed and an optional popup. The parcel layout is positional:
 * writeToParcel emits fields in declaration order, and the Parcel constructor must read them back
 * in exactly that order, so adding or reordering a field means changing both. Nested question,
 * previous answer and popup objects are delegated to their own writeToParcel and CREATOR.
 */
package nl.selvilin.ui.triage.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/** Triage model for UI layer. */
@Keep
data class TriageModel(
    val question: TriageQuestion?,
    val state: TriageStatePresentation = TriageStatePresentation.IN_PROGRESS,
    val progress: Double? = null,
    val action: TriageActionTypePresentation? = null,
    val urgency: Int? = null,
    val previousSelectedAnswer: TriagePreviousAnswer? = null,
    val isGoBackAllowed: Boolean = false,
    val popup: TriageDialogModel?
) : Parcelable {

    /**
     * Turns the 0–1 progress fraction into a whole percentage, truncating rather than rounding:
     * 0.456 gives 45, and a null progress gives 0.
     */
    val progressPercent: Int
        get() = progress?.times(100)?.toInt() ?: 0

    /**
     * Each nullable field is preceded by a 0/1 presence int; a 0 means nothing else was written
     * for it, so the value becomes null without reading further.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TriageQuestion.CREATOR.createFromParcel(parcel),
        TriageStatePresentation.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else TriageActionTypePresentation.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else TriagePreviousAnswer.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else TriageDialogModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (question == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            question.writeToParcel(parcel, flags)
        }
        // State is never null, so it has no presence flag; it travels as its enum name, and
        // valueOf throws if the name is not a known constant.
        parcel.writeString(state.name)
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(progress)
        }
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(action.name)
        }
        if (urgency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(urgency)
        }
        if (previousSelectedAnswer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            previousSelectedAnswer.writeToParcel(parcel, flags)
        }
        // The boolean is stored as 1 or 0 and read back with != 0.
        parcel.writeInt(if (isGoBackAllowed) 1 else 0)
        if (popup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            popup.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TriageModel> {
        override fun createFromParcel(parcel: Parcel): TriageModel {
            return TriageModel(parcel)
        }

        override fun newArray(size: Int): Array<TriageModel?> {
            return arrayOfNulls(size)
        }
    }
}
