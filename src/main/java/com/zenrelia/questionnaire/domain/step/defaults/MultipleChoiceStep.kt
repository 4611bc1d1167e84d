/*
 * Defines a step with several choices, and its answer, as Parcelables. Both write their choices
 * inline: a count, then each Choice's own fields. Reading must therefore call Choice.CREATOR
 * directly, the same number of times and at the same point in the order. The Answer lists the
 * picked choices and how many following steps to skip.
 */
package com.zenrelia.questionnaire.domain.step.defaults

import android.os.Parcel
import android.os.Parcelable

import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer

/**
 * A step on which any number of [choices] can be picked.
 */
class MultipleChoiceStep(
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
        // The count comes before the choices so that createFromParcel knows how many to read. No
        // class name is written for each choice, so the reader relies on every entry being a
        // Choice.
        out.writeInt(choices.size)
        choices.forEach { choice -> choice.writeToParcel(out, flags) }
        out.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MultipleChoiceStep> {
        override fun createFromParcel(parcel: Parcel): MultipleChoiceStep {
            return MultipleChoiceStep(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                mutableListOf<Choice>().apply {
                    repeat(parcel.readInt()) { add(Choice.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readParcelable(MultipleChoiceStep::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MultipleChoiceStep?> = arrayOfNulls(size)
    }

    data class Answer(
        val answer: List<Choice>,
        val skippablePageCount: Int = 0
    ) : StepAnswer {

        override val skippableStepNumber: Int
            get() = skippablePageCount

        /**
         * Example: two picked choices and a skip of 1 write 2, then both choices' fields, then 1;
         * createFromParcel reads them back in that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(answer.size)
            answer.forEach { it.writeToParcel(out, flags) }
            out.writeInt(skippablePageCount)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                val choices = mutableListOf<Choice>().apply {
                    repeat(parcel.readInt()) { add(Choice.CREATOR.createFromParcel(parcel)) }
                }
                // The choices are read before the skip count, which matches the write order.
                return Answer(choices, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
        }
    }
}
