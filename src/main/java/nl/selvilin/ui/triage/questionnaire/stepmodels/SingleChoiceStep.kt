/*
 * Models a triage question with exactly one selectable answer, as a step that can be carried
 * through a Parcel. newInstance copies a TriageQuestion's text, flags and options and attaches an
 * optional earlier choice. writeToParcel and CREATOR.createFromParcel use one positional layout,
 * shared field for field, so a change to one must be mirrored in the other. The nested Answer
 * holds one Int and reports the SINGLE_SELECTION answer type.
 */
package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcel
import android.os.Parcelable
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.triage.model.TriageQuestion

class SingleChoiceStep(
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
     * Stores one Int under the plural name selectedAnswers and exposes it through answer.
     */
    data class Answer(
        val selectedAnswers: Int,
    ) : TriageStepAnswer, Parcelable {
        override val type: String
            get() = DomainTriageQuestionType.SINGLE_SELECTION.answerType
        override val answer: Int
            get() = selectedAnswers
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a single int, so Answer(1) occupies one int slot. No presence flag is written
         * here, because the step writes it first.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(selectedAnswers)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel): Answer {
                    return Answer(
                        selectedAnswers = parcel.readInt(),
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
     * The layout is: id, title, description, two 1/0 booleans, option count, each option inline,
     * image list, extra, then a 0/1 flag with the optional Answer.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (isOptional) 1 else 0)
        out.writeInt(if (isUncertainAllowed) 1 else 0)
        out.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(out, flags)
        }
        out.writeStringList(imageUrls)
        // writeParcelable records extra's class name, so the reader can recreate it without
        // knowing its type; a null extra is allowed.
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
         * isOptional is the inverse of isRequired. The options are copied from the question,
         * imageUrls is a one-element list of its imageUrl, and extra stays null.
         */
        fun newInstance(triageQuestion: TriageQuestion, answer: Answer?): SingleChoiceStep {
            return SingleChoiceStep(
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
        val CREATOR: Parcelable.Creator<SingleChoiceStep> =
            object : Parcelable.Creator<SingleChoiceStep> {
                override fun createFromParcel(parcel: Parcel): SingleChoiceStep {
                    val id = parcel.readString()!!
                    val title = parcel.readString()!!
                    val description = parcel.readString()!!
                    val isOptional = parcel.readInt() != 0
                    val isUncertainAllowed = parcel.readInt() != 0
                    // Rebuilds the count-prefixed option list. Each entry must consume exactly
                    // what TriageAnswer.writeToParcel wrote, or every later read is shifted.
                    val answers = mutableListOf<TriageAnswer>().apply {
                        repeat(parcel.readInt()) {
                            add(TriageAnswer.CREATOR.createFromParcel(parcel))
                        }
                    }
                    val imageUrls = parcel.createStringArrayList()!!
                    // Uses this class's loader to resolve extra's stored class; the annotation
                    // only silences the deprecated overload warning.
                    @SuppressWarnings("deprecation") val extra =
                        parcel.readParcelable<Parcelable?>(
                            SingleChoiceStep::class.java.classLoader,
                        )
                    // Reads the presence flag: 0 yields no previous answer, and any other value
                    // reads the single inline int.
                    val previousSelectedAnswer = if ((parcel.readInt() == 0)) {
                        null
                    } else {
                        Answer.CREATOR.createFromParcel(parcel)
                    }
                    return SingleChoiceStep(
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

                override fun newArray(size: Int): Array<SingleChoiceStep?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
