/*
 * Models a slider question as a parcelable questionnaire step that carries the answer options plus
 * a numeric min and max for the slider. newInstance takes both bounds from the answerId of the
 * first and last option. writeToParcel flattens everything, with the option list written as a
 * count and then each option. Creator rebuilds the step in that same order. The nested Answer
 * holds the chosen value as an Int and reports the slider answer type.
 */
package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcel
import android.os.Parcelable
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.triage.model.TriageQuestion

class SliderChoiceStep(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isOptional: Boolean,
    val isUncertainAllowed: Boolean,
    val answers: List<TriageAnswer>,
    val min: Double = 0.0,
    val max: Double = 10.0,
    override val imageUrls: List<String> = emptyList(),
    override val extra: Parcelable? = null,
    val previousSelectedAnswer: Answer?
) : TriageStep {

    override fun describeContents() = 0

    /**
     * The field order is the parcel layout and must stay in step with Creator: strings, two flag
     * ints, the option list, min and max as doubles, image URLs, extra, then the marked optional
     * answer.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (isOptional) 1 else 0)
        out.writeInt(if (isUncertainAllowed) 1 else 0)
        // The count prefix tells Creator how many TriageAnswer records to read, because the
        // options are written back to back with no other delimiter.
        out.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(out, flags)
        }
        out.writeDouble(min)
        out.writeDouble(max)
        out.writeStringList(imageUrls)
        out.writeParcelable(extra, flags)
        if (previousSelectedAnswer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            previousSelectedAnswer.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SliderChoiceStep> = Creator()

        /**
         * The bounds follow list position, not the smallest and largest id, so options with ids 1
         * to 5 in order give min 1.0 and max 5.0. first() throws on an empty answers list.
         */
        fun newInstance(triageQuestion: TriageQuestion, answer: Answer?): SliderChoiceStep {
            return SliderChoiceStep(
                id = triageQuestion.questionId,
                title = triageQuestion.title,
                description = triageQuestion.description,
                isOptional = !triageQuestion.isRequired,
                isUncertainAllowed = triageQuestion.isUncertainAllowed,
                answers = triageQuestion.answers,
                min = triageQuestion.answers.first().answerId.toDouble(),
                max = triageQuestion.answers.last().answerId.toDouble(),
                imageUrls = listOf(triageQuestion.imageUrl),
                previousSelectedAnswer = answer
            )
        }
    }

    class Creator : Parcelable.Creator<SliderChoiceStep> {
        /**
         * (1..n) reads n options, and a count of 0 gives the empty range 1..0 and an empty list.
         * With a count of 3, createFromParcel runs three times, each call advancing the parcel
         * past one option.
         */
        override fun createFromParcel(parcel: Parcel): SliderChoiceStep {
            return SliderChoiceStep(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                (1..parcel.readInt()).map { TriageAnswer.CREATOR.createFromParcel(parcel) },
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.createStringArrayList()!!,
                parcel.readParcelable(SliderChoiceStep::class.java.classLoader),
                parcel.takeIf { it.readInt() != 0 }?.let { Answer.createFromParcel(it) },
            )
        }

        override fun newArray(size: Int): Array<SliderChoiceStep?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Stores the selected slider value as an Int and exposes it through answer.
     */
    data class Answer(
        private val selectedAnswer: Int
    ) : TriageStepAnswer {
        override val type: String
            get() = DomainTriageQuestionType.SLIDER.answerType

        override val answer: Int get() = selectedAnswer

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(selectedAnswer)
        }

        /**
         * Reads back the single int written by writeToParcel.
         */
        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel) = Answer(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Answer>(size)
        }
    }
}
