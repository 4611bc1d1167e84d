/*
 * Models a date question of a triage questionnaire as a Parcelable screen step. newInstance builds
 * it from a TriageQuestion and any earlier Answer, and writeToParcel flattens it. CREATOR rebuilds
 * it by reading the same fields in the same order, and the nested Answer parcels itself inside the
 * step.
 */
package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcel
import android.os.Parcelable
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.ui.triage.model.TriageQuestion

data class DatePickerStep(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val isOptional: Boolean,
    val isUncertainAllowed: Boolean,
    override val imageUrls: List<String> = emptyList(),
    override val extra: Parcelable? = null,
    val previousSelectedAnswer: Answer?
) : TriageStep, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DatePickerStep> = object : Parcelable.Creator<DatePickerStep> {
            // Reads fields in exactly the order writeToParcel writes them, so changing the order
            // on one side alone shifts every later read. Booleans travel as ints, and any nonzero
            // int reads back as true.
            override fun createFromParcel(parcel: Parcel) = DatePickerStep(
                id = parcel.readString()!!,
                title = parcel.readString(),
                description = parcel.readString(),
                isOptional = parcel.readInt() != 0,
                isUncertainAllowed = parcel.readInt() != 0,
                imageUrls = parcel.createStringArrayList()!!,
                extra = parcel.readParcelable(DatePickerStep::class.java.classLoader),
                previousSelectedAnswer = if (parcel.readInt() == 0) null else Answer.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<DatePickerStep>(size)
        }

        /**
         * isOptional inverts isRequired, so a required question gives false. imageUrls always
         * holds exactly one element, the question's imageUrl, and extra keeps its null default.
         */
        fun newInstance(triageQuestion: TriageQuestion, answer: Answer?) = DatePickerStep(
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

        // The 0/1 marker tells createFromParcel whether an Answer follows. A 0 yields a null
        // answer, and nothing more is read for it.
        if (previousSelectedAnswer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            previousSelectedAnswer.writeToParcel(out, flags)
        }
    }

    /**
     * Keeps the picked date as text, with no parsing here, and answer returns that same string.
     */
    data class Answer(
        val dateString: String
    ): TriageStepAnswer, Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel) = Answer(
                    dateString = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
            }
        }

        override val type: String
            get() = DomainTriageQuestionType.DATE.answerType

        override fun describeContents() = 0

        override val answer: String
            get() = dateString

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(dateString)
        }
    }

}
