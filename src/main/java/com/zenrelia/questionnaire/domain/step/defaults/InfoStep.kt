/*
 * Defines an info step and its answer as Parcelables, so both can travel with the questionnaire's
 * arguments and result. The step writes its fields in a fixed order, and createFromParcel reads
 * them back in that same order. The nested Answer carries only the number of following steps to
 * skip.
 */
package com.zenrelia.questionnaire.domain.step.defaults

import android.os.Parcel
import android.os.Parcelable

import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer

/**
 * A step that only shows its title and description; it is answered by moving on.
 */
class InfoStep(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val isOptional: Boolean,
    override val extra: Parcelable? = null
) : Step {

    /**
     * Field order must match createFromParcel: id, title, description, the optional flag as 1 or
     * 0, then extra with its class name. Title and description may be null; id may not.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (isOptional) 1 else 0)
        out.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InfoStep> {
        override fun createFromParcel(parcel: Parcel): InfoStep = InfoStep(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readParcelable(InfoStep::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<InfoStep?> = arrayOfNulls(size)
    }

    /**
     * Marks an info step as seen.
     */
    data class Answer(val skippablePageCount: Int = 0) : StepAnswer {
        /**
         * The default of 0 makes the orchestrator move exactly one step ahead, while a count of 2
         * moves three steps ahead, past two steps.
         */
        override val skippableStepNumber: Int
            get() = skippablePageCount

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(skippablePageCount)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer = Answer(parcel.readInt())
            override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
        }
    }
}
