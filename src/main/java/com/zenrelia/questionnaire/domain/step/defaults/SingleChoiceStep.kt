/*
 * Describes a questionnaire step that offers a list of Choice items and carries the selected one
 * as its answer, with both parcelled for Android. The list is written as a count followed by each
 * Choice through its own writeToParcel. createFromParcel rebuilds the list by reading that count
 * and calling Choice.CREATOR that many times. Write order and read order must match, because
 * Parcel reads are positional.
 */
package com.zenrelia.questionnaire.domain.step.defaults

import android.os.Parcel
import android.os.Parcelable

import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer

class SingleChoiceStep(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val isOptional: Boolean,
    val choices: List<Choice>,
    override val extra: Parcelable? = null
) : Step {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (isOptional) 1 else 0)
        // The count goes first so the reader knows how many entries follow. An empty list writes 0
        // and nothing else.
        out.writeInt(choices.size)
        // Each Choice is written inline, without a class name, so it must be read back with
        // Choice.CREATOR rather than readParcelable.
        choices.forEach { choice -> choice.writeToParcel(out, flags) }
        out.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleChoiceStep> {
        override fun createFromParcel(parcel: Parcel): SingleChoiceStep {
            return SingleChoiceStep(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                mutableListOf<Choice>().apply {
                    // repeat consumes the count. With 3 choices it calls Choice.CREATOR three
                    // times in a row, and each call moves the parcel past one entry.
                    repeat(parcel.readInt()) {
                        add(Choice.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readParcelable(SingleChoiceStep::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SingleChoiceStep?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Wraps the selected Choice and the count exposed as skippableStepNumber, which defaults to 0.
     */
    data class Answer(
        val answer: Choice,
        val skippablePageCount: Int = 0
    ) : StepAnswer {

        override val skippableStepNumber: Int
            get() = skippablePageCount

        /**
         * The chosen Choice is written inline before the count, matching the read order in
         * CREATOR.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            answer.writeToParcel(out, flags)
            out.writeInt(skippablePageCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                // Choice.CREATOR runs first, as an argument, so the int is read only after the
                // whole Choice has been consumed.
                return Answer(Choice.CREATOR.createFromParcel(parcel), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
