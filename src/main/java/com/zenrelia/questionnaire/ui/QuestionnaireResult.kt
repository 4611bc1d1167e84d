/*
 * Carries a finished questionnaire's id and answer set back to the caller. writeToParcel writes
 * the id string and then the answer set, and Creator reads them back in that same order. The order
 * of the writes and the reads must stay in step.
 */
package com.zenrelia.questionnaire.ui

import android.os.Parcel
import android.os.Parcelable
import com.zenrelia.questionnaire.domain.StepAnswerSet

data class QuestionnaireResult(
    private val questionnaireId: String,
    val answerSet: StepAnswerSet
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(questionnaireId)
        answerSet.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<QuestionnaireResult> {
        /**
         * readString is forced non-null because writeToParcel always writes the non-null
         * questionnaireId first.
         */
        override fun createFromParcel(source: Parcel): QuestionnaireResult =
            QuestionnaireResult(
                source.readString()!!,
                StepAnswerSet.CREATOR.createFromParcel(source)
            )

        override fun newArray(size: Int): Array<QuestionnaireResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireResult> = Creator()
    }
}
