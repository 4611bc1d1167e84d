/*
 * A parcelable model of a boolean-choice triage step, holding its question data, the allowed
 * answers and an optional earlier answer. newInstance builds it from a TriageQuestion, turning
 * isRequired into its inverse isOptional and wrapping the single image URL in a list. CREATOR
 * rebuilds it from a Parcel in exactly the field order that writeToParcel writes, so the two must
 * change together. The answer list is written after its count, and the earlier answer after a 0/1
 * presence flag.
 */
package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcel
import android.os.Parcelable
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.triage.model.TriageQuestion

class BooleanChoiceStep private constructor(
        override val id: String,
        override val title: String,
        override val description: String?,
        override val isOptional: Boolean,
        val isUncertainAllowed: Boolean,
        val answers: List<TriageAnswer>,
        override val imageUrls: List<String> = listOf(),
        override val extra: Parcelable? = null,
        val previousSelectedAnswer: Answer?
    ) : TriageStep {

    companion object {
        fun newInstance(triageQuestion: TriageQuestion, answer: Answer?): BooleanChoiceStep {
            return BooleanChoiceStep(
                    triageQuestion.questionId,
                    triageQuestion.title,
                    triageQuestion.description,
                    !triageQuestion.isRequired,
                    triageQuestion.isUncertainAllowed,
                    triageQuestion.answers,
                    listOf(triageQuestion.imageUrl),
                    null,
                    answer
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BooleanChoiceStep> {
            // Reads must match writeToParcel's order field for field; any mismatch shifts every
            // later value.
            override fun createFromParcel(parcel: Parcel) = BooleanChoiceStep(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    MutableList(parcel.readInt()) {
                        TriageAnswer.CREATOR.createFromParcel(parcel)
                    },
                    parcel.createStringArrayList()!!,
                    parcel.readParcelable(BooleanChoiceStep::class.java.classLoader),
                    if (parcel.readInt() == 0) null else Answer.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<BooleanChoiceStep>(size)
        }
    }

    override fun writeToParcel(dest: Parcel,flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        // Booleans are stored as 1 or 0 and read back as "not 0".
        dest.writeInt(if (isOptional) 1 else 0)
        dest.writeInt(if (isUncertainAllowed) 1 else 0)
        dest.writeInt(answers.size)
        for (child in answers) {
            child.writeToParcel(dest, flags)
        }
        dest.writeStringList(imageUrls)
        dest.writeParcelable(extra, flags)
        // The presence flag lets a null answer round-trip, matching the check in createFromParcel.
        if (previousSelectedAnswer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            previousSelectedAnswer.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * Holds a single Int that is exposed as the answer, with its type taken from
     * DomainTriageQuestionType.BOOLEAN.
     */
    data class Answer(val selectedAnswers: Int) : TriageStepAnswer {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel) = Answer(parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<Answer>(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(selectedAnswers)
        }

        override fun describeContents() = 0

        override val answer get() = selectedAnswers
        override val type get() = DomainTriageQuestionType.BOOLEAN.answerType
    }
}
