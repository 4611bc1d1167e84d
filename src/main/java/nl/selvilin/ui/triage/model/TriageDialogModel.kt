/*
 * Moves a server popup through a Parcel, together with its optional button list. Each button
 * writes and reads its own fields through TriageDialogButtonModel's parcel methods, nested inside
 * this model's stream. Reading has to follow the write order exactly: title, description, count,
 * then the buttons.
 */
package nl.selvilin.ui.triage.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/** A popup the server attaches to a triage step; a null button list stays null. */
@Keep
data class TriageDialogModel(
    val title: String?,
    val description: String?,
    val buttons: MutableList<TriageDialogButtonModel>?
) : Parcelable {

    /**
     * Reads in writeToParcel order: a -1 count means no button list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            if (size < 0) {
                null
            } else {
                // Reads exactly size buttons in write order. Each createFromParcel call moves the
                // parcel past one button's fields.
                MutableList(size) { TriageDialogButtonModel.CREATOR.createFromParcel(parcel) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // -1 marks a null list so that it differs from an empty one. Null writes -1, an empty list
        // writes 0 and no buttons, and two buttons write 2 followed by each button's fields.
        if (buttons == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(buttons.size)
            buttons.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TriageDialogModel> {
        override fun createFromParcel(parcel: Parcel): TriageDialogModel {
            return TriageDialogModel(parcel)
        }

        override fun newArray(size: Int): Array<TriageDialogModel?> {
            return arrayOfNulls(size)
        }
    }
}
