/*
 * Carries a questionnaire id across Parcel boundaries: writeToParcel writes only the id string,
 * and CREATOR reads it back, throwing a NullPointerException if the string read is null.
 */
package com.zenrelia.questionnaire.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Identifies a questionnaire; the id is handed back in the QuestionnaireResult.
 */
data class Questionnaire(val id: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Questionnaire> {
        override fun createFromParcel(source: Parcel): Questionnaire = Questionnaire(source.readString()!!)
        override fun newArray(size: Int): Array<Questionnaire?> = arrayOfNulls(size)
    }
}
