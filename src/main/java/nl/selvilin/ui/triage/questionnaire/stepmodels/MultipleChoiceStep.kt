/*
 * Models a triage question whose user may pick several of the listed answers, as a step that can
 * be sent through a Parcel. newInstance copies a TriageQuestion's fields and options and attaches
 * an optional earlier selection. writeToParcel and CREATOR.createFromParcel share one positional
 * layout. The option list and the selection are each stored as a count followed by their items.
 * Nested Answer objects are written inline after a presence flag, so the reader calls the matching
 * CREATOR directly.
 */
package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcel
import android.os.Parcelable
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.triage.model.TriageQuestion

class MultipleChoiceStep(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isOptional: Boolean,
    val isUncertainAllowed: Boolean,
    val answers: List<TriageAnswer>,
    override val imageUrls: List<String?> = listOf(),
    override val extra: Parcelable? = null,
    val previousSelectedAnswer: Answer?,
) : TriageStep, Parcelable {

    /**
     * Holds the chosen entries as Ints and reports the MULTI_SELECTION answer type.
     */
    data class Answer(
        val selectedAnswers: List<Int>,
    ) : TriageStepAnswer, Parcelable {
        override val type: String
            get() = DomainTriageQuestionType.MULTI_SELECTION.answerType

        override val answer: List<Int>?
            get() = selectedAnswers

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The list is stored length-first. For example, [0, 2] is written as the ints 2, 0, 2,
         * which lets createFromParcel know how many values to read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            val size = selectedAnswers.size
            out.writeInt(size)
            for (selectedAnswer in selectedAnswers) {
                out.writeInt(selectedAnswer)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
                // Reads the count, then exactly that many ints. A count of 0 gives an empty
                // selection.
                override fun createFromParcel(parcel: Parcel): Answer {
                    val size = parcel.readInt()
                    val selectedAnswers = mutableListOf<Int>()
                    for (i in 0 until size) {
                        selectedAnswers.add(parcel.readInt())
                    }
                    return Answer(
                        selectedAnswers = selectedAnswers,
                    )
                }

                override fun newArray(size: Int): Array<Answer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is: id, title, description, two 1/0 booleans, option count, each option, image
     * list, extra, then a 0/1 answer flag. CREATOR reads in this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (isOptional) 1 else 0)
        out.writeInt(if (isUncertainAllowed) 1 else 0)
        // Each TriageAnswer is written without a class tag, so reading depends on
        // TriageAnswer.CREATOR consuming exactly what its writeToParcel wrote.
        out.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(out, flags)
        }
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
        /**
         * isOptional is the inverse of isRequired. The options list is taken as-is from the
         * question, and imageUrls becomes a one-element list of its imageUrl.
         */
        fun newInstance(triageQuestion: TriageQuestion, answer: Answer?): MultipleChoiceStep {
            return MultipleChoiceStep(
                id = triageQuestion.questionId,
                title = triageQuestion.title,
                description = triageQuestion.description,
                isOptional = !triageQuestion.isRequired,
                isUncertainAllowed = triageQuestion.isUncertainAllowed,
                answers = triageQuestion.answers,
                imageUrls = listOf(triageQuestion.imageUrl),
                previousSelectedAnswer = answer,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MultipleChoiceStep> =
            object : Parcelable.Creator<MultipleChoiceStep> {
                override fun createFromParcel(parcel: Parcel): MultipleChoiceStep {
                    val id = parcel.readString()!!
                    val title = parcel.readString()!!
                    val description = parcel.readString()!!
                    val isOptional = parcel.readInt() != 0
                    val isUncertainAllowed = parcel.readInt() != 0
                    // Reads the option count, then rebuilds that many TriageAnswer entries in
                    // order. A count of 0 gives an empty list.
                    val answers = mutableListOf<TriageAnswer>().apply {
                        repeat(parcel.readInt()) {
                            add(TriageAnswer.CREATOR.createFromParcel(parcel))
                        }
                    }
                    val imageUrls = parcel.createStringArrayList()!!

                    @SuppressWarnings("deprecation") val extra =
                        parcel.readParcelable<Parcelable?>(
                            MultipleChoiceStep::class.java.getClassLoader(),
                        )
                    // A 0 flag means no earlier selection was stored; otherwise the
                    // length-prefixed Answer follows inline.
                    val previousSelectedAnswer = if ((parcel.readInt() == 0)) {
                        null
                    } else {
                        Answer.CREATOR.createFromParcel(parcel)
                    }
                    return MultipleChoiceStep(
                        id,
                        title,
                        description,
                        isOptional,
                        isUncertainAllowed,
                        answers,
                        imageUrls,
                        extra,
                        previousSelectedAnswer,
                    )
                }

                override fun newArray(size: Int): Array<MultipleChoiceStep?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
