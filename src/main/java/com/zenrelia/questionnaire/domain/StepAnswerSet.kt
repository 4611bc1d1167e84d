package com.zenrelia.questionnaire.domain

import android.os.Parcel
import android.os.Parcelable
import com.zenrelia.questionnaire.domain.step.StepAnswer

/**
 * The answers of a questionnaire, keyed by step id.
 */
data class StepAnswerSet(val answerMap: Map<String, StepAnswer>) : Parcelable {

    /**
     * The count goes first, then each id with its answer (written with its class name).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(answerMap.size)
        answerMap.forEach { (id, answer) ->
            dest.writeString(id)
            dest.writeParcelable(answer, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StepAnswerSet> {
        override fun createFromParcel(source: Parcel): StepAnswerSet {
            val map = LinkedHashMap<String, StepAnswer>()
            repeat(source.readInt()) {
                val id = source.readString()!!
                map[id] = source.readParcelable<StepAnswer>(StepAnswerSet::class.java.classLoader)!!
            }
            return StepAnswerSet(map)
        }

        override fun newArray(size: Int): Array<StepAnswerSet?> = arrayOfNulls(size)
    }
}
