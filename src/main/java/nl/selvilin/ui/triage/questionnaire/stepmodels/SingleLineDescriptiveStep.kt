/*
 * Models one single-line text question as a questionnaire step that can be written to and rebuilt
 * from an Android Parcel. The companion's newInstance builds the step from a TriageQuestion and an
 * optional earlier Answer. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order. The nested Answer wraps the typed text and reports the single-line-descriptive
 * answer type.
 */
package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcel
import android.os.Parcelable
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.ui.triage.model.TriageQuestion

class SingleLineDescriptiveStep(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isOptional: Boolean,
    val isUncertainAllowed: Boolean,
    override val imageUrls: List<String> = emptyList(),
    override val extra: Parcelable? = null,
    val previousSelectedAnswer: Answer?
) : TriageStep {

    override fun describeContents() = 0

    /**
     * The write order here is the parcel layout, and Creator reads it back in the same sequence,
     * so any added or reordered field must change both places; booleans travel as 1 or 0 ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (isOptional) 1 else 0)
        out.writeInt(if (isUncertainAllowed) 1 else 0)
        out.writeStringList(imageUrls)
        out.writeParcelable(extra, flags)
        // A 0 or 1 marker int comes before the answer so the reader can tell null from present,
        // and the Answer's own data follows only after a 1.
        if (previousSelectedAnswer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            previousSelectedAnswer.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleLineDescriptiveStep> = Creator()

        /**
         * isOptional is the inverse of isRequired, imageUrls holds exactly one entry, the
         * question's imageUrl, and extra stays null.
         */
        fun newInstance(triageQuestion: TriageQuestion, answer: Answer?): SingleLineDescriptiveStep {
            return SingleLineDescriptiveStep(
                id = triageQuestion.questionId,
                title = triageQuestion.title,
                description = triageQuestion.description,
                isOptional = !triageQuestion.isRequired,
                isUncertainAllowed = triageQuestion.isUncertainAllowed,
                imageUrls = listOf(triageQuestion.imageUrl),
                previousSelectedAnswer = answer
            )
        }
    }

    class Creator : Parcelable.Creator<SingleLineDescriptiveStep> {
        override fun createFromParcel(parcel: Parcel): SingleLineDescriptiveStep {
            // Arguments are positional, so they must match both the constructor order and the
            // write order. The last one consumes the presence marker through takeIf and calls
            // Answer.createFromParcel only when that marker is nonzero.
            return SingleLineDescriptiveStep(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readParcelable(SingleLineDescriptiveStep::class.java.classLoader),
                parcel.takeIf { it.readInt() != 0 }?.let { Answer.createFromParcel(it) },
            )
        }

        override fun newArray(size: Int): Array<SingleLineDescriptiveStep?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Keeps the text private and exposes it through the answer property required by
     * TriageStepAnswer.
     */
    data class Answer(
        private val answerText: String
    ) : TriageStepAnswer {
        override val type: String
            get() = DomainTriageQuestionType.SINGLE_LINE_DESCRIPTIVE.answerType

        override val answer: String get() = answerText

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(answerText)
        }

        /**
         * The companion is itself the Parcelable creator and reads back the one string that
         * writeToParcel wrote.
         */
        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel) = Answer(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Answer>(size)
        }
    }
}
