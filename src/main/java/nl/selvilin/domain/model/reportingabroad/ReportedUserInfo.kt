/*
 * Holds a person's identity, contact and address details and moves them between Android components
 * by flattening them into a Parcel. writeToParcel writes the flag as an int, then the eleven
 * strings in declaration order. The Parcel constructor, reached through CREATOR, reads them back
 * in exactly that order, so any field change must update both lists together.
 */
package nl.selvilin.domain.model.reportingabroad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReportedUserInfo(
    val userIsPatient: Boolean,
    val name: String,
    val lastName: String,
    val relationToUser: String? = null,
    val gender: String,
    val email: String,
    val phoneNumber: String,
    val dateOfBirth: String,
    val bsn: String? = null,
    val zipcode: String? = null,
    val houseNumber: String? = null,
    val houseNumberPostfix: String? = null,
) : Parcelable {
    /**
     * Non-null fields are read with !!, so this only works on parcels written by writeToParcel
     * below, where those slots are never null; nullable fields come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, which the != 0 check on read turns back into the boolean.
        parcel.writeInt(if (userIsPatient) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(lastName)
        parcel.writeString(relationToUser)
        parcel.writeString(gender)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(dateOfBirth)
        parcel.writeString(bsn)
        parcel.writeString(zipcode)
        parcel.writeString(houseNumber)
        parcel.writeString(houseNumberPostfix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportedUserInfo> {
        override fun createFromParcel(parcel: Parcel): ReportedUserInfo {
            return ReportedUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<ReportedUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
