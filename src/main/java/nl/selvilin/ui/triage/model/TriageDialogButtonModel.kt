/*
 * Moves one popup button through a Parcel: first the nullable text, then the action as its enum
 * name. The constructor reads them back in the same order.
 */
package nl.selvilin.ui.triage.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/** A button of a triage popup; a null action has no mapping. */
@Keep
data class TriageDialogButtonModel(
    val buttonText: String?,
    val buttonAction: TriageDialogButtonActionTypePresentation?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()?.let { TriageDialogButtonActionTypePresentation.valueOf(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        // The action travels by name. A null action writes a null string and reads back as null. A
        // name the enum does not contain makes valueOf throw while reading.
        parcel.writeString(buttonAction?.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TriageDialogButtonModel> {
        override fun createFromParcel(parcel: Parcel): TriageDialogButtonModel {
            return TriageDialogButtonModel(parcel)
        }

        override fun newArray(size: Int): Array<TriageDialogButtonModel?> {
            return arrayOfNulls(size)
        }
    }
}
