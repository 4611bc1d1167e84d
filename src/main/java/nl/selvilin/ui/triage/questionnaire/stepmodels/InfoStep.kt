/*
 * Models an instruction step of a triage questionnaire as a Parcelable. It carries the same fields
 * and parcel layout as DatePickerStep and ImageUploadingStep. isUncertainAllowed and
 * previousSelectedAnswer are private here, so outside code sees only the TriageStep properties.
 * newInstance and CREATOR are the only ways to construct it, and its Answer holds a single skip
 * string.
 */
package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcel
import android.os.Parcelable
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.ui.triage.model.TriageQuestion

class InfoStep private constructor(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val isOptional: Boolean,
    private val isUncertainAllowed: Boolean,
    override val imageUrls: List<String> = emptyList(),
    override val extra: Parcelable? = null,
    private val previousSelectedAnswer: Answer?
) : TriageStep, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoStep> = object : Parcelable.Creator<InfoStep> {
            // Reads fields in the order writeToParcel writes them. The last value read is the 0/1
            // marker that decides whether an Answer is parsed.
            override fun createFromParcel(parcel: Parcel) = InfoStep(
                id = parcel.readString()!!,
                title = parcel.readString(),
                description = parcel.readString(),
                isOptional = parcel.readInt() != 0,
                isUncertainAllowed = parcel.readInt() != 0,
                imageUrls = parcel.createStringArrayList()!!,
                extra = parcel.readParcelable(InfoStep::class.java.classLoader),
                previousSelectedAnswer = if (parcel.readInt() == 0) null else Answer.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<InfoStep>(size)
        }

        /**
         * isOptional is the negation of isRequired. imageUrls becomes a list holding only the
         * question's imageUrl, and extra keeps its null default.
         */
        fun newInstance(triageQuestion: TriageQuestion, answer: Answer?) = InfoStep(
            id = triageQuestion.questionId,
            title = triageQuestion.title,
            description = triageQuestion.description,
            isOptional = !triageQuestion.isRequired,
            isUncertainAllowed = triageQuestion.isUncertainAllowed,
            imageUrls = listOf(triageQuestion.imageUrl),
            previousSelectedAnswer = answer
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (isOptional) 1 else 0)
        out.writeInt(if (isUncertainAllowed) 1 else 0)
        out.writeStringList(imageUrls)
        out.writeParcelable(extra, flags)

        // A 0 marker alone stands for no answer, while 1 is followed by the answer's skip string.
        if (previousSelectedAnswer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            previousSelectedAnswer.writeToParcel(out, flags)
        }
    }

    /**
     * The answer property is typed Any here but returns the skip string. type reports the
     * INSTRUCTION question type's answerType, and the single field is parceled as one string.
     */
    data class Answer(val skip: String = ""): TriageStepAnswer, Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel) = Answer(
                    skip = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
            }
        }

        override val type: String
            get() = DomainTriageQuestionType.INSTRUCTION.answerType

        override fun describeContents() = 0

        override val answer: Any
            get() = skip

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(skip)
        }
    }

}
