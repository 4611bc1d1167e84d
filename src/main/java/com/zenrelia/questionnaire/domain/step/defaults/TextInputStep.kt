/*
 * Describes a questionnaire step for free-text entry, with an optional hint and a character limit
 * that defaults to 500, together with its String answer, both parcelled for Android. writeToParcel
 * and createFromParcel walk the same field order: id, title, description, optional flag, hint,
 * characterLimit, extra. The nested Answer parcels the text and then the count, which it also
 * exposes as skippableStepNumber.
 */
package com.zenrelia.questionnaire.domain.step.defaults

import android.os.Parcel
import android.os.Parcelable

import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer

class TextInputStep(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val isOptional: Boolean,
    val inputHint: String? = null,
    val characterLimit: Int = 500,
    override val extra: Parcelable? = null
) : Step {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (isOptional) 1 else 0)
        // writeString accepts null, so the hint needs no presence flag, unlike the nullable
        // doubles in the numeric step.
        out.writeString(inputHint)
        // Written as a plain int, so the limit set at construction survives the round trip
        // unchanged.
        out.writeInt(characterLimit)
        out.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextInputStep> {
        override fun createFromParcel(parcel: Parcel): TextInputStep {
            // id is non-null in the constructor, so a null string at this position throws through
            // !!.
            return TextInputStep(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable(TextInputStep::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TextInputStep?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the entered text and the count exposed as skippableStepNumber, which defaults to 0.
     */
    data class Answer(
        val answer: String,
        val skippablePageCount: Int = 0
    ) : StepAnswer {

        override val skippableStepNumber: Int
            get() = skippablePageCount

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(answer)
            out.writeInt(skippablePageCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                // answer is non-null, so a null string at this position throws through !! before
                // the int is read.
                return Answer(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
