/*
 * Models one free-text triage question as a step that can be passed across Android components
 * through a Parcel. newInstance builds it from a TriageQuestion and an optional earlier Answer.
 * writeToParcel and CREATOR.createFromParcel must write and read the same fields in the same
 * order, because a Parcel carries no field names. The nested Answer holds the typed text and
 * reports the DESCRIPTIVE answer type.
 */
package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcel
import android.os.Parcelable
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.ui.triage.model.TriageQuestion

class MultiLineQuestionStep(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isOptional: Boolean,
    val isUncertainAllowed: Boolean,
    override val imageUrls: List<String?> = listOf(),
    override val extra: Parcelable? = null,
    val previousSelectedAnswer: Answer?,
) : TriageStep, Parcelable {
    data class Answer(
        val answerText: String,
    ) : TriageStepAnswer, Parcelable {
        override val type: String
            get() = DomainTriageQuestionType.DESCRIPTIVE.answerType

        override val answer: String?
            get() = answerText

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the text. The enclosing step writes the presence flag before calling this,
         * so the answer is stored inline without a class tag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(answerText)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel): Answer {
                    return Answer(
                        parcel.readString()!!,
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
     * The field order here is the wire format: id, title, description, two booleans as 1/0, image
     * list, extra, then a 0/1 flag and optionally the answer. A field added here must also be read
     * at the same position in CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if (isOptional) 1 else 0)
        out.writeInt(if (isUncertainAllowed) 1 else 0)
        out.writeStringList(imageUrls)
        // writeParcelable stores the concrete class name with extra, so the reader can rebuild it
        // without knowing its type; a null extra reads back as null.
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
         * isOptional is the inverse of isRequired, so a required question gives false. imageUrls
         * becomes a one-element list holding the question's imageUrl, and extra keeps its null
         * default.
         */
        fun newInstance(triageQuestion: TriageQuestion, answer: Answer?): MultiLineQuestionStep {
            return MultiLineQuestionStep(
                id = triageQuestion.questionId,
                title = triageQuestion.title,
                description = triageQuestion.description,
                isOptional = !triageQuestion.isRequired,
                isUncertainAllowed = triageQuestion.isUncertainAllowed,
                imageUrls = listOf(triageQuestion.imageUrl),
                previousSelectedAnswer = answer,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MultiLineQuestionStep> =
            object : Parcelable.Creator<MultiLineQuestionStep> {
                override fun createFromParcel(parcel: Parcel): MultiLineQuestionStep {
                    val id = parcel.readString()!!
                    val title = parcel.readString()!!
                    val description = parcel.readString()!!
                    val isOptional = parcel.readInt() != 0
                    val isCertainAllowed = parcel.readInt() != 0
                    val imageUrls = parcel.createStringArrayList()!!
                    // The class's own loader resolves extra's concrete type; the annotation only
                    // silences the deprecation warning for this overload.
                    @SuppressWarnings("deprecation") val extra =
                        parcel.readParcelable<Parcelable?>(
                            MultiLineQuestionStep::class.java.getClassLoader(),
                        )
                    // Mirrors the flag from writeToParcel: 0 leaves the answer null, and any other
                    // value reads the inline Answer straight through its CREATOR.
                    val previousSelectedAnswer = if ((parcel.readInt() == 0)) {
                        null
                    } else {
                        Answer.CREATOR.createFromParcel(parcel)
                    }
                    return MultiLineQuestionStep(
                        id,
                        title,
                        description,
                        isOptional,
                        isCertainAllowed,
                        imageUrls,
                        extra,
                        previousSelectedAnswer,
                    )
                }

                override fun newArray(size: Int): Array<MultiLineQuestionStep?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
