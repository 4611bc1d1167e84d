/*
 * Models a triage question answered with text plus photos as a Parcelable step. The private
 * constructor leaves newInstance and CREATOR as the only ways to build one. newInstance maps a
 * TriageQuestion and any earlier Answer, writeToParcel flattens the step, and CREATOR reads it
 * back field by field in the same order. The nested Answer carries the text and the image URL list
 * and parcels itself after a presence marker.
 */
package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcel
import android.os.Parcelable
import nl.selvilin.domain.model.triage.DomainTriageQuestionType
import nl.selvilin.ui.triage.model.TriageQuestion

class ImageUploadingStep private constructor(
    override val id: String,
    override val title: String?,
    override val description: String?,
    override val isOptional: Boolean,
    val isUncertainAllowed: Boolean,
    override val imageUrls: List<String> = emptyList(),
    override val extra: Parcelable? = null,
    val previousSelectedAnswer: Answer?,
) : TriageStep, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUploadingStep> =
            object : Parcelable.Creator<ImageUploadingStep> {
                // Mirrors writeToParcel's order: id, title, description, the two booleans as ints,
                // the image list, extra, and then the answer marker. The !! calls throw if id or
                // the list reads back as null.
                override fun createFromParcel(parcel: Parcel) = ImageUploadingStep(
                    id = parcel.readString()!!,
                    title = parcel.readString(),
                    description = parcel.readString(),
                    isOptional = parcel.readInt() != 0,
                    isUncertainAllowed = parcel.readInt() != 0,
                    imageUrls = parcel.createStringArrayList()!!,
                    extra = parcel.readParcelable(ImageUploadingStep::class.java.classLoader),
                    previousSelectedAnswer = if (parcel.readInt() == 0) null else Answer.CREATOR.createFromParcel(parcel),
                )

                override fun newArray(size: Int) = arrayOfNulls<ImageUploadingStep>(size)
            }

        /**
         * A required question gives isOptional false. imageUrls is always a one-element list of
         * the question's imageUrl, and extra is left null.
         */
        fun newInstance(triageQuestion: TriageQuestion, answer: Answer?) = ImageUploadingStep(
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

        // Writes 1 followed by the answer's own fields, or only 0 when there is no answer,
        // matching the check in createFromParcel.
        if (previousSelectedAnswer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            previousSelectedAnswer.writeToParcel(out, flags)
        }
    }

    /**
     * The answer property returns only textAnswer, and imageUrlList is kept beside it. Both are
     * parceled with the text first, and createFromParcel reads them back in that order.
     */
    data class Answer(
        val textAnswer: String,
        val imageUrlList: List<String>
    ): TriageStepAnswer, Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel) = Answer(
                    textAnswer = parcel.readString()!!,
                    imageUrlList = parcel.createStringArrayList()!!
                )

                override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
            }
        }

        override val type: String
            get() = DomainTriageQuestionType.DESCRIPTIVE_WITH_PHOTO.answerType

        override fun describeContents() = 0

        override val answer: String
            get() = textAnswer

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(textAnswer)
            out.writeStringList(imageUrlList)
        }
    }

}
