package com.zenrelia.questionnaire.domain.step.defaults

import android.os.Parcel
import android.os.Parcelable

/**
 * One option of a choice step. [extra] carries app-specific data for the option.
 */
data class Choice(
    val text: String,
    val extra: Parcelable? = null
) : Parcelable {

    /**
     * Written inline by the steps that hold choices; createFromParcel reads the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Choice> {
        override fun createFromParcel(parcel: Parcel): Choice =
            Choice(parcel.readString()!!, parcel.readParcelable(Choice::class.java.classLoader))

        override fun newArray(size: Int): Array<Choice?> = arrayOfNulls(size)
    }
}
