/*
 * Describes a questionnaire step that takes a decimal number, with optional min and max bounds and
 * a decimal-place count, and carries its answer. Both the step and its nested Answer flatten
 * themselves into an Android Parcel. Parcel reads are positional, so writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: id, title, description, optional
 * flag, hint, min, max, decimalPoints, extra.
 */
package com.zenrelia.questionnaire.domain.step.defaults

import android.os.Parcel
import android.os.Parcelable

import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer

class NumericDoubleInputStep(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val isOptional: Boolean,
    val inputHint: String? = null,
    val min: Double? = null,
    val max: Double? = null,
    val decimalPoints: Int = 1,
    override val extra: Parcelable? = null
) : Step {

    /**
     * Writes fields in constructor order. Any reordering here must be mirrored in
     * createFromParcel, or every later field is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        // The flag is written as 1 or 0 and read back as true when nonzero.
        out.writeInt(if (isOptional) 1 else 0)
        out.writeString(inputHint)
        // Nullable values are preceded by a presence flag
        min?.let {
            // For min = 2.5 the parcel gets 1 and then 2.5. For null, only 0 is written and no
            // double follows.
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)
        // Same scheme for max, so the reader must consume the flag before deciding whether a
        // double is present.
        max?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)
        out.writeInt(decimalPoints)
        out.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NumericDoubleInputStep> {
        override fun createFromParcel(parcel: Parcel): NumericDoubleInputStep {
            // Reads back in exactly the write order. id is forced non-null with !!, so a null
            // first string throws here.
            return NumericDoubleInputStep(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Read only when the preceding flag was nonzero, which keeps the reader
                    // aligned with the 0-only encoding of null.
                    parcel.readDouble()
                } else null,
                if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else null,
                parcel.readInt(),
                parcel.readParcelable(NumericDoubleInputStep::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<NumericDoubleInputStep?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the entered number and a count that is exposed as skippableStepNumber. The count
     * defaults to 0.
     */
    data class Answer(
        val answer: Double,
        val skippablePageCount: Int = 0
    ) : StepAnswer {

        override val skippableStepNumber: Int
            get() = skippablePageCount

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeDouble(answer)
            out.writeInt(skippablePageCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                // Argument order matches writeToParcel: the double comes first, then the int.
                return Answer(parcel.readDouble(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
