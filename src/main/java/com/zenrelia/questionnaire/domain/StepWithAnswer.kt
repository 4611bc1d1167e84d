package com.zenrelia.questionnaire.domain

import android.os.Parcel
import android.os.Parcelable
import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer

/**
 * A step together with its previous answer, if any. Step and answer are written with their class
 * names (writeParcelable), because their concrete types vary.
 */
data class StepWithAnswer(val step: Step, val answer: StepAnswer?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(step, flags)
        dest.writeParcelable(answer, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StepWithAnswer> {
        override fun createFromParcel(source: Parcel): StepWithAnswer = StepWithAnswer(
            source.readParcelable<Step>(StepWithAnswer::class.java.classLoader)!!,
            source.readParcelable<StepAnswer>(StepWithAnswer::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<StepWithAnswer?> = arrayOfNulls(size)
    }
}
